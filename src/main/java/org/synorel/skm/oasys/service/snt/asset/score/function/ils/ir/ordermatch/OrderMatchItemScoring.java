/*
 * Scores an order-match item by rebuilding the order a response gave and testing it against each
 * key set in turn. refreshInput first runs the superclass refresh, then builds one
 * OrderMatchScoreFunction per key set of scoringKey, in key-set order. score turns the raw rows
 * into values ordered by position and returns the weight of the first function that matches, or
 * null when none does.
 */
package org.synorel.skm.oasys.service.snt.asset.score.function.ils.ir.ordermatch;

import java.math.BigDecimal;
import java.util.Collection;
import java.util.TreeMap;

import org.synorel.skm.oasys.service.module.code.CommonCodeString;
import org.synorel.skm.oasys.service.snt.asset.score.datatype.item.KeySet;
import org.synorel.skm.oasys.service.snt.asset.score.datatype.item.ScoringItemKeySet;
import org.synorel.skm.oasys.service.snt.asset.score.function.ils.ir.IRScoring;

public class OrderMatchItemScoring extends IRScoring {
	private static final long serialVersionUID = 5668507847298798537L;

	private OrderMatchScoreFunction[] scoreFunctions = null;

	@Override
	protected void refreshInput() {
		super.refreshInput();
		// refreshInput must have run before score, since scoreFunctions stays null until then.
		ScoringItemKeySet[] keySets = scoringKey.getKeySets();
		scoreFunctions = new OrderMatchScoreFunction[keySets.length];
		for(int i=0;i<keySets.length;i++){
			scoreFunctions[i] = new OrderMatchScoreFunction((KeySet) keySets[i]);
		}
		
	}

	@Override
	protected BigDecimal score(char[][] responses) {
		
		Integer[] sortedValues = sortedValues(responses);
		
		BigDecimal score = null;
		// The first matching key set wins, so key-set order decides which weight is returned when
		// several key sets accept the same order.
		for (OrderMatchScoreFunction scoreFunction : scoreFunctions) {
			score = scoreFunction.score(sortedValues);
			if (score != null) {
				break;
			}
		}
		
		return score;
	}

	
	private Integer[] sortedValues(char[][] response) {
		Collection<Integer> collection = toSortedMap(response).values();
		return collection.toArray(new Integer[collection.size()]);
	}

	/**
	 * Each row is split into value then position. For example, value 7 at position 2 and value 4
	 * at position 1 give the map {1=4, 2=7} and the array [4, 7]. A repeated position keeps only
	 * the last row's value. A row without a separator throws ArrayIndexOutOfBoundsException, and
	 * non-numeric parts throw NumberFormatException.
	 */
	private TreeMap<Integer, Integer> toSortedMap(char[][] response) {
		TreeMap<Integer, Integer> updates = new TreeMap<Integer, Integer>();
		for (char[] responseChar : response) {
			String k = new String(responseChar);
			String[] keys = k.split(CommonCodeString.FIELD_SEPARATOR.code());
			updates.put(Integer.valueOf(keys[1]), Integer.valueOf(keys[0]));
		}
		return updates;
	}

}
