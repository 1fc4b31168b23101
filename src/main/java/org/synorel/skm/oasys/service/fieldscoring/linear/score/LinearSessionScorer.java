/*
 * Does the actual scoring for one linear session against a SubFormSheet. Both scoreItem overloads
 * validate their arguments, look up the item-level sheet by accession number and score through it;
 * when no sheet exists they fall back to an edit code with a zero score. scoreTestLevel delegates
 * to the sheet's test-level sheet. The owning LinearScoreSessionImpl refuses calls after finish,
 * so these methods assume the sheet is present.
 */
package org.synorel.skm.oasys.service.fieldscoring.linear.score;

import java.math.BigDecimal;
import java.util.List;
import java.util.Map;

import org.synorel.skm.oasys.service.fieldscoring.FieldItemScore;
import org.synorel.skm.oasys.service.fieldscoring.FieldScoringException;
import org.synorel.skm.oasys.service.fieldscoring.FieldTestScore;
import org.synorel.skm.oasys.service.module.code.EditCodeType;
import org.synorel.skm.oasys.service.snt.asset.score.datatype.ItemLevelScore;
import org.synorel.skm.oasys.service.snt.asset.sntsheet.fieldscoring.linear.LinearILSSheet;
import org.synorel.skm.oasys.service.snt.asset.sntsheet.fieldscoring.linear.SubFormSheet;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Immutable scorer for calculating scores on a test session.
 * <p/>All methods assume that a field score session is still valid; the owning session discards
 * the scorer once it is finished.
 */
class LinearSessionScorer {

	/** SLF4J Logger Instance. */
	private static final Logger logger = LoggerFactory.getLogger(LinearSessionScorer.class);
	
	/** Score session identifier for logging and providing messages to API users. */
	private final String sessionId;
	/** Underlying subform scoring sheet for calculating scores */
	private final SubFormSheet subFormSheet;
	
	/**
	 * Package private constructor.
	 * @param sessionId score session ID (compound of {@code subFormId/ctrId})
	 * @param scoreSheet underlying sub form score sheet with all score and config values
	 */
	LinearSessionScorer(final String sessionId, final SubFormSheet scoreSheet) {
		// The sheet is held by reference, not copied, so a refresh the owning session applies to
		// that sheet is visible through this scorer.
		this.sessionId = sessionId;
		this.subFormSheet = scoreSheet;
	}

	/**
	 * Field score the extracted item accession number given the responses. COTS items will have responses
	 * {@link org.synorel.skm.oasys.service.fieldscoring.ScoreSession#EMPTY_RESPONSE}.
	 * @param itemAccNum item accession number must not be null/empty
	 * @param responses from test taker; must not be null
	 * @param editCode optional delivery field scoring edit code; may be null
	 * @return item score; will not be null; unknown items are given an edit code
	 * @throws IllegalArgumentException if any of the arguments are invalid per above
	 */
	FieldItemScore scoreItem(final String itemAccNum, final List<String> responses, final EditCodeType editCode)
	throws FieldScoringException {
		
		// Bad arguments throw IllegalArgumentException, which the session wraps in a
		// FieldScoringException.
		if (itemAccNum == null || itemAccNum.isEmpty()) {
			throw new IllegalArgumentException("Invalid item accession number; cannot be null/empty");
		}
		if (responses == null) {
			throw new IllegalArgumentException("Responses cannot be null");
		}
		
		// A null result means the sub form has no item-level sheet for this accession number.
		final LinearILSSheet itemSheet = subFormSheet.getILSSheet(itemAccNum);
		
		if (itemSheet != null) {
			// The delivery edit code is handed to the item sheet as well, and the result carries
			// whatever edit code and score that sheet decides.
			final ItemLevelScore itemScore = itemSheet.score(responses, editCode);
			return new FieldItemScore(itemScore.getEditCode(), itemScore.getScore());
		}
		
		// No score sheet: use the delivery edit code if given, otherwise mark CR items as
		// non-scoreable and anything else as invalid
		if (editCode != null) {
			// Fallback order: a delivery edit code wins over the CR check. For an item with no
			// sheet that is in the CR list, passing an edit code returns that code's value with
			// score 0, while passing null returns CanNotScore with score 0.
			logger.info("Item level score sheet not found for itemAccNum: {}; using delivery field scoring edit code: {}|{}",
					new Object[] {itemAccNum, editCode, sessionId});
			// Every fallback case scores zero, so only the edit code tells the fallback cases
			// apart.
			return new FieldItemScore(editCode.value(), BigDecimal.ZERO);
		}
		
		// The CR list is only consulted when no edit code was given; an item that is neither
		// scored nor listed as CR gets InvalidItem and a warning.
		if (subFormSheet.getCrItems().contains(itemAccNum)) {
			logger.info("Item level score sheet not found for itemAccNum: {}; item is a CR item and cannot be field scored|{}",
					itemAccNum, sessionId);
			return new FieldItemScore(EditCodeType.CanNotScore.value(), BigDecimal.ZERO);
		}
		
		logger.warn("Item level score sheet not found for itemAccNum: {}; item is invalid|{}",
				itemAccNum, sessionId);
		return new FieldItemScore(EditCodeType.InvalidItem.value(), BigDecimal.ZERO);
	}

