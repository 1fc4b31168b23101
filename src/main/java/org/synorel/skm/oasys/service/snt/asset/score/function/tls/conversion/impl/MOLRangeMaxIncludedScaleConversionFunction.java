package org.synorel.skm.oasys.service.snt.asset.score.function.tls.conversion.impl;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.SortedMap;

import org.synorel.skm.oasys.service.util.format.NumberUtil;

/**
 * The value at a key covers scores above it up to and including the next key: keys 1, 2, 3 map 2.5
 * and 3 to key 2's value and 2 to key 1's. The first key maps to itself. No exact match is tried
 * first.
 */
final class MOLRangeMaxIncludedScaleConversionFunction implements
        ConversionFunction {
    private static final long serialVersionUID = 8661139659292205701L;

    final private int _scale;
    final private SortedMap<BigDecimal, BigDecimal> _scoreTransforms;
    final private List<BigDecimal> _keys;

    MOLRangeMaxIncludedScaleConversionFunction(int scale,
            SortedMap<BigDecimal, BigDecimal> scoreTransforms) {
        this._scale = scale;
        this._scoreTransforms = scoreTransforms;
        this._keys = new ArrayList<BigDecimal>(_scoreTransforms.keySet());
    }

    @Override
    public BigDecimal convert(BigDecimal score) {
        BigDecimal result = null;

        score = NumberUtil.round(score, _scale);

        //
        // the specified value is between the begin and end boundary.
        //
        if (score.compareTo(_scoreTransforms.firstKey()) >= 0
                && score.compareTo(_scoreTransforms.lastKey()) <= 0) {
            BigDecimal key = findKeyBelow(score);
            result = _scoreTransforms.get(key);
        }

        return result;
    }

    /**
     *
     * find the key in the specified range
     * where score is greater than the lowest bound and
     * lesser than or equal to the greatest bound
     *
     */
    private BigDecimal findKeyBelow(BigDecimal score) {

        int i, j, m;

        i=0;
        j=_keys.size()-1;
        while (j-i>1) {
            m=i+(j-i)/2;
            // Using >= keeps keys[i] strictly below the score, so a score equal to a key falls to
            // the range of the key before it.
            if (_keys.get(m).compareTo(score) >= 0) j=m; else i=m;
        }
        //get the lower bound key of that range.
        return _keys.get(i);
    }
}
