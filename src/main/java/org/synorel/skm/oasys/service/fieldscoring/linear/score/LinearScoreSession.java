package org.synorel.skm.oasys.service.fieldscoring.linear.score;

import org.synorel.skm.oasys.service.fieldscoring.ScoreSession;

/**
 * Field scoring linear score session; scores a single test taker.
 */
public interface LinearScoreSession extends ScoreSession {

}
