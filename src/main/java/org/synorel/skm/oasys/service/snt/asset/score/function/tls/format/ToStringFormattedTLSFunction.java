/*
 * Turns a test-level score into display text, choosing between a plain and a bounded formatter and
 * optionally rounding by an amount first. refreshInput reads the named input parameters into
 * fields. process then writes either the formatted score with a blank status, or the NS value with
 * the error status and a warning on the sheet. refreshInput must run before process, since process
 * reads the score, formatter and NS value it sets; the base refresh clears the not-available
 * fields and then calls it. The base postProcessScore runs last and may replace the result.
 */
package org.synorel.skm.oasys.service.snt.asset.score.function.tls.format;

import java.math.BigDecimal;
import java.math.MathContext;
import java.math.RoundingMode;

import org.synorel.skm.oasys.service.module.code.ParameterName;
import org.synorel.skm.oasys.service.module.code.ScoreStatus;
import org.synorel.skm.oasys.service.snt.asset.score.datatype.Score;
import org.synorel.skm.oasys.service.snt.asset.score.datatype.ScoreCollections;
import org.synorel.skm.oasys.service.snt.asset.score.datatype.constant.AssetBigDecimal;
import org.synorel.skm.oasys.service.snt.asset.score.datatype.constant.AssetInteger;
import org.synorel.skm.oasys.service.snt.asset.score.datatype.constant.AssetString;
import org.synorel.skm.oasys.service.snt.asset.score.function.tls.format.impl.DefaultScoreFormat;
import org.synorel.skm.oasys.service.snt.asset.score.function.tls.format.impl.MinMaxScoreFormat;
import org.synorel.skm.oasys.service.snt.asset.score.function.tls.format.impl.RoundByAmountFormat;

/**
 * ToStringFormattedTestLevelScoreFunction formats the TLS score as text
 * 
 * Default scale is 2
 * 
 *
 */

public class ToStringFormattedTLSFunction extends FormattedTestLevelScoreFunction {
	private static final long serialVersionUID = 19808980L;
	private Score testLevelScore = null;
    private char[] nsScore = null;
    private ScoreFormat scoreFormat;
    /**
     * This scale is passed to the formatters, and to a rounding format built before any Scale
     * parameter, when no Scale parameter sets another.
     */
    private int defaultScale = 2;
    private char[] defaultNsScoreValue = "NS".toCharArray();
    /**
     * This is the status written with the NS value. refreshInput resets errorStatus to the same
     * letter each time, so a Status parameter from an earlier run does not carry over.
     */
    private String errorStatus = "E";
    /**
     * Reset in refreshInput; it is created only by a RoundByAmount parameter.
     */
    RoundByAmountFormat roundByAmountFormat = null;

