/*
 * Maps a score through a sorted conversion table, falling back to the value of the next key above
 * when the rounded score has no exact entry. convert rounds to the scale, tries an exact lookup,
 * and for scores between the first and last keys calls findKeyAbove, a binary search over the key
 * list copied at construction.
 */
package org.synorel.skm.oasys.service.snt.asset.score.function.tls.conversion.impl;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.SortedMap;

import org.synorel.skm.oasys.service.util.format.NumberUtil;

final class MOLHighestScaleConversionFunction implements ConversionFunction {
    private static final long serialVersionUID = -1658945885950351353L;

    final private int _scale;
    final private SortedMap<BigDecimal, BigDecimal> _scoreTransforms;
    final private List<BigDecimal> _keys;

    MOLHighestScaleConversionFunction(int scale, SortedMap<BigDecimal, BigDecimal> scoreTransforms) {
        this._scale = scale;
        this._scoreTransforms = scoreTransforms;
        this._keys = new ArrayList<BigDecimal>(_scoreTransforms.keySet());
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
            // With keys 1, 2.1 and 2.2 at scale 2, score 2.15 has no entry, so 2.2's value is
            // returned.
            result = _scoreTransforms.get(findKeyAbove(score));
        }

        return result;
    }

    /**
     *
     * find the smallest key that is greater than the specified input score.
     *
     */
    private BigDecimal findKeyAbove(BigDecimal score) {

        int i, j, m;

        i=0;
        j=_keys.size()-1;
        // Keeps keys[i] <= score <= keys[j] until j == i + 1. Since exact matches were handled in
        // convert, keys[j] is the smallest key above the score.
        while (j-i>1) {
            m=i+(j-i)/2;
            if (_keys.get(m).compareTo(score) > 0) j=m; else i=m;
        }
        //get the key that is greater than the score.
        return _keys.get(j);
    }
}
