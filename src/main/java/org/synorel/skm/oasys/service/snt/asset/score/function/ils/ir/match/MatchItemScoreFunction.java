/*
 * Scores a response array for a match item; MatchItemScoring treats a null result as no match.
 */
package org.synorel.skm.oasys.service.snt.asset.score.function.ils.ir.match;

import java.io.Serializable;
import java.math.BigDecimal;

public interface MatchItemScoreFunction extends Serializable 
{
	BigDecimal score(String[] responses);
}
