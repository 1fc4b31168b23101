/*
 * Scores a match item by turning the item's scoring key into an array of match score functions and
 * asking them in turn for a score. refreshInput calls the parent's refresh, then builds the
 * functions from the key sets. score converts the response characters to strings and returns the
 * first non-null score, or null when too few responses were given or no function matched. The
 * function array is the state the two methods share, so refreshInput has to have run before score.
 */
package org.synorel.skm.oasys.service.snt.asset.score.function.ils.ir.match;

import java.math.BigDecimal;

import org.synorel.skm.oasys.service.OASYSServiceApplicationException;
import org.synorel.skm.oasys.service.snt.asset.score.datatype.item.ScoringExactMatchItemKeySet;
import org.synorel.skm.oasys.service.snt.asset.score.datatype.item.ScoringItemKeySet;
import org.synorel.skm.oasys.service.snt.asset.score.datatype.item.ScoringSummativeMatchItemKeySet;
import org.synorel.skm.oasys.service.snt.asset.score.function.ils.ir.IRScoring;

public class MatchItemScoring extends IRScoring
{
	private static final long serialVersionUID = 2455105775300110962L;
	private MatchItemScoreFunction[] scoreFunctions = null;
	
	
	@Override
	protected void refreshInput() 
	{
		super.refreshInput();
		ScoringItemKeySet[] keySets = this.scoringKey.getKeySets();
		if(keySets.length >=1 && 
				keySets[0].isExactMatchKeySet() == false &&
				keySets[0].isSummativeMatchKeySet() == false)
		{
			throw new OASYSServiceApplicationException("Invalid Score Function for Item:" +
					this.scoringKey.toString() + "/Function:" + this.getInfo());
		}
		// The first key set's kind picks the function type for all of them. For exact match each
		// key set gets its own function, so an item can accept several alternative answers, and
		// the earliest matching set's weight wins.
		if(keySets[0].isExactMatchKeySet())
		{
			this.scoreFunctions = new  ExactMatchItemScoreFunction[keySets.length];
			for(int i = 0; i < keySets.length; i++)
			{
				this.scoreFunctions[i] = new ExactMatchItemScoreFunction((ScoringExactMatchItemKeySet)keySets[i]);
			}
		}
		else if(keySets[0].isSummativeMatchKeySet())
		{
			// Summative scoring uses only the first key set.
			this.scoreFunctions = new SummativeMatchItemScoreFunction[1];
			this.scoreFunctions[0] = new SummativeMatchItemScoreFunction((ScoringSummativeMatchItemKeySet)keySets[0]);
		}
	}

	@Override
	protected BigDecimal score(char[][] responseChars) 
	{
		BigDecimal result = null;
		String[] rawResponses = getRawResponses(responseChars);
		if(responseChars.length >= this.scoringKey.getNumberOfRequiredResponses())
		{
			for(MatchItemScoreFunction scoreFunction: this.scoreFunctions)
			{
				result = scoreFunction.score(rawResponses);
				if(result != null)
				{
					break;
				}
			}
		}
		return result;
	}

	public MatchItemScoreFunction[] getScoreFunctions() 
	{
		return this.scoreFunctions;
	}

	public void setScoreFunctions(MatchItemScoreFunction[] scoreFunctions) {
		this.scoreFunctions = scoreFunctions;
	}
}
