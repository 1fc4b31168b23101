/*
 * Scores a summative match item by summing the weight each response earns against the key set and
 * converting that point total into a score. Threshold, raw point subtractor and point-to-score map
 * are read from the key set once at construction and passed unchanged to
 * SummativePointToScoreConverter on each call.
 */
package org.synorel.skm.oasys.service.snt.asset.score.function.ils.ir.match;

import java.math.BigDecimal;
import java.util.Map;

import org.synorel.skm.oasys.service.snt.asset.score.datatype.item.ScoringSummativeMatchItemKeySet;
import org.synorel.skm.oasys.service.snt.asset.score.function.ils.ir.SummativePointToScoreConverter;

public class SummativeMatchItemScoreFunction implements MatchItemScoreFunction
{
	private static final long serialVersionUID = 363002990928881216L;
	private ScoringSummativeMatchItemKeySet matchKeySet;
	private BigDecimal threshold;
	private BigDecimal rawPointSubtractor;
	private Map<BigDecimal,BigDecimal> pointToScoreMap;
	
	public SummativeMatchItemScoreFunction()
	{
		
	}
	
	public SummativeMatchItemScoreFunction(ScoringSummativeMatchItemKeySet matchKeySet) 
	{
		this.matchKeySet = matchKeySet;
		this.threshold = this.matchKeySet.getThreshold();
		this.rawPointSubtractor = this.matchKeySet.getRawPointSubtractor();
		this.pointToScoreMap = this.matchKeySet.getPointToScoreMap();
	}

	public BigDecimal score(String[] responses) 
	{
		BigDecimal total = BigDecimal.ZERO;
		// A fresh flags array, one slot per key set member, is shared by all getWeight calls of
		// this scoring pass, so no flags carry over from earlier calls.
		boolean[] matched = new boolean[this.matchKeySet.getMembersSize()];
		for(String response: responses)
		{
			total = total.add(this.matchKeySet.getWeight(response,matched));
		}
		return getScoreFromPoints(total);
	}

	public BigDecimal getScoreFromPoints(BigDecimal points) 
	{
		return SummativePointToScoreConverter.getScoreFromPoints(points, this.threshold, this.rawPointSubtractor,
				this.pointToScoreMap);
	}

}
