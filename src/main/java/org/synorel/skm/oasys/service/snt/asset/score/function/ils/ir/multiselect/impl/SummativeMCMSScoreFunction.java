/*
 * Scores a multiple-select response summatively: each response adds a weight to a running point
 * total, and SummativePointToScoreConverter turns the total into a score using the threshold, raw
 * point subtractor and the key set's point-to-score map. Two matching modes exist, chosen by
 * isResponseScoringSortRule: order-free lookup of each response among all key members, or
 * positional comparison with the member at the same index. The constructor caches the members and
 * the map from the key set, and score reads only those cached fields.
 */
package org.synorel.skm.oasys.service.snt.asset.score.function.ils.ir.multiselect.impl;

import java.math.BigDecimal;
import java.util.Map;

import org.synorel.skm.oasys.service.module.code.EditCodeType;
import org.synorel.skm.oasys.service.snt.asset.score.ScoringException;
import org.synorel.skm.oasys.service.snt.asset.score.datatype.item.ScoringSummativeKeySet;
import org.synorel.skm.oasys.service.snt.asset.score.datatype.item.ScoringSummativeKeySetMember;
import org.synorel.skm.oasys.service.snt.asset.score.function.ils.ir.SummativePointToScoreConverter;
import org.synorel.skm.oasys.service.snt.asset.score.function.ils.ir.multiselect.MCMSScoreFunction;

/**
 * Summative multi-choice multi-select function. Summative scoring rules applied.
 * 
 */
public class SummativeMCMSScoreFunction implements MCMSScoreFunction
{
    private static final long serialVersionUID = -4209478847134296370L;

    private ScoringSummativeKeySet keySet;

    private ScoringSummativeKeySetMember[] keySetMembers;

    private Map<BigDecimal, BigDecimal> pointToScoreMap;

    /**
     * Minimum response count for the order-free mode; with fewer responses no weights are added,
     * and the zero total is still converted to a score.
     */
    private int numberOfRequiredResponses;

    private BigDecimal threshold;

    private BigDecimal rawPointSubtractor;

    private BigDecimal wrongChoiceWeight;

    /**
     * Chooses order-free matching when true and positional matching when false.
     */
    private boolean isResponseScoringSortRule;

    public SummativeMCMSScoreFunction()
    {
        // empty
    }

    public SummativeMCMSScoreFunction(ScoringSummativeKeySet keySet, BigDecimal threshold,
            BigDecimal rawPointSubtractor, BigDecimal wrongChoiceWeight, int numberOfRequiredResponses,
            boolean isResponseScoringSortRule)
    {
        super();

        this.keySet = keySet;
        this.keySetMembers = this.keySet.getMembers();
        this.pointToScoreMap = this.keySet.getPointToScoreMap();
        this.threshold = threshold;
        this.rawPointSubtractor = rawPointSubtractor;
        this.wrongChoiceWeight = wrongChoiceWeight;
        this.numberOfRequiredResponses = numberOfRequiredResponses;
        this.isResponseScoringSortRule = isResponseScoringSortRule;
    }

