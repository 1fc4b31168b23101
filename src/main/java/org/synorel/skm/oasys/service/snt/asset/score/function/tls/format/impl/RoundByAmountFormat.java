/*
 * Rounds the part of a score below ten to the nearest multiple of a step amount, then prints the
 * result. The constructor builds roundByMap, a sorted map from each midpoint lower bound to the
 * multiple it rounds to. getRoundedBDScore splits the score into its tens part and its remainder,
 * rounds the remainder through the map's floor entry, and adds the two back together.
 */
package org.synorel.skm.oasys.service.snt.asset.score.function.tls.format.impl;

import java.math.BigDecimal;
import java.math.MathContext;
import java.math.RoundingMode;
import java.util.NavigableMap;
import java.util.TreeMap;

import org.synorel.skm.oasys.service.OASYSServiceException;
import org.synorel.skm.oasys.service.snt.asset.score.function.tls.format.ScoreFormat;

/**
 * Rounds score by given amount
 */
public class RoundByAmountFormat implements ScoreFormat {
	private static final long serialVersionUID = 1767891632047265740L;

	private MathContext mathContext;

	private NavigableMap<BigDecimal, BigDecimal> roundByMap;

	public MathContext getMathContext() {
		return mathContext;
	}

	public void setMathContext(MathContext _mathContext) {
		mathContext = _mathContext;
	}

	public RoundByAmountFormat() {
	}

	public RoundByAmountFormat(int _precision, BigDecimal _roundBy) {
		// Must be set before the map is built, because getRoundByScaleMap reads its precision.
		mathContext = new MathContext(_precision, RoundingMode.UP);
		roundByMap = getRoundByScaleMap(_roundBy);
		if (roundByMap.isEmpty())
			throw new OASYSServiceException("Error: rounding criteria could not be determined (roundByMap is empty)");
	}

	@Override
	public char[] format(BigDecimal score) {
		return getRoundedScore(score);
	}

	public NavigableMap<BigDecimal, BigDecimal> getRoundByScaleMap(BigDecimal _scale) {
		NavigableMap<BigDecimal, BigDecimal> result = new TreeMap<BigDecimal, BigDecimal>();
		BigDecimal currentScale = BigDecimal.ZERO;
		int i = -1;
		MathContext tmpContext = new MathContext(Math.max(mathContext.getPrecision(), 2), RoundingMode.HALF_UP);
		BigDecimal step = _scale.divide(new BigDecimal("2.0"), tmpContext);
		// With a roundBy of 0.5, the step is 0.25 and the entries run 0→0, 0.25→0.5, …, 9.75→10,
		// where the last multiple is capped at ten. A remainder of 3.3 floors to key 3.25 and
		// becomes 3.5.
		while (currentScale.compareTo(BigDecimal.TEN) < 0) {
			currentScale = _scale.multiply(new BigDecimal(++i), tmpContext).min(BigDecimal.TEN);
			result.put(currentScale.subtract(step).max(BigDecimal.ZERO), currentScale);
		}
		return result;
	}

	public char[] getRoundedScore(BigDecimal score) {
		return getRoundedBDScore(score).toString().toCharArray();
	}

	public BigDecimal getRoundedBDScore(BigDecimal score) {
		BigDecimal last = score.remainder(BigDecimal.TEN);
		BigDecimal firstDigit = score.subtract(last);
		BigDecimal lastRounded = roundByMap.floorEntry(last).getValue();
		// Sets the scale to the precision value with no rounding mode. With precision 1, 20 + 3.5
		// gives 23.5.
		BigDecimal rounded = firstDigit.add(lastRounded).setScale(mathContext.getPrecision());
		return rounded;
	}
}
