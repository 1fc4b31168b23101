/*
 * Scores a numeric-entry response by looking it up in the members of the scoring key's key sets.
 * score turns the response into a String and reads the key's equivalence flag. matchAgainstKeySets
 * then walks each key set and its members in order. The first member that matches sets a Right
 * edit code and that set's weight; if none matches, a Wrong edit code and the key's wrong weight
 * are set.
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
 * Match To Key Scoring Function
 ******************************************************************************/
public class MatchToKeyScoringFunction implements Serializable, NumericEntryScoreType
{
	/** Serial ID */
	private static final long	serialVersionUID	= -7440332936854194976L;

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void score(final char[] aResponse, final IRBScoringItem aScoringItem,
		final ItemLevelScore aItemLevelScore)
	{
		final IRBScoringKey lScoringKey = aScoringItem.getScoringKey();
		final boolean lEquiv = lScoringKey.getEquivalentFlag();
		final String lResponse = new String(aResponse);
		matchAgainstKeySets(lScoringKey, aItemLevelScore, lEquiv, lResponse);
	}

	/**
	 * @param aScoringKey
	 * @param aItemLevelScore
	 * @param aEquivFlag
	 * @param aResponse
	 */
	private void matchAgainstKeySets(final IRBScoringKey aScoringKey, final ItemLevelScore aItemLevelScore,
		final boolean aEquivFlag, final String aResponse)
	{
		for (ScoringItemKeySet lKeySet : aScoringKey.getKeySets())
		{
			// The cast expects every key set to be a KeySet; any other implementation throws
			// ClassCastException here.
			for (String lKeySetItem : (((KeySet) lKeySet).getMembers()))
			{
				boolean lWasMatched;
				if (aEquivFlag)
				{
					// Compares values by cross-multiplying, so response "2/4" matches key "1/2"
					// (2*1 = 4*1... i.e. 2*2 = 4*1). A decimal is never matched against a
					// fraction, and non-numeric text makes the BigDecimal parse throw.
					lWasMatched = NumericEntryItemScoringUtils.matchKeyAndResponseFractionEquiv(aResponse,
						lKeySetItem);
				}
				else
				{
					// Needs identical text, so "0.5" does not match ".5".
					lWasMatched = aResponse.equals(lKeySetItem);
				}

				if (lWasMatched)
				{
					aItemLevelScore.setEditCode(EditCodeType.Right.value());
					aItemLevelScore.setScore(lKeySet.getKeySetWeight());
					// Returning keeps the first matching set's weight even if a later set would
					// also match.
					return;
				}
			}
		}
		NumericEntryItemScoringUtils.assignWrongWeight(aScoringKey, aItemLevelScore);
	}
}
