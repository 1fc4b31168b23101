/*
 * Item-level scoring that ignores its inputs and writes the zero do-not-score value with the Dummy
 * edit code into the output score, and reports itself as dummy.
 */
package org.synorel.skm.oasys.service.snt.asset.score.function.ils;

import org.synorel.skm.oasys.service.module.code.EditCodeType;

public class DoNotScore extends ItemLevelScoring {

	private static final long serialVersionUID = -8583500965765164560L;

	@Override
	protected void refreshInput() {

	}

	@Override
	protected void process() {
		/* Update output parameter */
		itemLevelScore.setScore(DO_NOTSCORE_VALUE);
		itemLevelScore.setEditCode(EditCodeType.Dummy.code());
	}

	@Override
	public boolean isDummy(){
		return true;
	}
}
