/*
 * Mutable holder for one test-level BigDecimal score, set through the constructor or setScore.
 * refresh ignores its parameters, and an instance built with no arguments returns null until a
 * score is set.
 */
package org.synorel.skm.oasys.service.snt.asset.score.datatype.impl;

import java.math.BigDecimal;

import org.synorel.skm.oasys.service.snt.asset.AssetParameter;
import org.synorel.skm.oasys.service.snt.asset.score.datatype.TestLevelScore;

public class GenTestLevelScore extends TestLevelScore {
	private static final long serialVersionUID = 8071824193019839707L;

	private BigDecimal _score;

	public GenTestLevelScore() {
	}

	public GenTestLevelScore(BigDecimal score) {
		_score = score;
	}

	@Override
	public void refresh(AssetParameter... parameters) {
	}

	@Override
	public BigDecimal getScore() {
		return _score;
	}

	@Override
	public void setScore(BigDecimal score) {
		_score = score;
	}
}
