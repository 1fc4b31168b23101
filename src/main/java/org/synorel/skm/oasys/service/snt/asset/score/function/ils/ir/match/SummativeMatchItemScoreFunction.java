package org.synorel.skm.oasys.service.snt.asset.score.function.ils.ir.match;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.synorel.skm.oasys.service.snt.asset.score.datatype.item.ScoringSummativeMatchItemKeySet;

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
		// Each call gets a new flag array with one slot per key member. All responses of the call
		// share it through getWeight, so no state carries over between scorings.
		BigDecimal total = BigDecimal.ZERO;
		boolean[] matched = new boolean[this.matchKeySet.getMembersSize()];
		for(String response: responses)
		{
			total = total.add(this.matchKeySet.getWeight(response,matched));
		}
		return getScoreFromPoints(total);
	}

	public BigDecimal getScoreFromPoints(BigDecimal points) 
	{
		// Points equal to the threshold pass; only points below it give null. Example: 7 points,
		// subtractor 2, gives 5. With no map, 5 is the score.
		BigDecimal result = null;
		if(points.compareTo(this.threshold) == -1)
		{
			return result;
		}
		
		points = points.subtract(this.rawPointSubtractor);
		
		if(this.pointToScoreMap == null || this.pointToScoreMap.isEmpty())
		{
			result = points;
		}
		else
		{
			// BigDecimal keys use equals, so scale matters: 5 and 5.0 are different keys. A miss
			// falls back to the nearest key found by getLowerId.
			result = this.pointToScoreMap.get(points);
			if(result == null)
			{
				BigDecimal lowerId = getLowerId(points, this.pointToScoreMap);
				result = this.pointToScoreMap.get(lowerId);
			}
		}
		return result;
	}


	/**
	 * Expects a non-empty map. Ids below the smallest key or above the largest are clamped to that
	 * key, and an id equal in value to a key gives that key. Example: keys 0, 2, 4 and id 3 give 2.
	 */
	protected BigDecimal getLowerId(BigDecimal id, Map<BigDecimal,BigDecimal> map)
	{
	      List<BigDecimal> lst = new ArrayList<BigDecimal>();
	      lst.addAll(map.keySet());
	      Collections.sort(lst);
	      BigDecimal min = lst.get(0);
	      BigDecimal max = lst.get(lst.size() - 1);
	      if(id.compareTo(min) < 0)
	      {
	          return min;
	      }
	 
	      if(id.compareTo(max) >= 0)
	      {
	          return max;
	      }
	      int low = 0;
	      int high = lst.size() - 1;
	 
	     while(high - low > 1)
	      {
	          int mid = low + (high - low) / 2;
	          if(lst.get(mid).compareTo(id) > 0)
	          {
	              high = mid;
	          }else
	             {
	                 low = mid;
	             }
	      }
	     return lst.get(low);
	}

}
