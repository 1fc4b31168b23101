/*
 * Maps a score through a sorted conversion table, falling back to the value of the nearest key
 * when the rounded score has no exact entry. convert rounds the score to the scale and looks it up
 * directly. Only for scores between the first and last keys does it call findClosestKey, which
 * binary-searches the key list copied at construction.
 */
package org.synorel.skm.oasys.service.snt.asset.score.function.tls.conversion.impl;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;
import java.util.SortedMap;

import org.synorel.skm.oasys.service.util.format.NumberUtil;

final class MOLClosestScaleConversionFunction implements ConversionFunction {
	private static final long serialVersionUID = 1885915408205144615L;

	final private int _scale;
    final private SortedMap<BigDecimal, BigDecimal> _scoreTransforms;
    final private List<BigDecimal> _keys;

    MOLClosestScaleConversionFunction(int scale, SortedMap<BigDecimal, BigDecimal> scoreTransforms) {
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

        // Scores below the first key or above the last key get null.
        if (result == null
                && score.compareTo(_scoreTransforms.firstKey()) >= 0
                && score.compareTo(_scoreTransforms.lastKey()) <= 0) {
            result = _scoreTransforms.get(findClosestKey(score));
        }

        return result;
    }

    /**
     *
     * find the closest possible key to the specified input score.
     */
    private BigDecimal findClosestKey(BigDecimal score) {

        int i, j, m;

        i=0;
        j=_keys.size()-1;
        // Keeps keys[i] <= score <= keys[j] and ends with j == i + 1, so the score lies between
        // two neighbouring keys.
        while (j-i>1) {
            m=i+(j-i)/2;
            if (_keys.get(m).compareTo(score) > 0) j=m; else i=m;
        }
        //get the closest key
        BigDecimal fromKey =_keys.get(i);
        BigDecimal toKey =_keys.get(j);

        BigDecimal k1 = score.subtract(fromKey).setScale(_scale, RoundingMode.HALF_UP);
        BigDecimal k2 = toKey.subtract(score).setScale(_scale, RoundingMode.HALF_UP);

        // Ties go to the upper key. With keys 2.0 and 2.4 at scale 1, score 2.2 gives k1 = k2 =
        // 0.2, so 2.4 is returned; score 2.1 gives k1 = 0.1 and k2 = 0.3, so 2.0 is returned.
        if (k2.subtract(k1).compareTo(BigDecimal.ZERO) > 0) {
            return fromKey;
        }

        return toKey;
    }
}
