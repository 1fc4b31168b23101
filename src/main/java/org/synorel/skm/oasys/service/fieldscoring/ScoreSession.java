package org.synorel.skm.oasys.service.fieldscoring;

import java.io.Serializable;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * This is a top level score session interface. For details on how to implement and use score sessions
 * and configuration objects, please refer to
 * {@link org.synorel.skm.oasys.service.fieldscoring.ScoreSession}, 
 * {@link org.synorel.skm.oasys.service.fieldscoring.ScoreConfig}, 
 * and {@link org.synorel.skm.oasys.service.fieldscoring.ScoreConfigSessionManager}.
 * <p/>This session is responsible for scoring a single test taker.
 */
public interface ScoreSession extends Serializable {

	/** Singleton empty response constant, for use in item responses */
	public static final List<String> EMPTY_RESPONSE = Collections.emptyList();
	/** Singleton empty composite response constant, for use in item responses */
	public static final Map<String, List<String>> EMPTY_COMPOSITE_RESPONSE = Collections.emptyMap();
	
	/**
	 * Field score the item accession number given the responses. COTS items will have responses
	 * {@link ScoreSession#EMPTY_RESPONSE}.
	 * @param itemAccNum item accession number must not be null/empty
	 * @param responses from test taker; must not be null; for COTS items pass
	 * {@link ScoreSession#EMPTY_RESPONSE}
	 * @param editCode optional delivery field scoring edit code; may be null
	 * @return item score; will not be null
	 * @throws FieldScoringException any exception will be wrapped by a {@code FieldScoringException}
	 */
	public FieldItemScore calculateItemScore(String itemAccNum, List<String> responses, FieldScoringEditCode editCode)
	throws FieldScoringException;
	
	/**
	 * Field score the CR item accession number given the responses.
	 * @param itemAccNum item accession number must not be null/empty
	 * @param responses from test taker; must not be null; if no responses can be empty map
	 * @param editCode optional delivery field scoring edit code; may be null
	 * @return item score; will not be null
	 * @throws FieldScoringException any exception will be wrapped by a {@code FieldScoringException}
	 */
	public FieldItemScore calculateItemScore(String itemAccNum, Map<String, List<String>> responses,
			FieldScoringEditCode editCode) throws FieldScoringException;
	
	/**
	 * Field score the given test level score sheet (TLS), returning the numeric category scores.
	 * @return calculated numeric TLS category scores for given test
	 * @throws FieldScoringException any exception will be wrapped by a {@code FieldScoringException}
	 */
	public List<FieldTestScore> calculateTestScores() throws FieldScoringException;
	
	/**
	 * Refresh the score configuration used by this session.
	 * @param scoreConfig field score configuration object; must not be null
	 * @throws FieldScoringException any exception will be wrapped by a {@code FieldScoringException}
	 */
	public void refreshScoreConfig(ScoreConfig scoreConfig) throws FieldScoringException;
	
	/**
	 * Invalidate any resources allocated with the score session. Once called, score session cannot
	 * be reused.
	 */
	public void finishDeliveringTest() throws FieldScoringException;
	
	/**
	 * Retrieve testing information associated with the corresponding score session.
	 * Testing information defines the individual subjects or program that the score session corresponds to.
	 */
	public FieldScoringTestInfo getTestInfo();
}
