/*
 * Converts a score by rounding it to a fixed scale and looking the rounded value up in a sorted
 * table of transforms.
 */
package org.synorel.skm.oasys.service.snt.asset.score.function.tls.conversion.impl;

import java.math.BigDecimal;
import java.util.SortedMap;

import org.synorel.skm.oasys.service.util.format.NumberUtil;

final class ScaleConversionFunction implements ConversionFunction {
	private static final long serialVersionUID = 7920633659690714617L;
	private final int _scale;
	private final SortedMap<BigDecimal, BigDecimal> _scoreTransforms;

	ScaleConversionFunction(final int scale, final SortedMap<BigDecimal, BigDecimal> scoreTransforms) {
		this._scale = scale;
		this._scoreTransforms = scoreTransforms;
	}

	@Override
	public BigDecimal convert(final BigDecimal score) {
		// A rounded score with no matching key yields null rather than an error.
		return this._scoreTransforms.get(NumberUtil.round(score, this._scale));
	}

}
