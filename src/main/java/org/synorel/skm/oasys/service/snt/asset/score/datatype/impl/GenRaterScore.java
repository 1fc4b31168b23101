/*
 * Holds a rater's score as raw text and as a parsed BigDecimal, a rounded score in the same two
 * forms, a result type code and the rater id. The text setters parse as they store. The BigDecimal
 * setters change only the number and leave the text as it was, so the two forms can disagree. The
 * rater id comes from refresh or from setRaterId.
 */
package org.synorel.skm.oasys.service.snt.asset.score.datatype.impl;

import java.math.BigDecimal;

import org.synorel.skm.oasys.service.module.code.ParameterName;
import org.synorel.skm.oasys.service.snt.asset.AssetParameter;
import org.synorel.skm.oasys.service.snt.asset.score.datatype.RaterScore;
import org.synorel.skm.oasys.service.snt.asset.score.datatype.constant.AssetString;
import org.synorel.skm.oasys.service.snt.asset.score.function.tls.irt.InverseTCC;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class GenRaterScore extends RaterScore {
	private static final long serialVersionUID = -6355891548632329440L;
	private static final Logger logger = LoggerFactory
			.getLogger(InverseTCC.class);

	String raterScore;
	BigDecimal bigDecimalRaterScore;
	String resultTypeCode;
	String roundedRaterScore;
	BigDecimal bigDecimalRoundedRaterScore;

	public void setBigDecimalRaterScore(BigDecimal bigDecimalRaterScore) {
		this.bigDecimalRaterScore = bigDecimalRaterScore;
	}

	@Override
	public void refresh(AssetParameter[] parameters) {
		// Scans every parameter and takes the rater id from any parameter named RaterId, whose
		// asset must be an AssetString; other parameters are ignored.
		for (int i = 0; i < parameters.length; i++) {
			if (parameters[i].equalsParameter(ParameterName.RaterId)) {
				this.raterId = ((AssetString) parameters[i].getAsset())
						.getValue();
			}
		}
	}

	@Override
	public char[] getRaterScore() {
		// Gives an empty array, never null, when no score text has been set.
		return raterScore != null ? raterScore.toCharArray() : new char[0];
	}

	public void setRaterScore(String raterScore) {
		this.raterScore = raterScore;

		// Every exception is caught, so null text leaves a null number instead of failing; for
		// example "3 " parses to 3 and "x" gives null.
		try {
			this.bigDecimalRaterScore = new BigDecimal(raterScore.trim());
		} catch (Exception e) {
			this.bigDecimalRaterScore = null;
		}
	}

	@Override
	public BigDecimal getBigDecimalRaterScore() {
		return bigDecimalRaterScore;
	}

	@Override
	public String getResultTypeCode() {
		return resultTypeCode;
	}

	public void setResultTypeCode(String resultTypeCode) {
		this.resultTypeCode = resultTypeCode;
	}

	public void setRaterId(String raterId) {
		this.raterId = raterId;
	}

	@Override
	public String getRaterScoreString() {
		return this.raterScore;
	}

	@Override
	public char[] getRoundedRaterScore() {
		// Empty array rather than null when no rounded text is set.
		return roundedRaterScore != null ? roundedRaterScore.toCharArray()
				: new char[0];
	}

	public void setRoundedRaterScore(String roundedRaterScore) {
		this.roundedRaterScore = roundedRaterScore;

		try {
			// Null or empty text clears the number without parsing; other unparseable text also
			// leaves it null.
			if (roundedRaterScore != null && roundedRaterScore.length() > 0) {
				this.bigDecimalRoundedRaterScore = new BigDecimal(
						roundedRaterScore.trim());
			} else {
				this.bigDecimalRoundedRaterScore = null;
			}

		} catch (NumberFormatException e) {
			this.bigDecimalRoundedRaterScore = null;
		}
	}

	@Override
	public BigDecimal getBigDecimalRoundedRaterScore() {
		return this.bigDecimalRoundedRaterScore;
	}

	public void setBigDecimalRoundedRaterScore(
			BigDecimal bigDecimalRoundedRaterScore) {
		this.bigDecimalRoundedRaterScore = bigDecimalRoundedRaterScore;
	}
}
