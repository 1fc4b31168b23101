package org.synorel.skm.oasys.service.snt.asset.score.function.ils.ir.numericentryitemscoring;

import java.io.Serializable;

/*******************************************************************************
 * Numeric Entry Scoring Function Interface
 ******************************************************************************/
public interface NumericEntryItemScoringFunction extends Serializable
{
	/**
	 * Scores the numeric entry response.
	 * 
	 * @param aResponse
	 */
	public void score(final char[] aResponse);
}
