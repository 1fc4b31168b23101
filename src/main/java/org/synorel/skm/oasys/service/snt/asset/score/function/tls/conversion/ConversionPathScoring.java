/*
 * Converts an input score through one of several conversion tables, choosing the table whose path
 * the score path matches. refreshInput reads the scale, input score, table set, score path and
 * method of location from the input parameters. It then builds one ConversionFunction per table
 * path, held in two parallel arrays ordered like the table's sorted path map. process asks the
 * score path for a match index over those paths, converts the input score with the function at
 * that index, and writes the result into the cached test-level score; the result is null when any
 * piece is missing.
 */
package org.synorel.skm.oasys.service.snt.asset.score.function.tls.conversion;

import java.math.BigDecimal;
import java.util.Map;
import java.util.SortedMap;

import org.synorel.skm.oasys.service.OASYSServiceApplicationException;
import org.synorel.skm.oasys.service.module.code.ParameterName;
import org.synorel.skm.oasys.service.module.resolvetest.transform.CTPath;
import org.synorel.skm.oasys.service.module.resolvetest.transform.ResolveConversionTable;
import org.synorel.skm.oasys.service.snt.asset.AssetParameter;
import org.synorel.skm.oasys.service.snt.asset.score.datatype.Score;
import org.synorel.skm.oasys.service.snt.asset.score.datatype.ScorePath;
import org.synorel.skm.oasys.service.snt.asset.score.datatype.constant.AssetInteger;
import org.synorel.skm.oasys.service.snt.asset.score.datatype.constant.AssetString;
import org.synorel.skm.oasys.service.snt.asset.score.datatype.constant.ScoreTransformationTable;
import org.synorel.skm.oasys.service.snt.asset.score.function.tls.conversion.impl.ConversionFunction;
import org.synorel.skm.oasys.service.snt.asset.score.function.tls.conversion.impl.MethodOfLocationType;

public class ConversionPathScoring extends AbstractConversionScoring {
	private static final long serialVersionUID = -2032805174036633389L;

	private ScorePath _scorePath;
    private ConversionFunction[] _conversionFunctions;
    /**
     * Parallel to _conversionFunctions: index i in both arrays comes from the same table entry, so
     * the index from getMatchIndex selects both the path and its function.
     */
    private CTPath[] _ctPaths;

    @Override
	protected void refreshInput() {
        int scale = 0;
        String methodOfLocation = null;
        ScoreTransformationTable scoreTransformationTable = null;

        // All derived state is cleared first, so a refresh that lacks a parameter does not keep a
        // value from an earlier refresh.
        inputTestLevelScore = null;
        _scorePath = null;
        _conversionFunctions = null;
        _ctPaths = null;

        if (inputParameters != null) {
            for (AssetParameter input : inputParameters) {
                if (input.equalsParameter(ParameterName.Scale)) {
                    // Scale stays 0 when absent; if a parameter name appears more than once, the
                    // last occurrence wins.
                    scale = input.getAsset(AssetInteger.class).getCount();
                } else if (input.equalsParameter(ParameterName.TestLevelScoreNo)) {
                    inputTestLevelScore = input.getAsset(Score.class);

                } else if (input.equalsParameter(ParameterName.ConversionTable)) {
                    scoreTransformationTable = input.getAsset(ScoreTransformationTable.class);
                } else if (input.equalsParameter(ParameterName.Path)) {
                    _scorePath = input.getAsset(ScorePath.class);
                } else if (input.equalsParameter(ParameterName.MethodOfLocation)) {
                    methodOfLocation = input.getAsset(AssetString.class).getValue();
                }
            }
        }//end of inputs loop

        // The score path is the only required input here; a missing table or input score just
        // leads to a null result in process.
        if (_scorePath == null) {
            throw new OASYSServiceApplicationException("Score Path is a required parameter for " + getClass().getSimpleName());
        }
        // parse throws unless scale is 0 to 9, and returns DEFAULT when no method of location was
        // given.
        MethodOfLocationType type = MethodOfLocationType.parse(methodOfLocation, scale);

        //build the conversion functions
        if (scoreTransformationTable != null) {
            // Without a table both arrays stay null, so process hits a NullPointerException,
            // catches it and stores null.
            buildConversionFunctions(scoreTransformationTable, type, scale);
        }
    }

    private void buildConversionFunctions(ScoreTransformationTable scoreTransformationTable, MethodOfLocationType type, int scale) {
        SortedMap<CTPath, ResolveConversionTable> scoreTransformationPath = scoreTransformationTable.getScoreTransformationPath();

        // Both arrays are sized from the same map, so every path gets exactly one function.
        _conversionFunctions = new ConversionFunction[scoreTransformationPath.size()];
        _ctPaths = new CTPath[scoreTransformationPath.size()];

        int idx = 0;
        for (Map.Entry<CTPath, ResolveConversionTable> entry : scoreTransformationPath.entrySet()) {
            _ctPaths[idx] = entry.getKey();
            // Each function uses the same scale and method of location; only the conversion table
            // differs per path. The sorted map's iteration order fixes each index.
            _conversionFunctions[idx++] = type.create(scale, entry.getValue().getConversionTable());
        }
    }

    @Override
	protected void process() {
        BigDecimal result = null;
        try {
            // An index outside the arrays throws ArrayIndexOutOfBoundsException. Null arrays or a
            // null input score throw NullPointerException. Both are caught below, leaving result
            // null.
            int conversionIdx = _scorePath.getMatchIndex(_ctPaths);

            result = _conversionFunctions[conversionIdx].convert(inputTestLevelScore.getScore());
        } catch (NullPointerException ignore) {
            //ignore there was no path defined
        } catch (ArrayIndexOutOfBoundsException ignore) {
            //ignore there was no path defined
        }

        // The output score is set on every call, to null after a caught failure, so no stale
        // result from an earlier process call survives.
        getTestLevelScore().setScore(result);
    }
}