	/**
	 * Field score the given CR item accession number given the responses.
	 * @param itemAccNum item accession number must not be null/empty
	 * @param responses from test taker; must not be null; if no responses can be empty map
	 * @param editCode optional delivery field scoring edit code; may be null
	 * @return item score; will not be null; unknown items are given an edit code
	 * @throws IllegalArgumentException if any of the arguments are invalid
	 */
	FieldItemScore scoreItem(final String itemAccNum, final Map<String, List<String>> responses,
			final EditCodeType editCode)
	throws FieldScoringException {
		
		if (itemAccNum == null || itemAccNum.isEmpty()) {
			throw new IllegalArgumentException("Invalid item accession number; cannot be null/empty");
		}
		if (responses == null) {
			throw new IllegalArgumentException("Responses cannot be null");
		}
		
		final LinearILSSheet itemSheet = subFormSheet.getILSSheet(itemAccNum);
		
		if (itemSheet != null) {
			// Same fallback rules as the list overload; only the shape of responses passed to the
			// item sheet differs, with an empty map meaning no responses.
			final ItemLevelScore itemScore = itemSheet.score(responses, editCode);
			return new FieldItemScore(itemScore.getEditCode(), itemScore.getScore());
		}
		
		// No score sheet: use the delivery edit code if given, otherwise mark CR items as
		// non-scoreable and anything else as invalid
		if (editCode != null) {
			logger.info("Item level score sheet not found for itemAccNum: {}; using delivery field scoring edit code: {}|{}",
					new Object[] {itemAccNum, editCode, sessionId});
			return new FieldItemScore(editCode.value(), BigDecimal.ZERO);
		}
		
		if (subFormSheet.getCrItems().contains(itemAccNum)) {
			logger.info("Item level score sheet not found for itemAccNum: {}; item is a CR item and cannot be field scored|{}",
					itemAccNum, sessionId);
			return new FieldItemScore(EditCodeType.CanNotScore.value(), BigDecimal.ZERO);
		}
		
		logger.warn("Item level score sheet not found for itemAccNum: {}; item is invalid|{}",
				itemAccNum, sessionId);
		return new FieldItemScore(EditCodeType.InvalidItem.value(), BigDecimal.ZERO);
	}
	
	/**
	 * Field score the given test level score sheet (TLS), returning the numeric category scores.
	 * @return calculated numeric TLS category scores for given test
	 * @throws FieldScoringException if the TLS sheet is not found
	 */
	List<FieldTestScore> scoreTestLevel()
	throws FieldScoringException {
		
		// A sub form without a test-level sheet is an error here rather than an empty result.
		if (subFormSheet.getTlsSheet() == null) {
			throw new FieldScoringException("Test Level Scoring sheet not found");
		}
		
		return subFormSheet.getTlsSheet().score();
	}
}
