/*
 * Pairs one item-level score with its scoring item, so the item's IRT parameters can be returned
 * weighted by the observed score.
 */
package org.synorel.skm.oasys.service.snt.asset.score.function.tls.irt;

import java.io.Serializable;
import java.math.BigDecimal;

import org.synorel.function.irt.input.IrtParam;
import org.synorel.function.irt.input.IrtParamImpl;
import org.synorel.skm.oasys.service.snt.asset.score.datatype.ItemLevelScore;
import org.synorel.skm.oasys.service.snt.asset.score.datatype.item.ScoringItem;

public class ItemLevelScoreItem implements Serializable {
	private static final long serialVersionUID = -8778718056745171819L;

	private ItemLevelScore itemLevelScore;
	private ScoringItem scoringItem;
	
	public ItemLevelScoreItem(){
		
	}
	
	public ItemLevelScoreItem(ItemLevelScore _itemLevelScore,
			ScoringItem _scoringItem) {
		itemLevelScore = _itemLevelScore;
		scoringItem = _scoringItem;
	}

	public IrtParam getIrtParam(boolean usePartialCredit) {
		// The weight, and the partial flag when it applies, are set on the object that
		// scoringItem.getIrtParam returns, and that same object is returned.
		IrtParamImpl param = scoringItem.getIrtParam();
		BigDecimal score = itemLevelScore.getScore();
		param.setWeight(score);
		// This only ever sets partial to true. A flag already set is never cleared here.
		if (usePartialCredit && itemLevelScore.isOmittedNotSeen())
			param.setPartial(true);
		return param;
	}
	
	public ItemLevelScore getItemLevelScore() {
		return itemLevelScore;
	}

	public void setItemLevelScore(ItemLevelScore itemLevelScore) {
		this.itemLevelScore = itemLevelScore;
	}

	public ScoringItem getScoringItem() {
		return scoringItem;
	}

	public void setScoringItem(ScoringItem scoringItem) {
		this.scoringItem = scoringItem;
	}	
}
