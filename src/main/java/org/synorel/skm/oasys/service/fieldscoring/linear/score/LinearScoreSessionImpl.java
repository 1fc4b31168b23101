/*
 * Scores one test taker on one linear sub form. The constructor builds a SubFormSheet from the
 * config's LinearBuilder and wraps it in a LinearSessionScorer, to which all item and test-level
 * scoring calls delegate. refreshScoreConfig loads newer values from a config with the same test
 * info. finishDeliveringTest drops the sheet and scorer and sets a flag, after which every scoring
 * or refresh call fails. All public methods turn any failure into a FieldScoringException and log
 * each call, whether it succeeded or not.
 */
package org.synorel.skm.oasys.service.fieldscoring.linear.score;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

import org.synorel.skm.oasys.service.fieldscoring.FieldItemScore;
import org.synorel.skm.oasys.service.fieldscoring.FieldScoringEditCode;
import org.synorel.skm.oasys.service.fieldscoring.FieldScoringException;
import org.synorel.skm.oasys.service.fieldscoring.FieldScoringLogging;
import org.synorel.skm.oasys.service.fieldscoring.FieldScoringTestInfo;
import org.synorel.skm.oasys.service.fieldscoring.FieldTestScore;
import org.synorel.skm.oasys.service.fieldscoring.ScoreConfig;
import org.synorel.skm.oasys.service.snt.asset.sntsheet.fieldscoring.linear.LinearBuilder;
import org.synorel.skm.oasys.service.snt.asset.sntsheet.fieldscoring.linear.SubFormBuilder;
import org.synorel.skm.oasys.service.snt.asset.sntsheet.fieldscoring.linear.SubFormSheet;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Public top-level score session implementation using scoring snt assets. Starts the corresponding field scoring
 * session with a sub-form sheet.
 */
public class LinearScoreSessionImpl implements Serializable, LinearScoreSession {
	
	/** Object serial UID */
	private static final long serialVersionUID = -4022753752436414505L;
	
	/** SLF4J Logger Instance. */
	private static final Logger logger = LoggerFactory.getLogger(LinearScoreSessionImpl.class);
	
	/** Score session identifier; sub-form sheet ID and CTR ID */
	private final String _sessionId;
	/** Linear sub-form code associated with the score session */
	private final String _subFormCode;
	/** Testing program/subject information for score session, copied from score config */
	private final FieldScoringTestInfo _testInfo;
	
	/** Marker flag to signify field scoring session has been finished; once finished,
	 * a score session cannot be reused */
	private volatile boolean _finished = false;
	/** Underlying subform score sheet for scoring operations */
	private SubFormSheet _subFormSheet;
	
	/** Score session scorer for calculating score session items */
	private transient LinearSessionScorer scorer;
	
	/**
	 * Package private linear score session; used by {@link LinearScoreConfigSession} implementations
	 * to create linear score sessions.
	 * @param scoreConfig linear score configuration; must not be null
	 * @param subFormCode sub form (section) code to score; must not be null/empty
	 * @param ctrId test taker identifier
	 */
	LinearScoreSessionImpl(final ScoreConfig scoreConfig,
			final String subFormCode, final String ctrId) {
		
		// These checks throw IllegalArgumentException, not FieldScoringException;
		// LinearScoreConfigSessionImpl.startSession wraps them.
		if (scoreConfig == null) {
			throw new IllegalArgumentException("ScoreConfig cannot be null");
		}
		if (subFormCode == null || subFormCode.isEmpty()) {
			throw new IllegalArgumentException("Subform code cannot be null/empty");
		}
		
		_subFormCode = subFormCode;
		_testInfo = scoreConfig.getTestInfo();
		
		// The cast assumes the builder of a linear config is a LinearBuilder;
		// LinearScoreConfigSessionImpl has already checked the delivery type before calling this.
		_subFormSheet = ((LinearBuilder) scoreConfig.getBuilder())
				.getSubFormBuilder(_subFormCode).build();
		
		_sessionId = _subFormSheet.getId() + '/' + ctrId;
		
		scorer = new LinearSessionScorer(_sessionId, _subFormSheet);
		
		logger.info(FieldScoringLogging.LINEAR_API3_SCORE_SESSION, _subFormCode, _sessionId);
	}

