/*
 * Test-level scoring step that maps a raw score onto a scale score range through a log-ratio
 * deviate. refreshInput stores the raw and scale score bounds, the cut points, rawScoreLess and
 * the decimal places in fields. process then runs the compute methods in a fixed order, each
 * reading fields set by the ones before it: scale step and item count, adjusted raw score,
 * proportion, deviate, and the deviate limits at the lowest and highest raw positions. The deviate
 * becomes a fraction between those limits, which is interpolated down from the maximum scale
 * score, clamped to the scale range and rounded. Parameters that are not supplied keep their
 * current field values, which start at zero.
 */
package org.synorel.skm.oasys.service.snt.asset.score.function.tls.ps.secondary;

import java.math.BigDecimal;
import java.math.MathContext;

import org.synorel.scoring.math.BigDecimalMath;
import org.synorel.skm.oasys.service.module.code.ParameterName;
import org.synorel.skm.oasys.service.snt.asset.AssetParameter;
import org.synorel.skm.oasys.service.snt.asset.score.datatype.Score;
import org.synorel.skm.oasys.service.snt.asset.score.datatype.constant.AssetBigDecimal;
import org.synorel.skm.oasys.service.snt.asset.score.datatype.constant.AssetInteger;
import org.synorel.skm.oasys.service.snt.asset.score.function.tls.TestLevelScoring;
import org.synorel.skm.oasys.service.util.format.NumberUtil;

public class ScaleScoreCalculator extends TestLevelScoring {

    private static final long serialVersionUID = 1L;
    /**
     * Constants of logTransform. The result is divided by logSlope, and logOffset is subtracted
     * from both the proportion and its complement. Since logOffset is negative, both parts stay
     * positive when p is 0 or 1.
     */
    private static final BigDecimal logSlope = new BigDecimal("1.665");
    private static final BigDecimal logOffset = new BigDecimal("-0.0165");
    private BigDecimal maxScaleScore = BigDecimal.ZERO;
    private BigDecimal minScaleScore = BigDecimal.ZERO;
    private BigDecimal scaleStep;
    private BigDecimal itemCount;
    private BigDecimal adjustedRawScore;
    private BigDecimal proportion;
    private BigDecimal normalDeviate;
    private BigDecimal z_max;
    private BigDecimal z_min;

    
    BigDecimal minRawScore = BigDecimal.ZERO;
    BigDecimal maxRawScore = BigDecimal.ZERO;
    BigDecimal rawScoreLess = BigDecimal.ZERO;
    BigDecimal rawScoreCut = BigDecimal.ZERO;
    BigDecimal scaleScoreCut = BigDecimal.ZERO;
    Score inputTestLevelScore = null;

    private int scale;

    @Override
    protected void refreshInput() {

        if(inputParameters != null) {

            for (AssetParameter parameter : inputParameters) {
                if (parameter.equalsParameter(ParameterName.MinRawScore)) {
                    minRawScore = ((AssetBigDecimal)parameter.getAsset()).getScore();

                } else if (parameter.equalsParameter(ParameterName.TestLevelScoreNo)) {
                    inputTestLevelScore = (Score)parameter.getAsset();

                } else if (parameter.equalsParameter(ParameterName.MaxRawScore)) {
                    maxRawScore = ((AssetBigDecimal)parameter.getAsset()).getScore();

                } else if (parameter.equalsParameter(ParameterName.RawScoreCut)) {
                    rawScoreCut = ((AssetBigDecimal)parameter.getAsset()).getScore();

                } else if (parameter.equalsParameter(ParameterName.MinScaleScore)) {
                    minScaleScore = ((AssetBigDecimal)parameter.getAsset()).getScore();

                } else if (parameter.equalsParameter(ParameterName.MaxScaleScore)) {
                    maxScaleScore = ((AssetBigDecimal)parameter.getAsset()).getScore();

                } else if (parameter.equalsParameter(ParameterName.ScaleScoreCut)) {
                    scaleScoreCut = ((AssetBigDecimal)parameter.getAsset()).getScore();

                } else if (parameter.equalsParameter(ParameterName.RawScoreLess)) {
                    rawScoreLess = ((AssetBigDecimal)parameter.getAsset()).getScore();
                   
                } else if (parameter.equalsParameter(ParameterName.Scale)) {
                    scale = (((AssetInteger)parameter.getAsset()).getCount());
                }
            }

        }
    }

    /**
     * The interpolation spans twice the distance from the scale cut to the maximum, so a fraction
     * of 0.5 lands on the scale cut. For a maximum of 500 and a cut of 400 the step is 200.
     */
    private void computeScaleStep(BigDecimal max, BigDecimal cut) {
        this.scaleStep = BigDecimal.valueOf(2).multiply(max.subtract(cut));
    }

    /**
     * Counts raw positions laid out symmetrically about the raw cut: twice the distance from cut
     * to maximum, less rawScoreLess, plus one. Example: maximum 10, cut 6 and rawScoreLess 0 give
     * 2 × 4 + 1 = 9.
     */
    private void computeItemCount(BigDecimal maxRawScore, BigDecimal rawScoreCut, BigDecimal rawScoreLess) {
        BigDecimal cutToMax = maxRawScore.subtract(rawScoreCut);
        this.itemCount = BigDecimal.valueOf(2).multiply(cutToMax.subtract(rawScoreLess)).add(BigDecimal.ONE);
    }

