/*
 * Stores a formatted test-level score as a char array together with a status string; refresh does
 * nothing, so both come only from the setters.
 */
package org.synorel.skm.oasys.service.snt.asset.score.datatype.impl;

import org.synorel.skm.oasys.service.snt.asset.AssetParameter;
import org.synorel.skm.oasys.service.snt.asset.score.datatype.FormattedTestLevelScore;

public class GenFormattedTestLevelScore extends FormattedTestLevelScore {
	private static final long serialVersionUID = -9068278113527990545L;

	private char[] scores;
	private String status;

	@Override
	public void refresh(AssetParameter[] parameters) {
	}

	/**
	 * Builds a new String on each call; if setScore was never called, the null array makes this
	 * throw NullPointerException.
	 */
	@Override
	public String getScore() {
		return new String(scores);
	}

	public char[] getScoreInChar() {
		return scores;
	}

	@Override
	public void setScore(char[] scores) {
		this.scores = scores;
	}

	public String getStatus() {
		return status;
	}

	@Override
	public void setStatus(String status) {
		this.status = status;
	}

	/**
	 * Returns the same field as getStatus.
	 */
	@Override
	public String getScoreStatus() {
		return this.status;
	}
}
