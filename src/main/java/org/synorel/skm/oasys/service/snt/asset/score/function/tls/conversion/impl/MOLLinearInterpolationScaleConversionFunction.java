/*
 * Maps a score through a sorted conversion table, interpolating linearly between the two
 * neighbouring keys when the rounded score has no exact entry. convert rounds to the scale and
 * tries an exact lookup. For scores between the first and last keys it calls interpolate, which
 * binary-searches the key list copied at construction and blends the two neighbouring values.
 */
package org.synorel.skm.oasys.service.snt.asset.score.function.tls.conversion.impl;

import java.math.BigDecimal;
import java.math.MathContext;
import java.util.ArrayList;
import java.util.List;
import java.util.SortedMap;

import org.synorel.skm.oasys.service.util.format.NumberUtil;

final class MOLLinearInterpolationScaleConversionFunction implements ConversionFunction {
    private static final long serialVersionUID = 1885915408205144615L;

    final private int _scale;
    final private SortedMap<BigDecimal, BigDecimal> _scoreTransforms;
    final private List<BigDecimal> _keys;

    MOLLinearInterpolationScaleConversionFunction(int scale, SortedMap<BigDecimal, BigDecimal> scoreTransforms) {
        this._scale = scale;
        this._scoreTransforms = scoreTransforms;
        this._keys = new ArrayList<BigDecimal>(scoreTransforms.keySet());
    }

    @Override
    public BigDecimal convert(BigDecimal score) {
        BigDecimal result;

        score = NumberUtil.round(score, _scale);

        //
        // check if exact match.
        //
        result = _scoreTransforms.get(score);

        // Scores outside the first and last keys get null.
        if (result == null
                && score.compareTo(_scoreTransforms.firstKey()) >= 0
                && score.compareTo(_scoreTransforms.lastKey()) <= 0) {
            result = interpolate(score);
        }

        return result;
    }

    /**
     *
     * linear interpolation of the scaled value of the score given the begin and end keys.
     *
     */
    private BigDecimal interpolate(BigDecimal score) {

        int i, j, m;

        i=0;
        j=_keys.size()-1;
        // Ends with j == i + 1 and keys[i] <= score <= keys[j], so the two keys are distinct and
        // the divisor below is never zero.
        while (j-i>1) {
            m=i+(j-i)/2;
            if (_keys.get(m).compareTo(score) > 0) j=m; else i=m;
        }

        BigDecimal fromKey = _keys.get(i);
        BigDecimal toKey = _keys.get(j);

        BigDecimal fromValue = _scoreTransforms.get(fromKey);
        BigDecimal toValue = _scoreTransforms.get(toKey);

        //toValue - (toValue - fromValue) * (toKey - score) / (toKey - fromKey)
        BigDecimal v1 = toValue.subtract(fromValue);
        BigDecimal k1 = toKey.subtract(score);
        BigDecimal k2 = toKey.subtract(fromKey);
        // The division uses DECIMAL64 precision (16 digits). The interpolated result is not
        // rounded back to the scale.
        BigDecimal v2 = k1.divide(k2, MathContext.DECIMAL64);
        // Example: keys 1 -> 6 and 2.1 -> 5, score 1.55. Then v1 = -1, k1 = 0.55, k2 = 1.1 and v2
        // = 0.5, so the result is 5 - (-0.5) = 5.5.
        BigDecimal result = toValue.subtract(v1.multiply(v2));

        return result;
    }
}
