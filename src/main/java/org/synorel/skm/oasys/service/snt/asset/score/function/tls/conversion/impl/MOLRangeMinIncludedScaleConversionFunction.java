/*
 * Maps a score through a sorted conversion table, falling back to the value of the greatest key
 * strictly below the score when the rounded score has no exact entry. convert rounds to the scale,
 * tries an exact lookup, and for scores between the first and last keys calls findKeyBelow, a
 * binary search over the key list copied at construction.
 */
package org.synorel.skm.oasys.service.snt.asset.score.function.tls.conversion.impl;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.SortedMap;

import org.synorel.skm.oasys.service.util.format.NumberUtil;

final class MOLRangeMinIncludedScaleConversionFunction implements
        ConversionFunction {
    private static final long serialVersionUID = 8661139659292205701L;

    final private int _scale;
    final private SortedMap<BigDecimal, BigDecimal> _scoreTransforms;
    final private List<BigDecimal> _keys;

    MOLRangeMinIncludedScaleConversionFunction(int scale,
            SortedMap<BigDecimal, BigDecimal> scoreTransforms) {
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

        // Scores outside the first and last keys get null. For example, with keys 1, 2.1 and 2.2,
        // score 2.15 returns 2.1's value.
        if (result == null
                && score.compareTo(_scoreTransforms.firstKey()) >= 0
                && score.compareTo(_scoreTransforms.lastKey()) <= 0) {
            result = _scoreTransforms.get(findKeyBelow(score));
        }

        return result;
    }

    /**
     *
     * find the greatest key that is smaller than the specified input score.
     *
     */
    private BigDecimal findKeyBelow(BigDecimal score) {

        int i, j, m;

        i=0;
        j=_keys.size()-1;
        while (j-i>1) {
            m=i+(j-i)/2;
            // A key equal to the score moves j, so the search keeps keys[i] < score <= keys[j]
            // (apart from the first key) and ends with j == i + 1.
            if (_keys.get(m).compareTo(score) >= 0) j=m; else i=m;
        }
        return _keys.get(i);
    }
}
