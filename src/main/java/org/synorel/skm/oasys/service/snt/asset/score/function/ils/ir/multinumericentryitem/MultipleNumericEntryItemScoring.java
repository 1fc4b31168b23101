/*
 * Scores a multiple numeric entry item by building score functions from the item's scoring key and
 * returning the first non-null score they give for the raw responses. refreshInput, after the
 * parent's refresh, picks the function kind from the first key set, and score relies on the array
 * it fills. Unlike MatchItemScoring, score makes no check on the number of required responses; the
 * exact-value functions instead return null when the response count differs from their member
 * count.
 */
package org.synorel.skm.oasys.service.snt.asset.score.function.ils.ir.multinumericentryitem;

import java.math.BigDecimal;

import org.synorel.skm.oasys.service.OASYSServiceApplicationException;
import org.synorel.skm.oasys.service.snt.asset.score.datatype.item.ScoringItemKeySet;
import org.synorel.skm.oasys.service.snt.asset.score.datatype.item.ScoringMultipleNumericItemKeySet;
import org.synorel.skm.oasys.service.snt.asset.score.datatype.item.ScoringSummativeMultipleNumericItemKeySet;
import org.synorel.skm.oasys.service.snt.asset.score.function.ils.ir.IRScoring;

public class MultipleNumericEntryItemScoring extends IRScoring
{
	private static final long serialVersionUID = -7993808908301823636L;
	private MultipleNumericEntryScoreFunction[] scoringFunctions;

	@Override
	protected void refreshInput() 
	{
		super.refreshInput();
		ScoringItemKeySet[] keySets = this.scoringKey.getKeySets();
		if(keySets.length >=1 && 
				keySets[0].isMultipleNumericKeySet() == false &&
				keySets[0].isSummativeMultipleNumericKeySet() == false)
		{
			throw new OASYSServiceApplicationException("Invalid Score Function for Item:" +
					this.scoringKey.toString() + "/Function:" + this.getInfo());
		}
		// Each key set becomes one positional scorer. The item's equivalent flag is unboxed here,
		// so the scoring key must supply a non-null flag.
		if(keySets[0].isMultipleNumericKeySet())
		{
			this.scoringFunctions = new  MultipleNumericEntryScoreFunction[keySets.length];
			for(int i = 0; i < keySets.length; i++)
			{
				this.scoringFunctions[i] = new MultipleNumericEntryScoreFunction((ScoringMultipleNumericItemKeySet)keySets[i], this.scoringKey.getEquivalentFlag().booleanValue());
			}
		}
		else if(keySets[0].isSummativeMultipleNumericKeySet())
		{
			// Summative scoring uses only the first key set. It takes the threshold, subtractor,
			// wrong-choice and omit weights from the scoring key itself rather than from the key
			// set.
			this.scoringFunctions = new SummativeMultipleNumericEntryScoreFunction[1];
			this.scoringFunctions[0] = new SummativeMultipleNumericEntryScoreFunction(this.scoringKey.getScoreThresholdValue(), this.scoringKey.getRawPointSubtractor(), 
					this.scoringKey.getWrongChoiceWeight(), this.scoringKey.getOmitWeight(),this.scoringKey.getEquivalentFlag().booleanValue(),
					(ScoringSummativeMultipleNumericItemKeySet) keySets[0]);
		}
	}

	@Override
	protected BigDecimal score(char[][] responseChars) 
	{
		BigDecimal result = null;
		String[] rawResponses = getRawResponses(responseChars);
		for(MultipleNumericEntryScoreFunction scoreFunction: this.scoringFunctions)
		{
			result = scoreFunction.score(rawResponses);
			if(result != null)
			{
				break;
			}
		}
		return result;
	}

	public void setScoringFunctions(MultipleNumericEntryScoreFunction[] scoringFunctions) {
		this.scoringFunctions = scoringFunctions;
	}

	public MultipleNumericEntryScoreFunction[] getScoringFunctions() {
		return scoringFunctions;
	}
}
