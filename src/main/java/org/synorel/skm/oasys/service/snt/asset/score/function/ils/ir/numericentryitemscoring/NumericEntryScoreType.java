package org.synorel.skm.oasys.service.snt.asset.score.function.ils.ir.numericentryitemscoring;

import java.io.Serializable;

import org.synorel.skm.oasys.service.snt.asset.score.datatype.ItemLevelScore;
import org.synorel.skm.oasys.service.snt.asset.score.datatype.item.IRBScoringItem;

/*******************************************************************************
 * Interface for Numeric Enty Score Types
 ******************************************************************************/
public interface NumericEntryScoreType extends Serializable
{
	/**
	 * Scoreable method for Numeric Entry Types
	 * 
	 * @param aResponse
	 * @param aScoringItem
	 * @param aItemLevelScore
	 */
	public void score(final char[] aResponse, final IRBScoringItem aScoringItem,
		final ItemLevelScore aItemLevelScore);
}
