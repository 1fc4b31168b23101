/*
 * Test-level scoring step that combines several input scores into one weighted sum. refreshInput
 * gathers the input scores, maximum input scores and percentages in parameter order. It then
 * builds one weighting factor per maximum input score: either a fixed static weight, or maxScore ×
 * percent / maximum input score. Each factor is rounded or truncated to the configured decimal
 * places. process pairs the i-th input score with the i-th factor and adds up the products, so the
 * order of the parameters decides which weight each score gets.
 */
package org.synorel.skm.oasys.service.snt.asset.score.function.tls.ps.secondary;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;

import org.synorel.skm.oasys.service.OASYSServiceException;
import org.synorel.skm.oasys.service.module.code.ParameterName;
import org.synorel.skm.oasys.service.snt.asset.score.datatype.Score;
import org.synorel.skm.oasys.service.snt.asset.score.datatype.constant.AssetBigDecimal;
import org.synorel.skm.oasys.service.snt.asset.score.datatype.constant.AssetInteger;
import org.synorel.skm.oasys.service.snt.asset.score.datatype.constant.AssetString;
import org.synorel.skm.oasys.service.snt.asset.score.function.tls.ps.PSScoring;
import org.synorel.skm.oasys.service.util.format.NumberUtil;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class Weighted extends PSScoring {

    private static final long serialVersionUID = -3534142632550347908L;
    private static final Logger logger = LoggerFactory.getLogger(Weighted.class);
    /**
     * Filled in refreshInput in the order the TestLevelScoreNo parameters appear.
     */
    private Score [] inputScores; 
    /**
     * Parallel to inputScores by index. An entry stays null when its maximum input score is zero
     * or less and no static weight is set.
     */
    private BigDecimal [] scoreWeightingFactors;

    @Override
    protected void refreshInput() {

        ArrayList<Score> inputScoreList = new ArrayList<Score>();
        BigDecimal maxScore = BigDecimal.ZERO;
        ArrayList<BigDecimal> maxInputScoreList = new ArrayList<BigDecimal>();
        ArrayList<BigDecimal> percentList = new ArrayList<BigDecimal>();
        int scale = 0;
        // Stays empty unless a scaleMethod parameter is supplied, and an empty value is rejected
        // by the check below.
        String scaleMethod = "";
        BigDecimal staticWeight = null;
        
        for (int i = 0; i < inputParameters.length; i++) {
            if (inputParameters[i].equalsParameter(ParameterName.TestLevelScoreNo)){
                inputScoreList.add((Score)inputParameters[i].getAsset());
            }
            else if (inputParameters[i].equalsParameter(ParameterName.MaxScore)) {
                maxScore = (((AssetBigDecimal)inputParameters[i].getAsset()).getScore());
            }
            else if (inputParameters[i].equalsParameter(ParameterName.MaxInputScore)) {
                maxInputScoreList.add((((AssetBigDecimal)inputParameters[i].getAsset()).getScore()));
            }
            else if (inputParameters[i].equalsParameter(ParameterName.PercentofScore)) {
                percentList.add(((AssetBigDecimal)inputParameters[i].getAsset()).getScore());
            }		
            else if (inputParameters[i].equalsParameter(ParameterName.Scale)) {
                scale = ((((AssetInteger)inputParameters[i].getAsset()).getCount()));
            }		
            else if (inputParameters[i].equalsParameter(ParameterName.scaleMethod)) {
                scaleMethod = ((((AssetString)inputParameters[i].getAsset()).getValue()));
            }		
            else if (inputParameters[i].equalsParameter(ParameterName.StaticWeight)) {
                staticWeight = ((((AssetBigDecimal)inputParameters[i].getAsset()).getScore()));
            }		
        }

        // Maximum input scores and percentages are paired by position, so their counts must agree
        // unless a static weight replaces the percentages.
        if (staticWeight == null && maxInputScoreList.size() != percentList.size())
        {
            throw new OASYSServiceException("Invalid Input Parameters, Size of Input Score: " + inputScoreList.size() + 
                                            "/ missmath with Size of Percentage: " + percentList.size());	
        }
        boolean isRound = false;
        // Only "round" or "truncate", in any letter case, are accepted.
        if (scaleMethod.equalsIgnoreCase("round"))
        {
            isRound = true;
        }
        else if(scaleMethod.equalsIgnoreCase("truncate"))
        {
            isRound = false;
        }
        else
        {
            throw new OASYSServiceException("Invalid Scale method Parameter:" + scaleMethod );	
        }
        // One factor slot per MaxInputScore entry, even when StaticWeight is set.
        scoreWeightingFactors = new BigDecimal[maxInputScoreList.size()];
        for (int i = 0; i < maxInputScoreList.size(); i++)
        {
            if (staticWeight != null)
            {
                logger.debug("static weight - " + staticWeight);
                // A static weight gives every slot the same value, rounded through
                // NumberUtil.scale or truncated through NumberUtil.truncate.
                if (isRound) { scoreWeightingFactors[i] = NumberUtil.scale(staticWeight, scale); } 
                else         { scoreWeightingFactors[i] = NumberUtil.truncate(staticWeight, scale); }
            }
            else
            {
                BigDecimal swFactor = maxInputScoreList.get(i);
                logger.debug("swfactor - " + swFactor.toString());
                // A maximum input score of zero or less would divide by zero, so that slot is
                // skipped and left null.
                if ( swFactor.compareTo(BigDecimal.ZERO) > 0 )
                {
                    // Example: maximum score 100, percentage 0.4 and maximum input score 50 give
                    // 100 × 0.4 / 50 = 0.8000000000, which the scale method then reduces to scale
                    // decimal places.
                    swFactor = (maxScore.multiply(percentList.get(i))).divide(swFactor, 10, RoundingMode.HALF_UP);

                    logger.debug("swfactor divided - " + swFactor.toString());
                    if (isRound)
                    {
                        scoreWeightingFactors[i] = NumberUtil.scale(swFactor, scale);
                    }
                    else
                    {
                        scoreWeightingFactors[i] = NumberUtil.truncate(swFactor, scale);
                    }
                    logger.debug("scoreWeightingFactors[i] - " + scoreWeightingFactors[i].toString());
                }     
            }
        }
        this.inputScores = new Score[inputScoreList.size()];
        this.inputScores = inputScoreList.toArray(this.inputScores);
    }

    @Override
    protected void process() {
        // Starts from zero so the products can be added in turn.
        BigDecimal result = BigDecimal.ZERO;
        
        try
        {
            for (int i = 0; i < inputScores.length; i++)
            {
                result = result.add( inputScores[i].getScore().multiply(scoreWeightingFactors[i]) );
            }
        }
        catch (NullPointerException e)
        {
            // A null score value or a null factor makes a product throw; the partial sum is then
            // dropped and null is stored as the output score.
            result = null;
        }
        this.getTestLevelScore().setScore(result);
    }
}
