/*
 * Converts a single input score through one conversion table, after first passing it through a
 * pre-conversion step. refreshInput reads the scale, input score, table, optional minimum and
 * maximum scores, optional round-by amount and method of location. It then picks the
 * pre-conversion step: MinMaxTestLevelScore if either bound is set, otherwise InputTestLevelScore.
 * It also builds the conversion function for the table. process runs the input score through the
 * step, then the function, and stores the result in the output score, or null when an input is
 * missing.
 */
package org.synorel.skm.oasys.service.snt.asset.score.function.tls.conversion;

import java.math.BigDecimal;
import java.math.MathContext;
import java.math.RoundingMode;

import org.synorel.skm.oasys.service.module.code.ParameterName;
import org.synorel.skm.oasys.service.snt.asset.AssetParameter;
import org.synorel.skm.oasys.service.snt.asset.score.datatype.Score;
import org.synorel.skm.oasys.service.snt.asset.score.datatype.constant.AssetBigDecimal;
import org.synorel.skm.oasys.service.snt.asset.score.datatype.constant.AssetInteger;
import org.synorel.skm.oasys.service.snt.asset.score.datatype.constant.AssetString;
import org.synorel.skm.oasys.service.snt.asset.score.datatype.constant.ScoreTransformationTable;
import org.synorel.skm.oasys.service.snt.asset.score.function.tls.conversion.impl.ConversionFunction;
import org.synorel.skm.oasys.service.snt.asset.score.function.tls.conversion.impl.InputTestLevelScore;
import org.synorel.skm.oasys.service.snt.asset.score.function.tls.conversion.impl.MethodOfLocationType;
import org.synorel.skm.oasys.service.snt.asset.score.function.tls.conversion.impl.MinMaxTestLevelScore;
import org.synorel.skm.oasys.service.snt.asset.score.function.tls.conversion.impl.TestLevelScore;
import org.synorel.skm.oasys.service.snt.asset.score.function.tls.format.impl.RoundByAmountFormat;

public class ConversionScoring extends AbstractConversionScoring {
	private static final long serialVersionUID = -2032805174036633389L;

	private ScoreTransformationTable _scoreTransformationTable;
    private ConversionFunction _conversionFunction;

    private RoundByAmountFormat roundByAmountFormat = null;
    /**
     * This field is the pre-conversion step, not the output score; the output is reached through
     * getTestLevelScore().
     */
    private TestLevelScore testLevelScore;

    @Override
	protected void refreshInput() {
        int scale = 0;
        String methodOfLocation = null;
        BigDecimal minScore = null;
        BigDecimal maxScore = null;

        // Cleared each refresh, so nothing from an earlier refresh survives when an input is absent
        // this time.
        inputTestLevelScore = null;
        _scoreTransformationTable = null;
        _conversionFunction = null;
        roundByAmountFormat = null;

        if (inputParameters != null) {
            for (AssetParameter input : inputParameters) {
                if (input.equalsParameter(ParameterName.Scale)) {
                    scale = input.getAsset(AssetInteger.class).getCount();

                    // Parameters may arrive in any order. If RoundByAmount came first, its format
                    // was built with the scale known then (0 if unset), so its math context is
                    // replaced here with precision scale and RoundingMode.UP.
                    if(roundByAmountFormat != null) {
                        roundByAmountFormat.setMathContext(new MathContext(scale, RoundingMode.UP));
                    }
                } else if (input.equalsParameter(ParameterName.TestLevelScoreNo)) {

                    inputTestLevelScore = input.getAsset(Score.class);

                } else if (input.equalsParameter(ParameterName.ConversionTable)) {
                    _scoreTransformationTable = input.getAsset(ScoreTransformationTable.class);
                } else if (input.equalsParameter(ParameterName.MinScore)) {
                    // MinScore and MaxScore are cast from the raw asset, so an asset of another
                    // type throws ClassCastException.
                    minScore = ((AssetBigDecimal) input.getAsset()).getScore();
                } else if (input.equalsParameter(ParameterName.MaxScore)) {
                    maxScore = ((AssetBigDecimal) input.getAsset()).getScore();
                } else if (input.equalsParameter(ParameterName.RoundByAmount)) {
                    BigDecimal roundByAmount = new BigDecimal(input.getAsset(AssetInteger.class).getCount());
                    // Built with the scale read so far; the Scale branch above updates it if Scale
                    // comes later.
                    roundByAmountFormat = new RoundByAmountFormat(scale, roundByAmount);
                } else if (input.equalsParameter(ParameterName.MethodOfLocation)) {
                    methodOfLocation = input.getAsset(AssetString.class).getValue();
                }
            }
        }//end of inputs loop

        // Either bound alone selects the min/max step, which then receives the other bound as
        // null. The rounding format, possibly null, goes to whichever step is chosen.
        if(minScore != null || maxScore != null) {
            testLevelScore = new MinMaxTestLevelScore(roundByAmountFormat, minScore, maxScore);
        } else {
            testLevelScore = new InputTestLevelScore(roundByAmountFormat);
        }
        // parse throws unless scale is 0 to 9, and yields DEFAULT when no method of location was
        // given.
        MethodOfLocationType type = MethodOfLocationType.parse(methodOfLocation, scale);

        //build the conversion functions
        if (_scoreTransformationTable != null) {
            // Without a table the function stays null, so process stores null.
            _conversionFunction = type.create(scale, _scoreTransformationTable.getScoreTransformation());
        }
    }

    @Override
	protected void process() {
        BigDecimal result = null;
        try {
            // A null input score or a null conversion function throws NullPointerException here.
            // It is caught, and result stays null.
            result = _conversionFunction.convert(testLevelScore.getScore(inputTestLevelScore.getScore()));
        } catch (NullPointerException ignore) {
            //ignore there was no path defined
        } catch (ArrayIndexOutOfBoundsException ignore) {
            //ignore there was no path defined
        }

        // Always overwrites the output score, with null after a caught failure.
        getTestLevelScore().setScore(result);
    }
}
