/*
 * Clamps a test-level score into an optional minimum and maximum range, after optionally rounding
 * it by amount.
 */
package org.synorel.skm.oasys.service.snt.asset.score.function.tls.conversion.impl;

import java.math.BigDecimal;

import org.synorel.skm.oasys.service.snt.asset.score.function.tls.format.impl.RoundByAmountFormat;

public class MinMaxTestLevelScore implements TestLevelScore {

	private static final long serialVersionUID = -1869274128499111507L;
	private final RoundByAmountFormat _roundByAmountFormat;
	private final BigDecimal _minScore;
	private final BigDecimal _maxScore;

	public MinMaxTestLevelScore(final RoundByAmountFormat roundByAmountFormat, final BigDecimal minScore,
			final BigDecimal maxScore) {
		this._roundByAmountFormat = roundByAmountFormat;
		this._minScore = minScore;
		this._maxScore = maxScore;
	}

	@Override
	public BigDecimal getScore(BigDecimal score) {
		// Rounding comes before clamping, so the bounds are compared against the rounded value.
		if (this._roundByAmountFormat != null) {
			score = this._roundByAmountFormat.getRoundedBDScore(score);
		}

		// The minimum is checked first, and a null bound is skipped. For example, with min 1 and
		// max 5, a score of 7 becomes 5, 0 becomes 1, and 3 passes unchanged.
		if (this._minScore != null && this._minScore.compareTo(score) > 0) {
			return this._minScore;
		} else if (this._maxScore != null && this._maxScore.compareTo(score) < 0) {
			return this._maxScore;
		} else {
			return score;
		}
	}

}
