package org.synorel.skm.oasys.service.fieldscoring;

import java.io.Serializable;

/**
 * This is a top level score config session interface. For details on how to implement and use score sessions
 * and configuration objects, please refer to
 * {@link org.synorel.skm.oasys.service.fieldscoring.ScoreSession}, 
 * {@link org.synorel.skm.oasys.service.fieldscoring.ScoreConfig}, 
 * and {@link org.synorel.skm.oasys.service.fieldscoring.ScoreConfigSessionManager}.
 */
public interface ScoreConfigSession extends Serializable {

	/**
	 * Retrieve testing information associated with the corresponding {@link ScoreConfig} session.
	 * Testing information defines the individual subjects or program that the score session corresponds to.
	 */
	public FieldScoringTestInfo getTestInfo();
}
