/*
 * Scores a numeric-entry response against range key sets. Each set's first two members are the
 * minimum and maximum, and its flags say whether each end is included. Sets are tried in order.
 * The first range that contains the response sets a Right edit code and that set's weight;
 * otherwise a Wrong edit code and the key's wrong weight are set.
 */
package org.synorel.skm.oasys.service.snt.asset.score.function.ils.ir.numericentryitemscoring;

import java.io.Serializable;

import org.synorel.skm.oasys.service.module.code.EditCodeType;
import org.synorel.skm.oasys.service.snt.asset.score.datatype.ItemLevelScore;
import org.synorel.skm.oasys.service.snt.asset.score.datatype.item.IRBScoringItem;
import org.synorel.skm.oasys.service.snt.asset.score.datatype.item.IRBScoringKey;
import org.synorel.skm.oasys.service.snt.asset.score.datatype.item.KeySet;
import org.synorel.skm.oasys.service.snt.asset.score.datatype.item.ScoringItemKeySet;

/*******************************************************************************
 * Range Key Scoring Function
 ******************************************************************************/
public class RangeKeyScoringFunction implements Serializable, NumericEntryScoreType
{
	/** Serial ID */
	private static final long	serialVersionUID	= 4688259502224308453L;

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void score(final char[] aResponse, final IRBScoringItem aScoringItem,
		final ItemLevelScore aItemLevelScore)
	{
		final IRBScoringKey lScoringKey = aScoringItem.getScoringKey();
		final String lResponse = new String(aResponse);

		final ScoringItemKeySet[] lScoringKeySet = lScoringKey.getKeySets();
		for (int i = 0; i < lScoringKeySet.length; i++)
		{
			// Every key set must be a KeySet, or the cast throws ClassCastException.
			KeySet lKeySet = (KeySet) lScoringKeySet[i];
			if (matchesRangeKey(lKeySet, lResponse))
			{
				aItemLevelScore.setEditCode(EditCodeType.Right.value());
				aItemLevelScore.setScore(lScoringKeySet[i].getKeySetWeight());
				// Returning keeps the first matching range's weight when ranges overlap.
				return;
			}
		}
		NumericEntryItemScoringUtils.assignWrongWeight(lScoringKey, aItemLevelScore);
	}

	/**
	 * @param aKeySet
	 * @param aResponse
	 * @return true if the response falls within the key set's range
	 */
	private boolean matchesRangeKey(KeySet aKeySet, final String aResponse)
	{
		// The members array needs at least two entries, otherwise indexing throws.
		final String[] lKeyParts = aKeySet.getMembers();
		// Bounds are compared by cross-multiplying. For response "3/4", min "1/2" and max "1" with
		// both ends included, 3*2=6 >= 4*1 and 3*1=3 <= 4*1, so it matches. A decimal response
		// against a fraction bound, or a fraction against a decimal bound, never matches.
		return NumericEntryItemScoringUtils.matchRangeKeyAndResponseFraction(aResponse, lKeyParts[0].trim(),
			lKeyParts[1].trim(), aKeySet.getMinIncluded(), aKeySet.getMaxIncluded());
	}
}
