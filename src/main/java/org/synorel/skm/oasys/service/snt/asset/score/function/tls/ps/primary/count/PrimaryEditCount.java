/*
 * Counts how many LicName item scores carry one given edit code and writes that count to the
 * output count. refreshInput fills the code and item fields from the input parameters, and process
 * reads them.
 */
package org.synorel.skm.oasys.service.snt.asset.score.function.tls.ps.primary.count;

import java.util.ArrayList;
import java.util.List;

import org.synorel.skm.oasys.service.module.code.ParameterName;
import org.synorel.skm.oasys.service.snt.asset.score.datatype.ItemLevelScore;
import org.synorel.skm.oasys.service.snt.asset.score.datatype.constant.AssetInteger;
import org.synorel.skm.oasys.service.snt.asset.score.function.tls.ps.PSCountScoring;

public class PrimaryEditCount extends PSCountScoring {
	private static final long serialVersionUID = 6213177296723408446L;

	/**
	 * Starts at 0 and is overwritten only by an EditCode parameter. If several EditCode parameters
	 * are present, the last one wins.
	 */
	private int editCode = 0;
	private ItemLevelScore[] ilScores = null;

	@Override
	public void refreshInput() {
		List<ItemLevelScore> ilsList = new ArrayList<ItemLevelScore>();

		if (inputParameters != null) {
			for (int i = 0; i < inputParameters.length; i++) {
				if (inputParameters[i].equalsParameter(ParameterName.LicName)) {
					ilsList.add((ItemLevelScore) inputParameters[i].getAsset());
				} else if (inputParameters[i].equalsParameter(ParameterName.EditCode)) {
					editCode = ((AssetInteger) inputParameters[i].getAsset()).getCount();
				}

			}
		}
		// Rebuilt on each refresh and never null afterwards, so no items gives a count of 0.
		ilScores = ilsList.toArray(new ItemLevelScore[0]);
	}

	@Override
	public void process() {
		int editCount = 0;
		try {
			// A null item ends the loop through the empty catch, and the count reached so far is
			// still written out.
			for (ItemLevelScore ils : ilScores) {
				if (editCode == ils.getEditCode()) {
					editCount++;
				}
			}
		} catch (NullPointerException ne) {
		}
		getOutputCount().setCount(editCount);
	}
}
