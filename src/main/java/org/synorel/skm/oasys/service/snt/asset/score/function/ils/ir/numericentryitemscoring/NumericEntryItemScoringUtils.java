package org.synorel.skm.oasys.service.snt.asset.score.function.ils.ir.numericentryitemscoring;

import java.io.Serializable;
import java.math.BigDecimal;
import java.math.BigInteger;

import org.synorel.skm.oasys.service.module.code.EditCodeType;
import org.synorel.skm.oasys.service.snt.asset.score.datatype.ItemLevelScore;
import org.synorel.skm.oasys.service.snt.asset.score.datatype.item.IRBScoringKey;

/*******************************************************************************
 * Numeric Entry Item Scoring Utility Class
 ******************************************************************************/
public class NumericEntryItemScoringUtils implements Serializable
{
	/** Serial ID */
	private static final long	serialVersionUID	= 4345693539436238878L;

	/**
	 * Sets the wrong flag and sets the weight for the wrong answer
	 * 
	 * @param aScoringKey
	 * @param aItemLevelScore
	 */
	public static void assignWrongWeight(final IRBScoringKey aScoringKey, final ItemLevelScore aItemLevelScore)
	{
		// The wrong weight comes from the key itself, not from any key set.
		aItemLevelScore.setEditCode(EditCodeType.Wrong.value());
		aItemLevelScore.setScore(aScoringKey.getWrongWeight());
	}

	/**
	 * Matches the Key and Response item of Fraction Objects
	 * 
	 * @param aResponse
	 *          answered response
	 * @param aKeySetValue
	 *          key from key set defining the scoring logic
	 * @return boolean return true if it was a match otherwise, false.
	 */
	public static boolean matchKeyAndResponseFractionEquiv(final String aResponse, final String aKeySetValue)
	{
		// Values are compared as fractions by cross-multiplying: a/b equals c/d when a*d equals
		// b*c. This avoids division, so no rounding occurs. For example, "2/4" against "1/2" gives
		// 2*2 = 4 and 4*1 = 4, a match. "3" against "6/2" gives 3*2 = 6 and 1*6 = 6, also a match.
		int lKeyIsDec = 0;
		int lRespIsDec = 0;
		int lKeyIsFraction = 0;
		int lRespIsFraction = 0;
		BigDecimal lRespNumer = null;
		BigDecimal lRespDenom = null;
		BigDecimal lKeyNumer = null;
		BigDecimal lKeyDenom = null;

		if (aResponse.contains("/"))
		{
			// Only the first two parts are read. A part that is not a number makes BigDecimal
			// throw NumberFormatException, which reaches the caller.
			String[] lRespParts = aResponse.split("/");
			lRespNumer = new BigDecimal(lRespParts[0].trim());
			lRespDenom = new BigDecimal(lRespParts[1].trim());

			lRespIsFraction = 1;
		}
		else
		{
			// Whole and decimal values are parsed without trimming, unlike fraction parts, so
			// surrounding spaces throw NumberFormatException.
			lRespNumer = new BigDecimal(aResponse);
			lRespDenom = new BigDecimal(BigInteger.ONE);

			if (aResponse.contains("."))
			{
				lRespIsDec = 1;
			}
		}

		if (aKeySetValue.contains("/"))
		{
			String[] lKeyParts = aKeySetValue.split("/");
			lKeyNumer = new BigDecimal(lKeyParts[0].trim());
			lKeyDenom = new BigDecimal(lKeyParts[1].trim());

			lKeyIsFraction = 1;
		}
		else
		{
			lKeyNumer = new BigDecimal(aKeySetValue);
			lKeyDenom = new BigDecimal(BigInteger.ONE);

			if (aKeySetValue.contains("."))
			{
				lKeyIsDec = 1;
			}
		}

		// A decimal never matches a fraction, in either direction, even when the values are equal,
		// so "0.5" against "1/2" is false. A whole number counts as neither and can match both.
		if ((lRespIsDec == 1 && lKeyIsFraction == 1) || (lRespIsFraction == 1 && lKeyIsDec == 1))
		{
			return false;
		}
		else
		{
			BigDecimal leftProduct = lRespNumer.multiply(lKeyDenom);
			BigDecimal rightProduct = lRespDenom.multiply(lKeyNumer);
			// compareTo ignores scale, so "0.50" matches "0.5".
			return leftProduct.compareTo(rightProduct) == 0;
		}
	}