	@Override
	public void refreshScoreConfig(final ScoreConfig scoreConfig) {
		try {
			// A finished session has no sheet left to refresh, so the flag is checked before
			// anything else.
			if (_finished) {
				throw new IllegalStateException("Scoring session already finished");
			}
			if (scoreConfig == null) {
				throw new IllegalArgumentException("ScoreConfig cannot be null");
			}
			// Rejects a config for a different program or subject; only the sub form's values are
			// refreshed, while the session id and test info stay the same.
			if (!_testInfo.equals(scoreConfig.getTestInfo())) {
				throw new IllegalStateException("ScoreConfig test information does not match score session; ScoreConfig: "
								+ scoreConfig.getTestInfo() + " != ScoreSession: " + _testInfo);
			}
			
			final SubFormBuilder subFormBuilder = ((LinearBuilder) scoreConfig.getBuilder())
					.getSubFormBuilder(_subFormCode);
			
			// The existing sheet is updated in place and then a fresh scorer is built over it,
			// which also restores a transient scorer that is null after Java deserialization.
			_subFormSheet.refresh(subFormBuilder);
			
			scorer = new LinearSessionScorer(_sessionId, _subFormSheet);
			
			logger.info(FieldScoringLogging.LINEAR_API7_REFRESH_CONFIG, _sessionId);
		} catch (Throwable e) {
			logger.error("Failed to refresh score config|" + _sessionId, e);
			// FieldScoringException is thrown here without a throws clause, so it is unchecked;
			// catching Throwable means even Errors reach the caller as this type.
			throw new FieldScoringException("Failed to refresh score config: " + e, e);
		}
	}
	
	@Override
	public FieldItemScore calculateItemScore(final String itemAccNum, final List<String> responses, 
			final FieldScoringEditCode editCode) throws FieldScoringException {

		FieldItemScore score = null;
		try {
			// scorer is transient, so after deserialization it is null and this check reports the
			// session as finished until refreshScoreConfig builds a new one.
			if (_finished || scorer == null) {
				throw new IllegalStateException("Scoring session already finished");
			}

			// A null delivery edit code stays null; otherwise its EditCodeType is passed to the
			// scorer.
			score = scorer.scoreItem(itemAccNum, responses,
					editCode != null ? editCode.getEditCode() : null);
			
			return score;
			
		} catch (Throwable e) {
			logger.error("Failed to calculate item score|" + _sessionId, e);
			throw new FieldScoringException("Failed to calculate item score for item accNum: " + itemAccNum, e);
		} finally {
			// Logged in finally so failed calls are recorded too, with score still null.
			logger.info(FieldScoringLogging.LINEAR_API4_ITEM_SCORE, new Object[] {itemAccNum,
					FieldScoringLogging.toString(responses), editCode, score, _sessionId});
		}
	}

	@Override
	public FieldItemScore calculateItemScore(final String itemAccNum, final Map<String, List<String>> responses,
			final FieldScoringEditCode editCode) throws FieldScoringException {

		FieldItemScore score = null;
		try {
			if (_finished || scorer == null) {
				throw new IllegalStateException("Scoring session already finished");
			}

			score = scorer.scoreItem(itemAccNum, responses,
					editCode != null ? editCode.getEditCode() : null);
			
			return score;
			
		} catch (Throwable e) {
			logger.error("Failed to calculate item score|" + _sessionId, e);
			throw new FieldScoringException("Failed to calculate item score for item accNum: " + itemAccNum, e);
		} finally {
			logger.info(FieldScoringLogging.LINEAR_API4_ITEM_SCORE, new Object[] {itemAccNum,
					FieldScoringLogging.toString(responses), editCode, score, _sessionId});
		}
	}
	
	@Override
	public List<FieldTestScore> calculateTestScores() {

		List<FieldTestScore> scores = null;
		try {
			if (_finished || scorer == null) {
				throw new IllegalStateException("Scoring session already finished");
			}

			scores = scorer.scoreTestLevel();
			
			return scores;
			
		} catch (Throwable e) {
			logger.error("Failed to calculate end of test scores|" + _sessionId, e);
			throw new FieldScoringException("Failed to calculate test scores", e);
		} finally {
			logger.info(FieldScoringLogging.LINEAR_API5_TEST_SCORES, scores, _sessionId);
		}
	}
	
	@Override
	public void finishDeliveringTest() {
		try {
			// There is no finished check, so a second call only logs again. Clearing the
			// references releases the sheet for garbage collection, and the volatile flag makes
			// the finished state visible to other threads.
			_subFormSheet = null;
			scorer = null;
			_finished = true;
		} finally {
			logger.info(FieldScoringLogging.LINEAR_API6_FINISH_TEST, _sessionId);
		}
	}


	@Override
	public FieldScoringTestInfo getTestInfo() {
		return _testInfo;
	}

}
