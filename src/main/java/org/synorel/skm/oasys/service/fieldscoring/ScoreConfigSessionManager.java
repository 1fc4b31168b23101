/*
 * Picks the session implementation for a ScoreConfig by its delivery type: MST configs get an
 * MSTScoreConfigSessionImpl, linear ones a LinearScoreConfigSessionImpl, and any other type is
 * rejected.
 */
package org.synorel.skm.oasys.service.fieldscoring;

import org.synorel.skm.oasys.service.fieldscoring.linear.score.LinearScoreConfigSessionImpl;
import org.synorel.skm.oasys.service.fieldscoring.mst.score.MSTScoreConfigSessionImpl;

/**
 * Immutable manager for creating {@link ScoreConfigSession} objects. This is a static utility class only.
 */
public final class ScoreConfigSessionManager {

	/**
	 * Private constructor
	 */
	private ScoreConfigSessionManager() {
	}
	
	/**
	 * Create a {@link ScoreConfigSession} object from a given scoring configuration.
	 * @param scoreConfig configuration object created from either {@link ScoreConfigDataService#getScoreConfig(String, String, String, String, String)}
	 * or from {@link ScoreConfigDataService#createScoreConfig(byte[])} response; must not be null
	 * @return session to start delivering tests or scoring individual test takers
	 * @throws FieldScoringException if the config is null or its delivery type is unsupported
	 */
	@SuppressWarnings("unchecked")
	public static <T extends ScoreConfigSession> T getScoreConfigSession(final ScoreConfig scoreConfig) throws FieldScoringException {
		
		if (scoreConfig == null) {
			throw new FieldScoringException("ScoreConfig cannot be null");
		}
		
		// A null delivery type makes the enum switch itself throw NullPointerException rather than
		// reaching the default branch.
		switch (scoreConfig.getDeliveryType()) {
			case MST:
				// The cast to T is unchecked; if the caller's declared type does not match the
				// created implementation, ClassCastException appears at the caller's assignment,
				// not here.
				return (T) new MSTScoreConfigSessionImpl(scoreConfig);
			case LINEAR:
				return (T) new LinearScoreConfigSessionImpl(scoreConfig);
			default:
				throw new FieldScoringException("Unsupported delivery type for ScoreConfig: " 
						+ scoreConfig.getDeliveryType());
		}
	}
}
