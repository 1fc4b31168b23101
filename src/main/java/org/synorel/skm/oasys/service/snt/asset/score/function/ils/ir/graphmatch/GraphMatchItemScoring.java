/*
 * Scores graph items in one of two ways: by matching against alternative graph key sets, or by
 * summing per-member points of one summative key set. refreshInput inspects the first key set to
 * choose the mode and builds the matching score function objects. score then turns the raw
 * responses into strings and hands them to those objects. If refreshInput has not run, both arrays
 * stay null and the score is null.
 */
package org.synorel.skm.oasys.service.snt.asset.score.function.ils.ir.graphmatch;

import java.math.BigDecimal;

import org.synorel.skm.oasys.service.OASYSServiceApplicationException;
import org.synorel.skm.oasys.service.snt.asset.score.datatype.item.ScoringGraphItemKeySet;
import org.synorel.skm.oasys.service.snt.asset.score.datatype.item.ScoringItemKeySet;
import org.synorel.skm.oasys.service.snt.asset.score.datatype.item.ScoringSummativeGraphItemKeySet;
import org.synorel.skm.oasys.service.snt.asset.score.function.ils.ir.IRScoring;

public class GraphMatchItemScoring extends IRScoring {
	private static final long serialVersionUID = -1959252801875512237L;
	
	/* One score function per graph key set */
	private GraphMatchItemScoreFunction[] scoreFunctions = null;
	
	/* Single score function used when the key set is a summative graph key set */
	private SummativeGraphItemScoreFunction[] sumScoreFunctions = null;
	
	@Override
	protected void refreshInput() {
		super.refreshInput();
		ScoringItemKeySet[] keysets = scoringKey.getKeySets();

		// Only the first key set's type is checked, and it decides the mode for all of them.
		if (keysets.length >= 1 
				&& !keysets[0].isGraphKeySet()
				&& !keysets[0].isSummativeGraphKeySet())
			throw new OASYSServiceApplicationException("Invalid Score Function for Item:"
					+ scoringKey.toString() + "/Function:" + getInfo());
		
		if (keysets[0].isGraphKeySet()) { // Normal Graph scoring
			scoreFunctions = new GraphMatchItemScoreFunction[keysets.length];
			for (int i=0; i<keysets.length; i++) {
			    // In this mode every key set must be a graph key set, or the cast throws.
			    scoreFunctions[i] = new GraphMatchItemScoreFunction((ScoringGraphItemKeySet)keysets[i]);
			}
		} else if (keysets[0].isSummativeGraphKeySet()) { // SummativeGraphItem scoring
			sumScoreFunctions = new SummativeGraphItemScoreFunction[1];
			// Threshold, subtractor and weights come from the item-level scoring key, and only the
			// first key set is used.
			sumScoreFunctions[0] = new SummativeGraphItemScoreFunction(scoringKey.getScoreThresholdValue(),
					scoringKey.getRawPointSubtractor(),
					scoringKey.getWrongChoiceWeight(),
					scoringKey.getOmitWeight(),
					(ScoringSummativeGraphItemKeySet)keysets[0]);
		}
	}
	
	@Override
	protected BigDecimal score(char[][] rawResponse) {
		BigDecimal score = null;
		
		// Fetch raw string values
		String[] rawResponseStr = getRawResponses(rawResponse);
		
		// Key sets are tried in order and the first non-null score wins, so an earlier set takes
		// priority when several match.
		if (scoreFunctions != null && scoreFunctions.length > 0) {
			for (GraphMatchItemScoreFunction f : scoreFunctions) {
				score = f.score(rawResponseStr);
				if (score != null) break;
			}
		} else if (sumScoreFunctions != null && sumScoreFunctions.length > 0) {
			score = sumScoreFunctions[0].score(rawResponseStr);
		}
		
		return score;
	}


	public SummativeGraphItemScoreFunction[] getSumScoreFunctions() {
		return sumScoreFunctions;
	}


	public void setSumScoreFunctions(
			SummativeGraphItemScoreFunction[] sumScoreFunctions) {
		this.sumScoreFunctions = sumScoreFunctions;
	}


	public GraphMatchItemScoreFunction[] getScoreFunctions() {
		return scoreFunctions;
	}


	public void setScoreFunctions(GraphMatchItemScoreFunction[] scoreFunctions) {
		this.scoreFunctions = scoreFunctions;
	}

}
