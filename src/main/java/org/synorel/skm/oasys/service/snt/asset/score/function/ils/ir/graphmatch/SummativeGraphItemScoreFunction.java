/*
 * Turns a response into a score by summing points for each key set member and then converting the
 * total. Each part earns the member's weight if it is equivalent, the omit weight if it is blank,
 * or the wrong-choice weight otherwise. The sum is passed, with the threshold, the subtractor and
 * the key set's point-to-score map, to SummativePointToScoreConverter.
 */
package org.synorel.skm.oasys.service.snt.asset.score.function.ils.ir.graphmatch;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Map;

import org.synorel.skm.oasys.service.module.code.EditCodeType;
import org.synorel.skm.oasys.service.snt.asset.score.ScoringException;
import org.synorel.skm.oasys.service.snt.asset.score.datatype.item.ScoringSummativeGraphItemKeySet;
import org.synorel.skm.oasys.service.snt.asset.score.datatype.item.ScoringSummativeGraphItemKeySetMember;
import org.synorel.skm.oasys.service.snt.asset.score.function.ils.ir.SummativePointToScoreConverter;

public class SummativeGraphItemScoreFunction implements Serializable {
	private static final long serialVersionUID = 7734565653987598692L;

	private ScoringSummativeGraphItemKeySet sumGraphKeySet;
	private BigDecimal scoreThresholdValue;
	private BigDecimal rawPointSubtractor;
	private BigDecimal wrongChoiceWeight;
	private BigDecimal omitWeight;

	// PointToScoreMap is used for converting points to score
	private Map<BigDecimal, BigDecimal> pointToScoreMap;
	
	private ScoringSummativeGraphItemKeySetMember[] keySetMembers;

	public SummativeGraphItemScoreFunction() {
	}

	public SummativeGraphItemScoreFunction(BigDecimal scoreThresholdValue, 
										BigDecimal rawPointSubtractor, 
										BigDecimal wrongChoiceWeight,
										BigDecimal omitWeight,
										ScoringSummativeGraphItemKeySet sumGraphKeySet) {
		this.sumGraphKeySet = sumGraphKeySet;
		this.scoreThresholdValue = scoreThresholdValue;
		this.rawPointSubtractor = rawPointSubtractor;
		this.wrongChoiceWeight = wrongChoiceWeight;
		this.omitWeight = omitWeight;
		
		this.pointToScoreMap = this.sumGraphKeySet.getPointToScoreMap();
		this.keySetMembers = sumGraphKeySet.getMembers();
	}

	public BigDecimal score(String[] rawResponse) {
		BigDecimal totalPoints = BigDecimal.ZERO;
		
		// Graph matching returns null on a count mismatch, but here the mismatch throws a
		// ScoringException.
		if (rawResponse.length != keySetMembers.length) 
			throw new ScoringException(EditCodeType.InvalidResponse.value(), "Number of responses does not match key set member length. ");

		BigDecimal pointBigDecimal;
		for (int i=0; i<rawResponse.length; i++) {
			// If the input response is wrong, then add the value of wrong choice weight
			if ("".equals(rawResponse[i].trim())) { // Omitted response adds the omit weight
				pointBigDecimal = omitWeight;
			} else if (keySetMembers[i].getKeysetMember().isEquivalent(rawResponse[i].trim())) {
				pointBigDecimal = keySetMembers[i].getKeySetMemberWeight();
			} else {
				pointBigDecimal = wrongChoiceWeight;
			}
			
			// For example, with member weight 2, omit weight 0 and wrong-choice weight 0.5, the
			// responses correct, blank and wrong total 2.5.
			totalPoints = totalPoints.add(pointBigDecimal);
		}

		// Convert points to score and return the value
		BigDecimal score = SummativePointToScoreConverter.getScoreFromPoints(totalPoints, scoreThresholdValue, rawPointSubtractor, pointToScoreMap);
		return score;
	}
}
