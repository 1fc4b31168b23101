/*
 * Replaces an item's result with a preset weight and edit code written into the ItemLevelScore
 * given at construction. It can serve as the ReplaceScore the single-selection scorers call.
 */
package org.synorel.skm.oasys.service.snt.asset.score.function.ils.ir.singleselect.impl;

import java.math.BigDecimal;

import org.synorel.skm.oasys.service.snt.asset.score.datatype.ItemLevelScore;
import org.synorel.skm.oasys.service.snt.asset.score.function.ils.ir.singleselect.ReplaceScore;

public class ReplaceScoreImpl implements
		ReplaceScore {

	private static final long serialVersionUID = 7107792097653733149L;
	private ItemLevelScore itemLevelScore;
	private BigDecimal scoreWeight;
	private int editcode;
	
	public ReplaceScoreImpl() {
	}
	
	public ReplaceScoreImpl(ItemLevelScore itemLevelScore, BigDecimal scoreWeight, int editcode) {
		super();
		this.itemLevelScore = itemLevelScore;
		this.scoreWeight = scoreWeight;
		this.editcode = editcode;
	}

	@Override
	public void score() {
		// Overwrites whatever score and edit code were set before; calling it twice leaves the
		// same result.
		itemLevelScore.setScore(scoreWeight);
		itemLevelScore.setEditCode(editcode);
	}

}
