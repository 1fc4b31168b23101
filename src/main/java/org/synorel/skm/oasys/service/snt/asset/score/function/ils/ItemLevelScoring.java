/*
 * Base for item-level scoring functions: refresh casts the function output to ItemLevelScore,
 * keeps it in itemLevelScore for process implementations to write into, then calls refreshInput.
 */
package org.synorel.skm.oasys.service.snt.asset.score.function.ils;

import java.math.BigDecimal;

import org.synorel.skm.oasys.service.snt.asset.score.datatype.ItemLevelScore;
import org.synorel.skm.oasys.service.snt.asset.score.function.ScoringFunction;

public abstract class ItemLevelScoring extends ScoringFunction {
	private static final long serialVersionUID = 1507504600703629260L;
	/* Item level score for Do not score constant */
	protected static final BigDecimal DO_NOTSCORE_VALUE = BigDecimal.ZERO;

	/* Item level score */
	protected ItemLevelScore itemLevelScore;

	@Override
	public void refresh() {
		// Throws ClassCastException if the output is not an ItemLevelScore; it must run before
		// refreshInput so subclasses see the current output.
		itemLevelScore = (ItemLevelScore) getOutput();
		refreshInput();
	}

	/**
	 * Returns false by default; DoNotScore overrides it to return true.
	 */
	public boolean isDummy(){
		return false;
	}

	@Override
	public String toString() {
		return super.toString()+ " ItemLevelScoringFunction: " + itemLevelScore;
	}
}
