/*
 * Formats a score as characters with a fixed number of decimal places, by passing the score and
 * the stored scale to NumberUtil.formatc.
 */
package org.synorel.skm.oasys.service.snt.asset.score.function.tls.format.impl;

import java.math.BigDecimal;

import org.synorel.skm.oasys.service.snt.asset.score.function.tls.format.ScoreFormat;
import org.synorel.skm.oasys.service.util.format.NumberUtil;

public class DefaultScoreFormat implements ScoreFormat
{

	private static final long serialVersionUID = -7811019023569707459L;

	private int scale;

	/**
	 * The no-argument constructor leaves scale at its default of 0.
	 */
	public DefaultScoreFormat()
	{
	}

	public DefaultScoreFormat(int scale_)
	{
		scale = scale_;
	}
	
	@Override
	public char[] format(BigDecimal score)
	{
		return NumberUtil.formatc(score, scale);
	}
}
