/*
 * Keeps the scoring state of one MST session: which delivery step is open, which AUs have been
 * used across all steps, and the score sheets of the current step. startStep validates the AUs and
 * builds a new ScoreSheetHolder, and item scores are read from that holder's item-level sheets.
 * finishStep clears those item sheets and closes the step but keeps the holder for routing and
 * end-of-test scores; finish clears everything once no step is open. Failures are raised as
 * IllegalStateException or IllegalArgumentException, which the session wraps.
 */
package org.synorel.skm.oasys.service.fieldscoring.mst.score;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.synorel.skm.oasys.service.fieldscoring.FieldItemScore;
import org.synorel.skm.oasys.service.fieldscoring.FieldScoringException;
import org.synorel.skm.oasys.service.fieldscoring.FieldTestScore;
import org.synorel.skm.oasys.service.module.code.EditCodeType;
import org.synorel.skm.oasys.service.snt.asset.score.datatype.ItemLevelScore;
import org.synorel.skm.oasys.service.snt.asset.sntsheet.mst.MSTAuGroupBuilder;
import org.synorel.skm.oasys.service.snt.asset.sntsheet.mst.MSTBuilder;
import org.synorel.skm.oasys.service.snt.asset.sntsheet.mst.MSTItemLevelScoreSheet;
import org.synorel.skm.oasys.service.snt.asset.sntsheet.mst.MSTSheet;
import org.synorel.skm.oasys.service.snt.asset.sntsheet.mst.MSTTestLevelScoreSheet;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Scoring state of an {@link MSTScoreSession}: the loaded AUs, the current delivery step and its score sheets.
 *
 */
class MSTScoringEngine {
    private static final Logger logger = LoggerFactory.getLogger(MSTScoringEngine.class);

    private final String sessionId;

    private final String deliveryTemplateId;

    private final MSTBuilder mstBuilder;

    private final MSTSheet mstSheet;

    /**
     * The step currently open, or null between steps; a non-null value is what allows item
     * scoring.
     */
    private Integer routingStep = null;

    /**
     * Every AU loaded in this engine, mapped to the step that loaded it. Keys compare by AUG ID
     * and AU ID only, so the same pair with a different selection sequence number counts as
     * already loaded.
     */
    private final Map<AuParam, Integer> loadedAus = new HashMap<>();

    /**
     * Replaced at each startStep; kept after finishStep so routing and test scores can still be
     * read, and dropped by finish.
     */
    private ScoreSheetHolder sheetHolder;

    MSTScoringEngine(final String sessionId, final String deliveryTemplateId, final MSTBuilder mstBuilder, final MSTSheet mstSheet) {
        this.sessionId = sessionId;
        this.deliveryTemplateId = deliveryTemplateId;
        this.mstBuilder = mstBuilder;
        this.mstSheet = mstSheet;
    }

    void startStep(final int routingStep, final List<AuParam> auParams, final String deliveryTemplateId) {
        // Restarting the step that is already open is allowed, for example startStep(2, ...) again
        // while step 2 is open; only a different step number is rejected until finishStep runs.
        if (this.routingStep != null && this.routingStep != routingStep) {
            throw new IllegalStateException("Previous delivery step not finished for step: " + this.routingStep);
        }
        if (auParams == null || auParams.isEmpty()) {
            throw new IllegalArgumentException("AUG/AUs for delivery step cannot be null/empty");
        }

        // The AUs are recorded as loaded only once the whole list passes, so a rejected list can be
        // corrected and sent again. A duplicate within one list fails on its second occurrence.
        validateAuParams(routingStep, auParams, deliveryTemplateId);

        // A new holder for each step discards the previous step's sheets; the session passes the
        // same template ID here and to the validation, so both refer to one template.
        sheetHolder = new ScoreSheetHolder(this.sessionId, this.deliveryTemplateId, this.mstBuilder, this.mstSheet);
        sheetHolder.buildAuSheets(routingStep, auParams);

        // Set last, so a failed validation or sheet build leaves routingStep as it was.
        this.routingStep = routingStep;
    }

