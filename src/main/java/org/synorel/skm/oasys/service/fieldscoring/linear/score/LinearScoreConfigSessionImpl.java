/*
 * Holds one linear ScoreConfig and acts as a factory for per-test-taker linear score sessions
 * built from it. The constructor rejects null and non-linear configs, so every session started
 * here shares a config already known to be linear. getTestInfo simply forwards to that config.
 */
package org.synorel.skm.oasys.service.fieldscoring.linear.score;

import java.io.Serializable;

import org.synorel.skm.oasys.service.fieldscoring.FieldScoringException;
import org.synorel.skm.oasys.service.fieldscoring.FieldScoringLogging;
import org.synorel.skm.oasys.service.fieldscoring.FieldScoringTestInfo;
import org.synorel.skm.oasys.service.fieldscoring.ScoreConfig;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Implementation of top level {@link org.synorel.skm.oasys.service.fieldscoring.ScoreConfigSession}.
 */
public class LinearScoreConfigSessionImpl implements Serializable, LinearScoreConfigSession {

	/** Object Serialization UID */
	private static final long serialVersionUID = -815704288890939382L;
	
	/** SLF4J Logger Instance. */
	private static final Logger logger = LoggerFactory.getLogger(LinearScoreConfigSessionImpl.class);
	
	/** Underlying score configuration */
	private final ScoreConfig _scoreConfig;
	
	public LinearScoreConfigSessionImpl(final ScoreConfig scoreConfig) throws FieldScoringException {
		if (scoreConfig == null) {
			throw new FieldScoringException("ScoreConfig cannot be null");
		}
		if (scoreConfig.getDeliveryType() != ScoreConfig.DeliveryType.LINEAR) {
			throw new FieldScoringException("ScoreConfig must be linear delivery type, found: " 
					+ scoreConfig.getDeliveryType());
		}
		_scoreConfig = scoreConfig;
		
		logger.info(FieldScoringLogging.LINEAR_API2_SCORE_CONFIG_SESSION, _scoreConfig);
	}
	
	@Override
	public LinearScoreSession startSession(final String subFormCode, final String ctrId) throws FieldScoringException {
		try {
			// The session constructor signals a null or empty sub form code with
			// IllegalArgumentException, which the second catch wraps. The CTR id is not checked,
			// so a null one simply appears as null in the session id.
			return new LinearScoreSessionImpl(_scoreConfig, subFormCode, ctrId);
		} catch (FieldScoringException e) {
			logger.error("Failed to start linear session for sub form [" + subFormCode + "]|" + ctrId, e);
			// Already the API's exception type, so it is logged and rethrown without another
			// wrapper.
			throw e;
		} catch (Exception e) {
			logger.error("Failed to start linear session for sub form [" + subFormCode + "]|" + ctrId, e);
			throw new FieldScoringException("Failed to start linear score session for subform: " + subFormCode
					+ " and CTR ID: " + ctrId + "; error: " + e, e);
		}
	}

	@Override
	public FieldScoringTestInfo getTestInfo() {
		return _scoreConfig.getTestInfo();
	}
}
