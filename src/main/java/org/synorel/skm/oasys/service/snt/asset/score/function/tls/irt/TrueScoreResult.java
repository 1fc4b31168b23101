package org.synorel.skm.oasys.service.snt.asset.score.function.tls.irt;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * Output of TrueScoreService: trueScore is the sum over items of element 0 of each TRUESCORE
 * result, and slope is the sum of element 2.
 */
public class TrueScoreResult implements Serializable {

	private static final long serialVersionUID = 9204898091074365336L;
	private BigDecimal trueScore;
	private BigDecimal slope;

	public TrueScoreResult() {
	}

	public TrueScoreResult(BigDecimal trueScore, BigDecimal slope) {
		this.trueScore = trueScore;
		this.slope = slope;
	}

	/**
	 * @return the trueScore
	 */
	public BigDecimal getTrueScore() {
		return this.trueScore;
	}

	/**
	 * @param trueScore
	 *            the trueScore to set
	 */
	public void setTrueScore(BigDecimal trueScore) {
		this.trueScore = trueScore;
	}

	/**
	 * @return the slope
	 */
	public BigDecimal getSlope() {
		return this.slope;
	}

	/**
	 * @param slope
	 *            the slope to set
	 */
	public void setSlope(BigDecimal slope) {
		this.slope = slope;
	}
}