    private void validateAuParams(final int routingStep, final List<AuParam> auParams, final String deliveryTemplateId)
            throws IllegalArgumentException {
        // Checked once per list, before any AU, using the template ID the caller passed in.
        if (this.mstBuilder.getDeliveryTemplateBuilder(deliveryTemplateId) == null) {
            throw new IllegalArgumentException(
                    "Delivery template builder not found for deliveryTemplateId: " + deliveryTemplateId);
        }
        final Map<AuParam, Integer> stepAus = new HashMap<>();
        for (final AuParam auParam : auParams) {
            // Checks both earlier steps and earlier entries of the same list: [A/1, A/1] fails on
            // its second entry, and A/1 sent again in step 2 after step 1 fails on its first.
            if (this.loadedAus.containsKey(auParam) || stepAus.containsKey(auParam)) {
                throw new IllegalArgumentException("AUG/AU [" + auParam.getAuGroupId() + '/' + auParam.getAuId()
                        + "] already loaded for scoring session");
            }
            final MSTAuGroupBuilder auGroupBuilder = this.mstBuilder.getAuGroupBuilder(auParam.getAuGroupId());
            if (auGroupBuilder == null) {
                throw new IllegalArgumentException("AUG builder not found for AUG: " + auParam.getAuGroupId());
            }
            if (auGroupBuilder.getAuBuilder(auParam.getAuId()) == null) {
                throw new IllegalArgumentException("AU builder not found for AUG: " + auParam.getAuGroupId() + "/ AU: "
                        + auParam.getAuId());
            }
            stepAus.put(auParam, routingStep);
        }
        this.loadedAus.putAll(stepAus);
    }

    FieldItemScore calculateItemScore(final String itemAccNum, final List<String> orderedResponses,
                                      final EditCodeType fieldDeliveryCode) throws FieldScoringException {
        // Item scoring needs an open step; after finishStep the step is null, so this rejects the
        // call even though the holder remains.
        if (this.routingStep == null || this.sheetHolder == null) {
            throw new IllegalStateException("Scoring not initialized; startDeliveringTestStep() not invoked");
        }
        if (itemAccNum == null || itemAccNum.isEmpty()) {
            throw new IllegalArgumentException("Invalid item accession number; cannot be null/empty");
        }

        // An empty list passes this check and goes to the sheet as it is.
        if (orderedResponses == null) {
            throw new IllegalArgumentException("Responses cannot be null");
        }
        // Null when the current step's sheets have no item-level sheet for this item, which
        // selects one of the fallback branches below.
        final MSTItemLevelScoreSheet sheet = this.sheetHolder.getItemLevelSheet(itemAccNum);
        if (sheet != null) {
            final ItemLevelScore score = sheet.score(orderedResponses, fieldDeliveryCode);
            return new FieldItemScore(score.getEditCode(), score.getScore());
        } else if (fieldDeliveryCode != null) {
            logger.info("Item level score sheet not found for itemAccNum: {}; using delivery field scoring edit code: {}|{}",
                    itemAccNum, fieldDeliveryCode, this.sessionId);
            return new FieldItemScore(fieldDeliveryCode.value(), BigDecimal.ZERO);
        } else if (this.sheetHolder.containsCrItem(itemAccNum)) {
            logger.info(
                    "Item level score sheet not found for itemAccNum: {}; item is a CR item and cannot be field scored|{}",
                    itemAccNum, this.sessionId);
            return new FieldItemScore(EditCodeType.CanNotScore.value(), BigDecimal.ZERO);
        } else {
            logger.warn("Item level score sheet not found for itemAccNum: {}; item is invalid|{}", itemAccNum,
                    this.sessionId);
            return new FieldItemScore(EditCodeType.InvalidItem.value(), BigDecimal.ZERO);
        }
    }

