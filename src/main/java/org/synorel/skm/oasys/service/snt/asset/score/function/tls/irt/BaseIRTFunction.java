/*
 * Shared helpers for IRT scoring functions that hold an IRTFunctionParam. Each item-level score is
 * paired with the scoring item at the same index in the parameter's item list, and items flagged
 * omitted or not seen can be dropped. The pairs are turned into IrtParam inputs, and item
 * probabilities are computed at given theta nodes.
 */
package org.synorel.skm.oasys.service.snt.asset.score.function.tls.irt;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.synorel.function.irt.IrtFunction;
import org.synorel.function.irt.input.IrtParam;
import org.synorel.skm.oasys.service.snt.asset.score.datatype.ItemLevelScore;
import org.synorel.skm.oasys.service.snt.asset.score.datatype.item.ScoringItem;

public abstract class BaseIRTFunction implements Serializable {
	private static final long serialVersionUID = -9181559741613076360L;

	protected IRTFunctionParam irtFunctionParam;

	public BaseIRTFunction(){
	}
	
	protected BaseIRTFunction(IRTFunctionParam _irtFunctionParam) {
		irtFunctionParam = _irtFunctionParam;
	}
	
	protected ArrayList<ScoringItem> retrieveSeenScoringItems(ItemLevelScore [] _itemLevelScores) {
		ArrayList<ScoringItem> result = new ArrayList<ScoringItem>();
		ArrayList<ScoringItem> itemLevScoringItems = irtFunctionParam.getScoringItems();
		// Index i of the scores must match index i of getScoringItems. An item list shorter than
		// the score array throws IndexOutOfBoundsException.
		for (int i = 0; i < _itemLevelScores.length; i ++) {
			if (!_itemLevelScores[i].isOmittedNotSeen())
				result.add(itemLevScoringItems.get(i));
		}
		return result;
	}

	protected ArrayList<ItemLevelScoreItem> retrieveSeenItemLevelScoreItems(ItemLevelScore [] _itemLevelScores) {
		ArrayList<ItemLevelScoreItem> result = new ArrayList<ItemLevelScoreItem>();
		ArrayList<ScoringItem> itemLevScoringItems = irtFunctionParam.getScoringItems();
		for (int i = 0; i < _itemLevelScores.length; i ++) {
			if (!_itemLevelScores[i].isOmittedNotSeen())
				result.add(new ItemLevelScoreItem(_itemLevelScores[i], itemLevScoringItems.get(i)));
		}
		return result;
	}
	
	protected ArrayList<ItemLevelScoreItem> getItemLevelScoreItems(ItemLevelScore [] _itemLevelScores) {
		ArrayList<ItemLevelScoreItem> result = new ArrayList<ItemLevelScoreItem>();
		ArrayList<ScoringItem> itemLevScoringItems = irtFunctionParam.getScoringItems();
		for (int i = 0; i < _itemLevelScores.length; i ++) {
			result.add(new ItemLevelScoreItem(_itemLevelScores[i], itemLevScoringItems.get(i)));
		}
		return result;
	}

	protected List<IrtParam> getIrtParams(List<ItemLevelScoreItem> _itemLevelScoreItems) {
		List<IrtParam> result = new ArrayList<IrtParam>();
		for (ItemLevelScoreItem itemLevelScoreItem:_itemLevelScoreItems) {
			// Passing false means omitted items are never marked partial here. Each param's weight
			// is still set to the item's score.
			result.add(itemLevelScoreItem.getIrtParam(false));
		}
		return result;
	}
	
	/**
	 * Calls the probability service for every item at every node. Its results are not kept in this
	 * method.
	 */
	protected void initItemProbabilities(BigDecimal[] _thetasNodes) {
		ArrayList<ScoringItem> itemList = irtFunctionParam.getScoringItems();
		IrtFunction probirt = irtFunctionParam.getItemProbabilitiesService();
		// The integer score type is mapped to one category type, which is then used for all items.
		IrtFunction.CategoryType categoryType = IrtFunction.CategoryType.parse(irtFunctionParam.getPolyItemScoreType());
		for (ScoringItem item : itemList) {
			for (BigDecimal node : _thetasNodes) {
				probirt.calculate(item.getIrtParam(), node, categoryType);
			}
		}
	}
}
