/*
 * Blanks a whole item-level score collection when too many items carry a flagged edit code.
 * refreshInput sorts the input parameters into item scores, edit codes and a limit. process then
 * copies each input score and edit code to the output slot at the same index and counts the
 * matches. When the count passes the limit, it sets every output score to null.
 */
package org.synorel.skm.oasys.service.snt.asset.score.function.tls.ps.primary.wrap.input;

import java.math.BigDecimal;
import java.util.ArrayList;

import org.synorel.skm.oasys.service.module.code.ParameterName;
import org.synorel.skm.oasys.service.snt.asset.score.datatype.ItemLevelScore;
import org.synorel.skm.oasys.service.snt.asset.score.datatype.constant.AssetInteger;

public class EditCodeMaxCount extends InputPrimaryWrapperFunction {
	private static final long serialVersionUID = 6213177296723408446L;
	private ArrayList<Integer> editCodeList;
	private int maxCount;

	public EditCodeMaxCount() {
		maxCount =0;
	}
	@Override
	public void refreshInput() {
		// Rebuilt on every refresh so edit codes do not pile up. maxCount is not reset here, so it
		// keeps its previous value (0 from the constructor) when no ConstantCount parameter is
		// given.
		editCodeList = new ArrayList<Integer>();
		ArrayList<ItemLevelScore> scoreList = new ArrayList<ItemLevelScore>();
		if (inputParameters != null) {
			for (int i = 0; i < inputParameters.length; i++) {
				if (inputParameters[i].equalsParameter(ParameterName.LicName)) {
					scoreList.add((ItemLevelScore) inputParameters[i].getAsset());
				} else if (inputParameters[i].equalsParameter(ParameterName.EditCode)) {
					int editCode = ((AssetInteger) inputParameters[i].getAsset()).getCount();
					editCodeList.add(editCode);
				} else if (inputParameters[i].equalsParameter(ParameterName.ConstantCount)) {
					maxCount = ((AssetInteger) inputParameters[i].getAsset()).getCount();
				}
			}
		}
		inputScores = scoreList.toArray(new ItemLevelScore[0]);
	}

	@Override
	public void process() {
		int count = 0;
		int length = inputScores.length;
		for (int i = 0; i < length; i++) {
			outputScores[i].setEditCode(inputScores[i].getEditCode());
			outputScores[i].setScore(inputScores[i].getScore());
			Integer editCode = inputScores[i].getEditCode();
			if (editCodeList.contains(editCode)) {
				count++;
			}
		}

		// The test is strictly greater than. With maxCount 2, two matching items keep their
		// scores, but three matches blank every item, matching or not.
		if (count > maxCount) {
			/*
			 *  If count exceeds max count then all the item level scores need to be blanked out.
			 */
			for (int i = 0; i < length; i++) {
				outputScores[i].setScore((BigDecimal) null);
			}
		}
	}

}
