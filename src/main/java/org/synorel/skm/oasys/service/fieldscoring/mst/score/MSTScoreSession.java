package org.synorel.skm.oasys.service.fieldscoring.mst.score;

import java.util.List;
import java.util.Map;

import org.synorel.skm.oasys.service.fieldscoring.FieldItemScore;
import org.synorel.skm.oasys.service.fieldscoring.FieldScoringEditCode;
import org.synorel.skm.oasys.service.fieldscoring.FieldScoringException;
import org.synorel.skm.oasys.service.fieldscoring.ScoreSession;

/**
 * MST score session for the field scoring engine.
 * <p>
 * An instance of this type is constructed using the {@link MSTScoreConfigSession#startSession(String, List, String)}
 * call. A whole test can be scored step by step using a single instance of this type.<br>
 * <P>
 * Normal flow of events when scoring a test:
 * <ol>
 * <li>Start scoring a step using the {@link #startDeliveringTestStep(int, List)} method.
 * <li>Score the item responses of the current step using one of the calculateItemScore methods.
 * <li>Calculate the current step routing score using the {@link #calculateRoutingScore(int)} method.
 * <li>Stop scoring the current step using the {@link #finishDeliveringTestStep()} method, then repeat from the
 * first step for the next test step.
 * <li>Calculate all test level scores using the calculateTestScores method.
 * <li>Call the {@link #finishDeliveringTest()} method to release resources used for scoring this test, and to close
 * the scoring session of the test.
 * </ol>
 *
 */
public interface MSTScoreSession extends ScoreSession {

    /**
     * Start delivering a test step. A previously started, different step must be finished with
     * {@link #finishDeliveringTestStep()} first. Each AU may be loaded only once per scoring session.
     *
     * @param routingStep the step number, routing phase
     * @param auParams    the list of AUs used in this step
     * @throws FieldScoringException if starting the step fails
     */
    void startDeliveringTestStep(int routingStep, List<AuParam> auParams) throws FieldScoringException;

    /**
     * Finish delivering the current test step, started with {@link #startDeliveringTestStep(int, List)}.
     *
     * @throws FieldScoringException if finishing the step fails
     */
    void finishDeliveringTestStep() throws FieldScoringException;

    /**
     * Calculate MST item score using the ordered string responses.
     *
     * @param itemAccNum        item's accession number. Must not be null/empty.
     * @param orderedResponses  the ordered responses for the item
     * @param fieldDeliveryCode the edit code used if the item has no score sheet
     * @return the item score
     * @throws FieldScoringException on any failure
     */
    @Override
    FieldItemScore calculateItemScore(String itemAccNum, List<String> orderedResponses, FieldScoringEditCode fieldDeliveryCode)
            throws FieldScoringException;

    /**
     * Calculate MST item score using the item responses stored in a map.
     *
     * @param itemAccNum        item's accession number. Must not be null/empty.
     * @param unorderedResponses the response objects mapped to responses
     * @param fieldDeliveryCode the edit code used if the item has no score sheet
     * @return the item score
     * @throws FieldScoringException on any failure
     */
    @Override
    FieldItemScore calculateItemScore(String itemAccNum, Map<String, List<String>> unorderedResponses,
                                      FieldScoringEditCode fieldDeliveryCode) throws FieldScoringException;

    /**
     * Calculate MST routing score for a given step, using the routing score sheet of the step.
     *
     * @param routingStep the step number, routing phase
     * @return the routing score, padded to at least two characters
     * @throws FieldScoringException on any failure
     */
    String calculateRoutingScore(int routingStep) throws FieldScoringException;

    /**
     * Retrieve all possible routing scores for a given step.
     *
     * @param routingStep the step number, routing phase
     * @return all possible values; may be null
     */
    List<String> retrievePossibleRoutingScoreValues(int routingStep);

    /**
     * Finish delivering a test. This must be invoked at the end of the test when all test steps are delivered to the
     * candidate.
     *
     * @throws FieldScoringException if checked exception occurs during finishing of delivering test
     */
    @Override
    void finishDeliveringTest() throws FieldScoringException;

}
