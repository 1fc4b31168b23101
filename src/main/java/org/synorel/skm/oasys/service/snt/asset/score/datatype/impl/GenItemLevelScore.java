/*
 * Plain holder for item-level scoring results: edit code, a numeric score with its raw text, key
 * set, response count and a one-character response format. refresh does nothing, so every value
 * comes from the setters.
 */
package org.synorel.skm.oasys.service.snt.asset.score.datatype.impl;

import java.math.BigDecimal;

import org.synorel.skm.oasys.service.snt.asset.AssetParameter;
import org.synorel.skm.oasys.service.snt.asset.score.datatype.ItemLevelScore;

public class GenItemLevelScore extends ItemLevelScore {
	private static final long serialVersionUID = 7592158515652618973L;

	private int editCode;
	private BigDecimal score;
	private String scoreString;
	private int iKeySet;
	private int nResponse;
	private char responseFormat;

	@Override
	public void refresh(AssetParameter[] parameters) {
	}

	@Override
	public int getEditCode() {
		return editCode;
	}

	@Override
	public void setEditCode(int editCode) {
		this.editCode = editCode;
	}

	@Override
	public BigDecimal getScore() {
		return score;
	}

	/**
	 * Sets only the number; the text returned by getScoreString stays whatever was set before.
	 */
	@Override
	public void setScore(BigDecimal score) {
		this.score = score;
	}

	/**
	 * Keeps the raw text and parses a trimmed copy, so " 2.5 " yields 2.5. Unparseable text leaves
	 * the number null but keeps the text. A null argument throws NullPointerException from trim,
	 * since only NumberFormatException is caught.
	 */
	@Override
	public void setScore(String score) {
		this.scoreString = score;

		try {
			this.score = new BigDecimal(score.trim());
		} catch (NumberFormatException e) {
			this.score = null;
		}
	}

	@Override
	public String getScoreString() {
		return scoreString;
	}

	public int getIKeySet() {
		return iKeySet;
	}

	@Override
	public void setIKeySet(int iKeySet) {
		this.iKeySet = iKeySet;
	}

	public int getNResponse() {
		return nResponse;
	}

	@Override
	public void setNResponse(int nResponse) {
		this.nResponse = nResponse;
	}

	public char getResponseFormat() {
		return responseFormat;
	}

	@Override
	public void setResponseFormat(char responseFormat) {
		this.responseFormat = responseFormat;
	}
}