	/**
	 * This method matches the value if it falls within two values
	 * 
	 * @param aResponseValue
	 *          The value to match against the range
	 * @param aRangeMin
	 *          The mininum value of the range
	 * @param aRangeMax
	 *          The maximum value of the range
	 * @param aMinIncluded
	 *          true if the minimum value is included in the comparision.
	 * @param aMaxIncluded
	 *          true if the maximum value is included in the comparision.
	 * @return true if the key matches the response, false otherwise
	 */
	public static boolean matchRangeKeyAndResponseFraction(final String aResponseValue,
		final String aRangeMin, final String aRangeMax, final boolean aMinIncluded, final boolean aMaxIncluded)
	{
		// Bounds use the same cross-multiplied comparison as the exact match. The range counts as
		// fractional if either bound has "/", and as decimal if either bound has ".".
		int lKeyMinIsDec = 0;
		int lKeyMinIsFraction = 0;
		int lKeyMaxIsDec = 0;
		int lKeyMaxIsFraction = 0;
		int lRespIsDec = 0;
		int lRespIsFraction = 0;

		BigDecimal lRespNumer = null;
		BigDecimal lRespDenom = null;
		BigDecimal lKeyMinNumer = null;
		BigDecimal lKeyMinDenom = null;
		BigDecimal lKeyMaxNumer = null;
		BigDecimal lKeyMaxDenom = null;

		if (aResponseValue.contains("/"))
		{
			String[] lRespParts = aResponseValue.split("/");
			lRespNumer = new BigDecimal(lRespParts[0]);
			lRespDenom = new BigDecimal(lRespParts[1]);
			lRespIsFraction = 1;
		}
		else
		{
			lRespNumer = new BigDecimal(aResponseValue);
			lRespDenom = new BigDecimal(BigInteger.ONE);

			if (aResponseValue.contains("."))
			{
				lRespIsDec = 1;
			}
		}

		if (aRangeMin.contains("/"))
		{
			String[] lKeyMinParts = aRangeMin.split("/");
			lKeyMinNumer = new BigDecimal(lKeyMinParts[0].trim());
			lKeyMinDenom = new BigDecimal(lKeyMinParts[1].trim());
			lKeyMinIsFraction = 1;
		}
		else
		{
			lKeyMinNumer = new BigDecimal(aRangeMin);
			lKeyMinDenom = new BigDecimal(BigInteger.ONE);

			if (aRangeMin.contains("."))
			{
				lKeyMinIsDec = 1;
			}
		}

		if (aRangeMax.contains("/"))
		{
			String[] lKeyMaxParts = aRangeMax.split("/");
			lKeyMaxNumer = new BigDecimal(lKeyMaxParts[0].trim());
			lKeyMaxDenom = new BigDecimal(lKeyMaxParts[1].trim());
			lKeyMaxIsFraction = 1;
		}
		else
		{
			lKeyMaxNumer = new BigDecimal(aRangeMax);
			lKeyMaxDenom = new BigDecimal(BigInteger.ONE);
			if (aRangeMax.contains("."))
			{
				lKeyMaxIsDec = 1;
			}
		}

		boolean lIsRangeFraction = (lKeyMinIsFraction == 1 || lKeyMaxIsFraction == 1) ? true : false;
		boolean lIsRangeDecimal = (lKeyMinIsDec == 1 || lKeyMaxIsDec == 1) ? true : false;

		// A decimal response fails against any range with a fractional bound, and a fractional
		// response fails against any range with a decimal bound. Whole-number responses pass this
		// check.
		if ((lRespIsDec == 1 && lIsRangeFraction) || (lRespIsFraction == 1 && lIsRangeDecimal))
		{
			return false; // mixing decimal and fractions
		}
		else if (aMinIncluded && aMaxIncluded)
		{
			// The four branches differ only in >= or > at the minimum and <= or < at the maximum.
			// With max "3/4", a response of "3/4" gives 3*4 = 12 and 4*3 = 12, so it matches only
			// when the maximum is included.
			return ((lRespNumer.multiply(lKeyMinDenom)).compareTo((lRespDenom.multiply(lKeyMinNumer))) >= 0 &&
					(lRespNumer.multiply(lKeyMaxDenom)).compareTo((lRespDenom.multiply(lKeyMaxNumer))) <= 0);
		}
		else if (aMinIncluded)
		{
			return ((lRespNumer.multiply(lKeyMinDenom)).compareTo((lRespDenom.multiply(lKeyMinNumer))) >= 0 &&
					(lRespNumer.multiply(lKeyMaxDenom)).compareTo((lRespDenom.multiply(lKeyMaxNumer))) < 0);

		}
		else if (aMaxIncluded)
		{
			return ((lRespNumer.multiply(lKeyMinDenom)).compareTo((lRespDenom.multiply(lKeyMinNumer))) > 0 &&
					(lRespNumer.multiply(lKeyMaxDenom)).compareTo((lRespDenom.multiply(lKeyMaxNumer))) <= 0);

		}
		else
		{
			return ((lRespNumer.multiply(lKeyMinDenom)).compareTo((lRespDenom.multiply(lKeyMinNumer))) > 0 &&
					(lRespNumer.multiply(lKeyMaxDenom)).compareTo((lRespDenom.multiply(lKeyMaxNumer))) < 0);
		}
	}
}