    @Override
    public BigDecimal score(char[][] responses)
    {
        BigDecimal ptsEarnedTotal = new BigDecimal(0);

        // Summative scoring

        String[] responseString = toStringArray(responses);

        if (isResponseScoringSortRule)
        {
            // A short response list is not an error in this mode, unlike the positional mode,
            // which throws.
            if (responses.length >= this.numberOfRequiredResponses)
            {
                for (int i = 0; i < responses.length; i++)
                {
                    BigDecimal weight = this.wrongChoiceWeight;
                    // The first key member whose value equals the response wins; unmatched
                    // responses, including empty ones, keep the wrong choice weight. Example with
                    // members A and C of weight 1 and a wrong choice weight of -1: responses C, A,
                    // D total 1.
                    for (ScoringSummativeKeySetMember keyMember : keySetMembers)
                    {
                        if (keyMember.getKeyValue().equals(responseString[i]))
                        {
                            weight = keyMember.getKeySetMemberWeight();
                            break;
                        }
                    }

                    ptsEarnedTotal = ptsEarnedTotal.add(weight);
                }
            }
        }
        else
        {
            if (responses.length == this.keySetMembers.length)
            {
                for (int i = 0; i < responses.length; i++)
                {
                    BigDecimal weight = this.wrongChoiceWeight;

                    // An empty response counts as omitted and adds zero rather than the wrong
                    // choice weight; for example, key A, C with weights of 1 and responses A, ""
                    // give 1 point.
                    if ("".equals(responseString[i]))
                    {
                        weight = BigDecimal.ZERO;
                    }
                    else if (keySetMembers[i].getKeyValue().equals(responseString[i]))
                    {
                        weight = keySetMembers[i].getKeySetMemberWeight();
                    }

                    ptsEarnedTotal = ptsEarnedTotal.add(weight);
                }
            }
            else
            {
                throw new ScoringException(EditCodeType.InvalidResponse.value(),
                        "Number of responses does not match key set member length. ");
            }
        }

        return SummativePointToScoreConverter.getScoreFromPoints(ptsEarnedTotal, this.threshold, this.rawPointSubtractor,
                this.pointToScoreMap);
    }

    /**
     * Returns true only for a decimal integer from 1 to the member count; with three members, "2"
     * passes while "0", "4" and "x" fail.
     */
    public boolean isProperInteger(String num)
    {
        try
        {
            if (Integer.parseInt(num) <= 0 || Integer.parseInt(num) > keySetMembers.length)
                return false;
            return true;
        }
        catch (NumberFormatException nfe)
        {
            return false;
        }
    }

    private String[] toStringArray(char[][] responses)
    {
        String[] responseString = new String[responses.length];
        for (int i = 0; i < responses.length; i++)
        {
            // Each char array becomes a String so that responses can be compared with key values
            // by equals.
            responseString[i] = new String(responses[i]);
        }
        return responseString;
    }

    public ScoringSummativeKeySet getKeySet()
    {
        return keySet;
    }

    /**
     * Replacing the key set does not refresh keySetMembers or pointToScoreMap, which score reads;
     * set those separately to change scoring.
     */
    public void setKeySet(ScoringSummativeKeySet keySet)
    {
        this.keySet = keySet;
    }

    public ScoringSummativeKeySetMember[] getKeySetMembers()
    {
        return keySetMembers;
    }

    public void setKeySetMembers(ScoringSummativeKeySetMember[] keySetMembers)
    {
        this.keySetMembers = keySetMembers;
    }

    public BigDecimal getThreshold()
    {
        return threshold;
    }

    public void setThreshold(BigDecimal threshold)
    {
        this.threshold = threshold;
    }

    public BigDecimal getRawPointSubtractor()
    {
        return rawPointSubtractor;
    }

    public void setRawPointSubtractor(BigDecimal rawPointSubtractor)
    {
        this.rawPointSubtractor = rawPointSubtractor;
    }

    public Map<BigDecimal, BigDecimal> getPointToScoreMap()
    {
        return pointToScoreMap;
    }

    public void setPointToScoreMap(Map<BigDecimal, BigDecimal> pointToScoreMap)
    {
        this.pointToScoreMap = pointToScoreMap;
    }

    public Integer getNumberOfRequiredResponses()
    {
        return numberOfRequiredResponses;
    }

    /**
     * The value is unboxed into an int field, so passing null throws a NullPointerException.
     */
    public void setNumberOfRequiredResponses(Integer numberOfRequiredResponses)
    {
        this.numberOfRequiredResponses = numberOfRequiredResponses;
    }

    public BigDecimal getWrongChoiceWeight()
    {
        return wrongChoiceWeight;
    }

    public void setWrongChoiceWeight(BigDecimal wrongChoiceWeight)
    {
        this.wrongChoiceWeight = wrongChoiceWeight;
    }
}
