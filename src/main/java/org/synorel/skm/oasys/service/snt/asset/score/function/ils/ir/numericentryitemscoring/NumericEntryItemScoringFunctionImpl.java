/*
 * Holds the score container and scoring item for one numeric-entry item, and picks a scoring
 * strategy when it is built. The score method later hands work to that strategy. The key's score
 * type selects match-to-key or range scoring from a new factory, and any other type makes the
 * constructor throw. A built instance therefore always has a strategy. Each score call passes the
 * response with the stored item, and the result is written into the stored container.
 */
package org.synorel.skm.oasys.service.snt.asset.score.function.ils.ir.numericentryitemscoring;

import java.io.Serializable;

import org.synorel.skm.oasys.service.OASYSServiceException;
import org.synorel.skm.oasys.service.module.code.NumericAndFractionConstants;
import org.synorel.skm.oasys.service.snt.asset.score.datatype.ItemLevelScore;
import org.synorel.skm.oasys.service.snt.asset.score.datatype.item.IRBScoringItem;

/*******************************************************************************
 * Numeric Entry Item Scoring Function Implementation
 ******************************************************************************/
public class NumericEntryItemScoringFunctionImpl implements Serializable, NumericEntryItemScoringFunction
{
	/** Serial ID */
	private static final long			serialVersionUID	= -7310086763573318981L;

	/** Score container */
	private ItemLevelScore				iItemLevelScore;

	/** Item containing answer keys */
	private IRBScoringItem				iScoringItem;

	/** In this case, it will either be a match to key or range object */
	private NumericEntryScoreType	iScoringObject;

	/**
	 * Constructor
	 * 
	 * @param aItemLevelScore
	 * @param aScoringItem
	 */
	public NumericEntryItemScoringFunctionImpl(final ItemLevelScore aItemLevelScore,
		final IRBScoringItem aScoringItem)
	{
		iItemLevelScore = aItemLevelScore;
		iScoringItem = aScoringItem;

		final NumericEntryScoringObjectFactory lFactory = new NumericEntryScoringObjectFactory();
		final int scoreMethod = this.iScoringItem.getScoringKey().getScoreType();
		// The type is checked before the lookup because HashMap.get returns null for an unknown
		// key, which would only fail later in score.
		if (scoreMethod == NumericAndFractionConstants.MATCH_TO_KEY
				|| scoreMethod == NumericAndFractionConstants.RANGE)
		{
			iScoringObject = lFactory.getObject(scoreMethod);
		}
		else
		{
			throw new OASYSServiceException("Invalid Scoring method:{'" + scoreMethod + "'} for Item: "
					+ this.iScoringItem.getAccNum());
		}
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void score(final char[] aResponse)
	{
		// Both strategies set the edit code and score on every call, so repeated calls overwrite
		// the previous result.
		iScoringObject.score(aResponse, iScoringItem, iItemLevelScore);
	}
}
