package org.synorel.skm.oasys.service.fieldscoring.linear.score;

import org.synorel.skm.oasys.service.fieldscoring.FieldScoringException;
import org.synorel.skm.oasys.service.fieldscoring.ScoreConfigSession;

/**
 * Linear configuration object for starting linear field score sessions.
 */
public interface LinearScoreConfigSession extends ScoreConfigSession {

	/**
	 * Start a linear score session for field scoring an individual test taker
	 * @param subFormCode sub form (section) code to score; must not be null/empty
	 * @param ctrId test taker identifier
	 * @return score session; will not be null
	 * @throws FieldScoringException any exception; wrap if possible and provide suitable operation error messages
	 */
	LinearScoreSession startSession(String subFormCode, String ctrId)throws FieldScoringException;
}