    /**
     * The locals scale, minScore and maxScore live only for this call and feed the formatter built
     * after the loop. The fields reset at the top give each refresh fresh defaults.
     */
    @Override
    protected void refreshInput() {
            nsScore = defaultNsScoreValue;
            errorStatus = "E";
            roundByAmountFormat = null;
            // Starts at the default, so a RoundByAmount parameter seen before any Scale parameter
            // is built with scale 2.
            int scale = defaultScale;
            BigDecimal minScore = null;
            BigDecimal maxScore = null;

            for (int i = 0; i < inputParameters.length; i++) {
                    if (inputParameters[i]
                                    .equalsParameter(ParameterName.TestLevelScoreNo)) {
                            testLevelScore = (Score) inputParameters[i].getAsset();

                    } else if (inputParameters[i].equalsParameter(ParameterName.Scale)) {
                            scale = ((AssetInteger) inputParameters[i].getAsset())
                                            .getCount();
                            // Reached only if RoundByAmount came earlier in the list, so Scale
                            // then resets its precision.
                            // MathContext precision counts significant digits, and UP rounds away
                            // from zero.
                            if (roundByAmountFormat != null) {
                                    roundByAmountFormat
                                                    .setMathContext(new MathContext(scale,
                                                                    RoundingMode.UP));
                            }
                    } else if (inputParameters[i]
                                    .equalsParameter(ParameterName.NSScore)) {
                            nsScore = ((AssetString) inputParameters[i].getAsset()).getValue()
                                            .toCharArray();
                    } else if (inputParameters[i].equalsParameter(ParameterName.Status)) {
                            errorStatus = ((AssetString) inputParameters[i].getAsset())
                                            .getValue();
                    } else if (inputParameters[i]
                                    .equalsParameter(ParameterName.MinScore)) {
                            minScore = ((AssetBigDecimal) inputParameters[i].getAsset())
                                            .getScore();
                    } else if (inputParameters[i]
                                    .equalsParameter(ParameterName.MaxScore)) {
                            maxScore = ((AssetBigDecimal) inputParameters[i].getAsset())
                                            .getScore();
                    } else if (inputParameters[i]
                                    .equalsParameter(ParameterName.RoundByAmount)) {
                            // The amount arrives as an integer count, so 5 becomes BigDecimal 5,
                            // and the format takes whatever scale has been read so far.
                            BigDecimal roundAmount = new BigDecimal(
                                            ((AssetInteger) inputParameters[i].getAsset()).getCount());
                            roundByAmountFormat = new RoundByAmountFormat(scale,
                                            roundAmount);

                    } else if (inputParameters[i]
                                    .equalsParameter(ParameterName.TestScoreValue)) {
                            testLevelScoreForNA = ((AssetString) inputParameters[i]
                                            .getAsset()).getValue();
                    } else if (inputParameters[i]
                                    .equalsParameter(ParameterName.ConstantCount)) {
                            minCountForNA = ((AssetInteger) inputParameters[i].getAsset())
                                            .getCount();

                    
                    } else if (inputParameters[i]
                                    .equalsParameter(ParameterName.ScoreCollections)) {
                            ilsScores = ((ScoreCollections) inputParameters[i]
                                            .getAsset()).getItemLevelScores();
                    }
            }

            // Either bound alone is enough to pick the bounded format, and a missing bound is
            // passed through as null. For example, if only MinScore 0 is given, the result is
            // MinMaxScoreFormat(scale, 0, null).
            if (minScore == null && maxScore == null) {
                    scoreFormat = new DefaultScoreFormat(scale);
            } else {
                    scoreFormat = new MinMaxScoreFormat(scale, minScore, maxScore);
            }

    }

    /**
     * A null score takes the NS branch; otherwise the formatted text is written with the blank
     * EMPTY status.
     */
    @Override
    protected void process() {
            if (testLevelScore.getScore() != null) {
                    if (roundByAmountFormat == null) {
                            getTestLevelScoreReport().setScore(
                                            scoreFormat.format(testLevelScore.getScore()));
                    } else {
                            // Rounding runs before bounds and scale. The rounded text is parsed
                            // back into a BigDecimal, which must succeed or the constructor throws
                            // NumberFormatException. That value is then formatted by scoreFormat.
                            char[] roundedScore = roundByAmountFormat
                                            .format(testLevelScore.getScore());
                            String formatted = new String(scoreFormat
                                            .format(new BigDecimal(roundedScore)));
                            getTestLevelScoreReport().setScore(formatted.toCharArray());
                    }
                    getTestLevelScoreReport().setStatus(EMPTY);
            } else {
                    // Unlike the formatted branch, this branch also marks the whole sheet as a
                    // warning when one is attached.
                    getTestLevelScoreReport().setScore(nsScore);
                    getTestLevelScoreReport().setStatus(errorStatus);
                    if (sntSheet != null) {
                            sntSheet.setStatus(ScoreStatus.Warn);
                    }
            }
            
            // Runs after both branches. With no item-level scores and minCountForNA 0, a
            // TestScoreValue parameter overrides the text just written and blanks the status, but
            // the sheet warning set above stays.
            postProcessScore();
    }
}