    /**
     * Same checks and fallbacks as the ordered overload; only the sheet's score call receives the
     * response map instead.
     */
    FieldItemScore calculateItemScore(final String itemAccNum, final Map<String, List<String>> unorderedResponses,
                                      final EditCodeType fieldDeliveryCode) throws FieldScoringException {
        if (this.routingStep == null || this.sheetHolder == null) {
            throw new IllegalStateException("Scoring not initialized; startDeliveringTestStep() not invoked");
        }
        if (itemAccNum == null || itemAccNum.isEmpty()) {
            throw new IllegalArgumentException("Invalid item accession number; cannot be null/empty");
        }

        if (unorderedResponses == null) {
            throw new IllegalArgumentException("Responses cannot be null");
        }
        final MSTItemLevelScoreSheet sheet = this.sheetHolder.getItemLevelSheet(itemAccNum);
        if (sheet != null) {
            final ItemLevelScore score = sheet.score(unorderedResponses, fieldDeliveryCode);
            return new FieldItemScore(score.getEditCode(), score.getScore());
        } else if (fieldDeliveryCode != null) {
            logger.info("Item level score sheet not found for itemAccNum: {}; using delivery field scoring edit code: {}|{}",
                    itemAccNum, fieldDeliveryCode, this.sessionId);
            return new FieldItemScore(fieldDeliveryCode.value(), BigDecimal.ZERO);
        } else if (this.sheetHolder.containsCrItem(itemAccNum)) {
            logger.info(
                    "Item level score sheet not found for itemAccNum: {}; item is a CR item and cannot be field scored|{}",
                    itemAccNum, this.sessionId);
            return new FieldItemScore(EditCodeType.CanNotScore.value(), BigDecimal.ZERO);
        } else {
            logger.warn("Item level score sheet not found for itemAccNum: {}; item is invalid|{}", itemAccNum,
                    this.sessionId);
            return new FieldItemScore(EditCodeType.InvalidItem.value(), BigDecimal.ZERO);
        }
    }

    List<FieldTestScore> calculateTestScores() {
        // Works without any open step: a holder is created on demand, so end-of-test scores can be
        // computed even if startStep was never called.
        if (this.sheetHolder == null) {
            this.sheetHolder = new ScoreSheetHolder(this.sessionId, this.deliveryTemplateId, this.mstBuilder,
                    this.mstSheet);
        }
        final List<MSTTestLevelScoreSheet> sheets = this.sheetHolder.buildEndOfTestSheets();
        final List<FieldTestScore> response = new ArrayList<FieldTestScore>(sheets.size());
        for (final MSTTestLevelScoreSheet sheet : sheets) {
            // Keeps the order of the holder's sheets and yields one FieldTestScore per end-of-test
            // sheet.
            response.add(new FieldTestScore(sheet.getScoreId(), sheet.getScoreName(), sheet.score().getScore()));
        }
        return response;
    }

    String calculateRoutingScore(final int routingPhase) {
        // Only requires that some step was started; a finished step's routing score can still be
        // calculated because finishStep keeps the holder.
        if (this.sheetHolder == null) {
            throw new IllegalStateException("Scoring not initialized; startDeliveringTestStep() never invoked");
        }
        // Looked up by the engine's own template ID and the requested phase, not by the open step.
        final MSTTestLevelScoreSheet sheet = this.sheetHolder.getTestLevelSheet(this.deliveryTemplateId, routingPhase);
        if (sheet == null) {
            throw new IllegalStateException("Routing score sheet not found for delivery step: " + routingPhase);
        }
        final String score = sheet.score().getScore();
        // Prepends one zero to a score shorter than two characters: "7" becomes "07", while "12"
        // and "123" stay unchanged.
        return score.length() < 2 ? "0" + score : score;
    }

    void finishStep() {
        if (this.routingStep == null) {
            throw new IllegalStateException("No delivery step is currently started");
        }
        // The holder itself is kept, so calculateRoutingScore and calculateTestScores can still
        // use it after the step closes.
        this.sheetHolder.clearItemLevelSheets();
        this.routingStep = null;
    }

    void finish() {
        // Refuses while a step is open, so the session keeps its state and the caller can finish
        // the step first.
        if (this.routingStep != null) {
            throw new IllegalStateException("Current delivery step " + this.routingStep + " not finished");
        }
        if (this.sheetHolder != null) {
            this.sheetHolder.resetRoutingStep();
            this.sheetHolder = null;
        }
        // Clears the record of used AUs, so no AU state from this test remains in the engine.
        this.loadedAus.clear();
    }

    /**
     * Returns the possible routing scores of a delivery step.
     *
     * @param deliveryTemplateId template ID name for delivery
     * @param routingPhase       a stage i.e. 1,2,..
     * @return the possible routing scores; may be null
     */
    List<String> retrievePossibleRoutingScoreValues(final String deliveryTemplateId, final int routingPhase) {
        // Gets the routing score values through the template builder and returns them unchanged,
        // including null.
        final List<String> possibleValues = this.mstBuilder.getDeliveryTemplateBuilder(deliveryTemplateId)
                .getRoutingScores(routingPhase);

        // Logged at trace level, and only when values exist.
        if (possibleValues != null) {
            logger.trace("Possible routing scores [{}] for delivery step:{}|{}", possibleValues, routingPhase,
                    this.sessionId);
        }
        return possibleValues;
    }

}
