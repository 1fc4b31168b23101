/*
 * Formats a score after scaling it and clamping it to an optional range. The score is scaled with
 * NumberUtil.scale, replaced by minScore or maxScore if it falls outside them, and then formatted
 * at the same scale.
 */
package org.synorel.skm.oasys.service.snt.asset.score.function.tls.format.impl;

import java.math.BigDecimal;

import org.synorel.skm.oasys.service.snt.asset.score.function.tls.format.ScoreFormat;
import org.synorel.skm.oasys.service.util.format.NumberUtil;

public class MinMaxScoreFormat implements ScoreFormat
{

	private static final long serialVersionUID = 5931205604656373325L;

	private int scale;

	private BigDecimal minScore;
	private BigDecimal maxScore;

	public MinMaxScoreFormat()
	{
	}

	public MinMaxScoreFormat(int scale_, BigDecimal minScore_, BigDecimal maxScore_)
	{
		scale = scale_;
		minScore = minScore_;
		maxScore = maxScore_;
	}

	@Override
	public char[] format(BigDecimal score)
	{
		final BigDecimal scaledScore = NumberUtil.scale(score, scale);
		final BigDecimal scoreNormalized;
		// A null bound turns off that side of the clamp. For example, with min 0 and max 100, a
		// scaled 104.5 becomes 100 and 50 passes through unchanged.
		if (minScore != null && minScore.compareTo(scaledScore) > 0)
		{
			scoreNormalized = minScore;
		} else if (maxScore != null && maxScore.compareTo(scaledScore) < 0)
		{
			scoreNormalized = maxScore;
		} else
		{
			scoreNormalized = scaledScore;
		}
		return NumberUtil.formatc(scoreNormalized, scale);
	}

}