    /**
     * Shifts the raw score so that the maximum raw score lands on position itemCount, then clamps
     * it into 1 to itemCount. With itemCount 9, maximum 10 and rawScoreLess 0, a raw 6 becomes 5,
     * the middle position, and a raw 0 gives -1, which is raised to 1.
     */
    private void computeAdjustedRawScore(Score testLevelScore, BigDecimal maxRawScore, BigDecimal rawScoreLess) {
        this.adjustedRawScore = testLevelScore.getScore().add(this.itemCount).add(rawScoreLess).subtract(maxRawScore);
        if (this.adjustedRawScore.compareTo(this.itemCount) == 1)
        {
            this.adjustedRawScore = this.itemCount;
        }
        if (this.adjustedRawScore.compareTo(BigDecimal.ONE) == -1)
        {
            this.adjustedRawScore = BigDecimal.ONE;
        }
    }

    /**
     * Proportion is (position − 0.375) / (itemCount + 0.25) at 16 significant digits; position 5
     * of 9 gives 4.625 / 9.25 = 0.5.
     */
    private void computeProportion() {
        BigDecimal numerator = this.adjustedRawScore.subtract(new BigDecimal("0.375"));
        BigDecimal denominator = this.itemCount.add(new BigDecimal("0.25"));
        this.proportion = numerator.divide(denominator, MathContext.DECIMAL64);
    }

    /**
     * Rounded to ten decimal places through NumberUtil before it is compared with the limits.
     */
    private void computeNormalDeviate() {
        this.normalDeviate = NumberUtil.round(logTransform(this.proportion), 10);
    }

    /**
     * The limits use the same proportion formula at positions itemCount and 1, rounded to three
     * places. Those two proportions add up to one, so before rounding the limits are equal in size
     * and opposite in sign.
     */
    private void computeMaxNormalDeviate() {
        BigDecimal numerator = this.itemCount.subtract(new BigDecimal("0.375"));
        BigDecimal denominator = this.itemCount.add(new BigDecimal("0.25"));
        this.z_max = NumberUtil.round(logTransform(numerator.divide(denominator, MathContext.DECIMAL64)), 3);
    }

    private void computeMinNormalDeviate() {
        BigDecimal numerator = BigDecimal.ONE.subtract(new BigDecimal("0.375"));
        BigDecimal denominator = this.itemCount.add(new BigDecimal("0.25"));
        this.z_min = NumberUtil.round(logTransform(numerator.divide(denominator, MathContext.DECIMAL64)), 3);
    }

    /**
     * Clamps the deviate into [z_min, z_max] and returns its relative position there, from 0 at
     * the lowest raw position to 1 at the highest. The middle position, with deviate 0, gives
     * about 0.5.
     */
    private BigDecimal computeScaleFraction() {
        BigDecimal normDevi = this.normalDeviate;
        if(this.normalDeviate.compareTo(this.z_max) > 0) {
            normDevi = this.z_max;
        } else if(this.normalDeviate.compareTo(this.z_min) < 0) {
            normDevi = this.z_min;
        }
        BigDecimal num = normDevi.subtract(this.z_min);
        BigDecimal denom = this.z_max.subtract(this.z_min);
        BigDecimal scaleScoreFract = num.divide(denom, MathContext.DECIMAL64);
        scaleScoreFract = NumberUtil.round(scaleScoreFract, 10);
        return scaleScoreFract;
    }

    /**
     * Computes log((p − logOffset) / (1 − p − logOffset)) / logSlope with BigDecimalMath.log. For
     * p = 0.5 the ratio is 1 and the result is 0, and for 1 − p the result changes sign.
     */
    private BigDecimal logTransform(BigDecimal p) {
        BigDecimal num = p.subtract(logOffset);
        BigDecimal denom = BigDecimal.ONE.subtract(p).subtract(logOffset);
        num = num.divide(denom, MathContext.DECIMAL64);
        return (BigDecimal.ONE.divide(logSlope, MathContext.DECIMAL64)).multiply(BigDecimalMath.log(num));
    }

    /**
     * Keeps the result inside [minScaleScore, maxScaleScore]. This is needed because fraction 0
     * maps to twice the scale cut minus the maximum, which can fall below the minimum.
     */
    private BigDecimal clampToScaleRange(BigDecimal interpolatedScore) {
        if (interpolatedScore.compareTo(this.maxScaleScore) > 0) {
            interpolatedScore = this.maxScaleScore;
        } else if (interpolatedScore.compareTo(this.minScaleScore) < 0) {
            interpolatedScore = this.minScaleScore;
        }
        return interpolatedScore;
    }

    @Override
    protected void process() {
        BigDecimal result = null;
        // Without an input score or its value, no computation runs and the output score is set to
        // null.
        if (inputTestLevelScore != null && inputTestLevelScore.getScore() != null ) {
            computeScaleStep(this.maxScaleScore, this.scaleScoreCut);
            computeItemCount(this.maxRawScore, this.rawScoreCut, this.rawScoreLess);

            computeAdjustedRawScore(inputTestLevelScore, maxRawScore, rawScoreLess);
            computeProportion();
            computeNormalDeviate();

            computeMaxNormalDeviate();
            computeMinNormalDeviate();

            BigDecimal scoreFract = computeScaleFraction();
            // Counts down from the maximum: fraction 1 gives maxScaleScore and fraction 0.5 gives
            // the scale cut. Continuing the examples (maximum 500, cut 400), a raw score at the
            // raw cut ends near 400.
            BigDecimal interpolatedScore = this.maxScaleScore.subtract(this.scaleStep.multiply(
                BigDecimal.ONE.subtract(scoreFract)));
            interpolatedScore = clampToScaleRange(interpolatedScore);
            // Rounded to scale decimal places, which stay zero unless the Scale parameter sets
            // them.
            result = NumberUtil.round(interpolatedScore, this.scale);
        }
        this.getTestLevelScore().setScore(result);
    }

}
