/*
 * Test-level scoring step that expresses an input score as a percentage of a maximum possible
 * score. refreshInput picks up the input score, the maximum and an optional round-by-amount
 * setting. process divides the score by the maximum to ten decimal places, rounding half up, and
 * multiplies by 100. When the rounding setting was given, both values are rounded first.
 */
package org.synorel.skm.oasys.service.snt.asset.score.function.tls.ps.secondary;

import java.math.BigDecimal;
import java.math.RoundingMode;

import org.synorel.skm.oasys.service.OASYSServiceException;
import org.synorel.skm.oasys.service.module.code.ParameterName;
import org.synorel.skm.oasys.service.snt.asset.score.datatype.Score;
import org.synorel.skm.oasys.service.snt.asset.score.datatype.constant.AssetBigDecimal;
import org.synorel.skm.oasys.service.snt.asset.score.datatype.constant.AssetInteger;
import org.synorel.skm.oasys.service.snt.asset.score.function.tls.format.impl.RoundByAmountFormat;
import org.synorel.skm.oasys.service.snt.asset.score.function.tls.ps.PSScoring;

public class PercentMax extends PSScoring {

    private static final long serialVersionUID = 1907125351009723603L;
    /**
     * Starts at zero, which process treats as having no maximum, so the output score is null.
     */
    private BigDecimal maxInputScore = BigDecimal.ZERO;
    private Score inputScore = null;
    private RoundByAmountFormat roundByAmountFormat = null;
    /**
     * Scale handed to RoundByAmountFormat for rounding the score and the maximum.
     */
    private int defaultScale = 2;

    @Override
    protected void refreshInput() {

        for (int i = 0; i < inputParameters.length; i++) {
            if (inputParameters[i].equalsParameter(ParameterName.TestLevelScoreNo)){
                inputScore = (Score)inputParameters[i].getAsset();
            } else if (inputParameters[i].equalsParameter(ParameterName.MaxInputScore)) {
                maxInputScore = (((AssetBigDecimal)inputParameters[i].getAsset()).getScore());
            } else if (inputParameters[i].equalsParameter(ParameterName.RoundByAmount)){
                BigDecimal roundValue = new BigDecimal(((AssetInteger)inputParameters[i].getAsset()).getCount());
                // Created only when RoundByAmount is present, so its absence selects the unrounded
                // division in process.
                roundByAmountFormat = new RoundByAmountFormat(defaultScale, roundValue);
            }
        }

    }

    @Override
    protected void process() {
        BigDecimal result = null;

        // A null input score, or a maximum of zero or less, leaves result null, and that null is
        // stored as the output score.
        if ((inputScore.getScore() != null) && (maxInputScore.compareTo(BigDecimal.ZERO) > 0)) {
            // compareTo returns 1 only when the score exceeds the maximum, so a score equal to the
            // maximum passes and gives 100.
            if (inputScore.getScore().compareTo(maxInputScore) >= 1)
            {
                throw new OASYSServiceException("Invalid Input Parameters, Input Test Level Score: " + inputScore.getScore() + 
                                                " is greater than the maximum possible score: " + maxInputScore);
            }
            if (roundByAmountFormat != null )
            {
                BigDecimal roundedBDScore = roundByAmountFormat.getRoundedBDScore(inputScore.getScore());
                BigDecimal roundedMaxScore = roundByAmountFormat.getRoundedBDScore(maxInputScore);
                // Both values are rounded the same way before dividing, so the percentage is taken
                // between like-rounded numbers.
                result = roundedBDScore.divide(roundedMaxScore, 10, RoundingMode.HALF_UP).multiply(new BigDecimal("100"));
            }
            else 
            {
                // Example: 45 out of 60 gives 0.7500000000, and times 100 gives 75.0000000000,
                // keeping the ten-place scale.
                result = (inputScore.getScore().divide(maxInputScore, 10, RoundingMode.HALF_UP)).multiply(new BigDecimal("100"));
            }
        }
        this.getTestLevelScore().setScore(result);
    }
}
