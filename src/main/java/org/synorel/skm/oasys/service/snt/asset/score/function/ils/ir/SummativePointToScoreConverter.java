package org.synorel.skm.oasys.service.snt.asset.score.function.ils.ir;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class SummativePointToScoreConverter{
	
	/**
	 * Returns null below minSkillPoints. The minimum is checked on the raw points before constant
	 * is subtracted. For example, 12 points with minimum 10 and constant 2 give lookup key 10.
	 * Without a map, the adjusted points are the score.
	 */
	public static BigDecimal getScoreFromPoints(BigDecimal numSkillPoints,BigDecimal minSkillPoints,BigDecimal constant,
		Map<BigDecimal,BigDecimal> pointsScoreMap){
		BigDecimal score=null;
		if(numSkillPoints.compareTo(minSkillPoints) == -1){//< 0
			score=null;
		}else{
			//NumCorrect	NumObservedSkillPoints	MinNumObservedSkillPoints	Constant
			numSkillPoints=numSkillPoints.subtract(constant);
			if(pointsScoreMap != null && !pointsScoreMap.isEmpty()){
				score=pointsScoreMap.get(numSkillPoints);
				if(score == null){
					score=findNearestKey(numSkillPoints,pointsScoreMap);
					score=pointsScoreMap.get(score);
				}
			}else{
				score=numSkillPoints;
			}
		}
		return score;			
	}
	
	/**
	 * Clamps to the smallest or largest key when numSkillPoints is outside the key range. Inside
	 * it, the search returns the greatest key not above numSkillPoints: keys 0, 5 and 10 with 7
	 * points give 5, and with 5.0 points give 5. The map must not be empty.
	 */
	protected static BigDecimal findNearestKey(BigDecimal numSkillPoints,Map<BigDecimal,BigDecimal> pointsScoreMap){
		List<BigDecimal> keyList=new ArrayList<>();
		keyList.addAll(pointsScoreMap.keySet());
		Collections.sort(keyList);
		
		BigDecimal minKey=keyList.get(0);
		BigDecimal maxKey=keyList.get(keyList.size()-1);
		if(numSkillPoints.compareTo(minKey) < 0){
			return minKey;
		}
		if(numSkillPoints.compareTo(maxKey) >= 0){
				return maxKey;
		}
		int lower = 0;
		int upper = keyList.size() - 1; 
		while (upper - lower > 1){
		    int mid = lower + (upper - lower) / 2;
		    if (keyList.get(mid).compareTo(numSkillPoints) > 0) {
		        upper = mid;
		    } else {
		        lower = mid;
		    }
		}
		return keyList.get(lower);
	}
	

}
