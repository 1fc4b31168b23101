package org.synorel.skm.oasys.service.snt.asset.score.function.ils.ir.multinumericentryitem;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Map;

import org.synorel.skm.oasys.service.module.code.EditCodeType;
import org.synorel.skm.oasys.service.snt.asset.score.ScoringException;
import org.synorel.skm.oasys.service.snt.asset.score.datatype.item.ScoringMultipleNumericItemKeySetMember;
import org.synorel.skm.oasys.service.snt.asset.score.datatype.item.ScoringMultipleNumericItemRangeKeySetMember;
import org.synorel.skm.oasys.service.snt.asset.score.datatype.item.ScoringMultipleNumericKeySetMember;
import org.synorel.skm.oasys.service.snt.asset.score.datatype.item.ScoringSummativeMultipleNumericItemKeySet;
import org.synorel.skm.oasys.service.snt.asset.score.function.ils.ir.SummativePointToScoreConverter;

/**
 * <p>
 * Class to score a multiple numeric entry item in summative scoring.  First, points are determined by
 * summing weights of the matched key set members (other responses are given the wrong choice weight),
 * and then points are converted to scores based on the cut scores that correspond to that point. 
 * </p>
 * 
 */
public class SummativeMultipleNumericEntryScoreFunction extends MultipleNumericEntryScoreFunction
        implements Serializable
{
    private static final long serialVersionUID = -5434682280870811198L;

    private BigDecimal scoreThresholdValue;
    
    private BigDecimal rawPointSubtractor;
    
    private BigDecimal wrongChoiceWeight;
    
    private BigDecimal omitWeight;

    private Map<BigDecimal, BigDecimal> pointToScoreMap;
    
    private ScoringMultipleNumericKeySetMember[] keyMembers;
    

    public SummativeMultipleNumericEntryScoreFunction()
    {
        // Intentionally Left Blank
    }
    
    
    /**
     * Constructs an instance of the SummativeMultipleNumericEntryScoreFunction
     * 
     * @param scoreThresholdValue
     *            The score threshold passed to the point to score conversion
     * @param rawPointSubtractor
     *            The value passed to the point to score conversion as raw point subtractor
     * @param wrongChoiceWeight
     *            Weight of a wrong choice, May be positive, negative, or zero, depending
     *            on how the test developer chose to assess penalty for wrong answers in the algorithms.
     * @param omitWeight
     *            Weight of an omitted choice, may be positive, negative, or 0, depending
     *            on how the test developer chose to assess penalty for omitted choices in the algorithms
     * @param matchFlag
     *            Flag passed on to each key set member score function
     * @param set
     *            The key set of the multiple numeric entry item
     */
    public SummativeMultipleNumericEntryScoreFunction(BigDecimal scoreThresholdValue, BigDecimal rawPointSubtractor, BigDecimal wrongChoiceWeight, BigDecimal omitWeight, boolean matchFlag, ScoringSummativeMultipleNumericItemKeySet set)
    {
        this.scoreThresholdValue = scoreThresholdValue;
        this.rawPointSubtractor = rawPointSubtractor;
        this.wrongChoiceWeight = wrongChoiceWeight;
        this.omitWeight = omitWeight;
        this.pointToScoreMap = set.getPointToScoreMap();
        
        keyMembers = set.getMembers();
        
        // One score function is built per key member at the same index, so score() pairs response
        // i with function i and key member i. Reordering either array breaks that pairing.
        this.keySetMemberScoreFunctions = new MultipleNumericKeySetMemberScoreFunction[keyMembers.length];
        for (int i = 0 ; i < this.keyMembers.length; i++)
        {
        	ScoringMultipleNumericKeySetMember keyMember = this.keyMembers[ i ];
        	
        	// Range members get a range comparison and all others a match-to-key comparison. The
        	// cast relies on isRangeKey() agreeing with the member's runtime type.
        	if (keyMember.isRangeKey())
        	{
        		keySetMemberScoreFunctions[ i ] = new MultipleNumericKeySetMemberRangeScoreFunction((ScoringMultipleNumericItemRangeKeySetMember )keyMember, matchFlag);
        	}
        	else
        	{
        		keySetMemberScoreFunctions[ i ] = new MultipleNumericKeySetMemberMatchToKeyScoreFunction((ScoringMultipleNumericItemKeySetMember )keyMember, matchFlag);
        	}        	
        }
    }


	/**
	 * Sums a weight per response and converts the total to a score through the cut-score map.
	 */
	@Override
    public BigDecimal score(String[] responses) 
    {
		BigDecimal points = BigDecimal.ZERO;
        
		// Responses are positional, so a count that differs from the number of key members throws
		// instead of being partly scored.
		if (responses.length == this.keyMembers.length)
		{
			for (int i = 0 ; i < responses.length; i++)
			{					
				// The weight defaults to wrongChoiceWeight. It stays so for a response that fails
				// isValidCandidateResponse and for a nonempty response that does not match.
				BigDecimal weight = this.wrongChoiceWeight;
				if (isValidCandidateResponse(responses[ i ]))
				{
					// A valid empty response adds the omit weight.
					if ("".equals(responses[ i ]))
					{
						weight = this.omitWeight;
					}
					else if (this.keySetMemberScoreFunctions[ i ].score(responses[ i ]))
					{
						weight = this.keyMembers[ i ].getKeySetWeight();
					}
				}			
				
	        	// Example: key weights 2, 1 and 1 with wrongChoiceWeight -1; if the first two
	        	// match and the third is wrong, points are 2 + 1 + (-1) = 2.
	        	points = points.add(weight);
			}
		}
		else
		{
			throw new ScoringException(EditCodeType.InvalidResponse.value(), "Number of responses does not match key set member length. ");			
		}			
		
		// The raw sum is converted here; the threshold and subtractor are passed on unchanged.
		return SummativePointToScoreConverter.getScoreFromPoints(points, scoreThresholdValue, rawPointSubtractor, pointToScoreMap);
    }

}
