/*
 * Replaces item scores that carry a listed edit code with the mean of the remaining scores.
 * refreshInput collects the item scores, edit codes, rounding scale and an optional limit on
 * matches. After canImpute passes, process copies every score and edit code to the same output
 * index and sums the unmatched scores. It then writes the mean into each matched slot, or null
 * when the matches exceed the limit.
 */
package org.synorel.skm.oasys.service.snt.asset.score.function.tls.ps.primary.wrap.input;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;

import org.synorel.skm.oasys.service.module.code.ParameterName;
import org.synorel.skm.oasys.service.snt.asset.score.datatype.ItemLevelScore;
import org.synorel.skm.oasys.service.snt.asset.score.datatype.constant.AssetInteger;

/**
 * 
 *         This class provides methods to calculate the Mean score and replaces to
 *         those item-level scores whose editCode matches to that of Input
 *         EditCode.
 */
public class ImputeMeanFunction extends InputPrimaryWrapperFunction {
	private static final long serialVersionUID = -7736359559078684026L;

	private int scale;

	private ArrayList<Integer> editCodeList;

	private int constantCount;

	@Override
	protected void refreshInput() {
		editCodeList = new ArrayList<Integer>();
		ArrayList<ItemLevelScore> scoreList = new ArrayList<ItemLevelScore>();
		// -1 marks that no ConstantCount was given. After parsing it falls back to the number of
		// item scores, so by default any number of matches can be imputed.
		constantCount = -1;
		for (int i = 0; i < inputParameters.length; i++) {
			if (inputParameters[i].equalsParameter(ParameterName.LicName)) {
				scoreList.add((ItemLevelScore) inputParameters[i].getAsset());
			} else if (inputParameters[i].equalsParameter(ParameterName.EditCode)){
				int editCode = ((AssetInteger) inputParameters[i].getAsset()).getCount();
				editCodeList.add(editCode);
			} else if (inputParameters[i].equalsParameter(ParameterName.Scale)) {
				scale = ((AssetInteger) inputParameters[i].getAsset()).getCount();
			} else if (inputParameters[i].equalsParameter(ParameterName.ConstantCount)) {
				constantCount = ((AssetInteger) inputParameters[i].getAsset()).getCount();
			}
		}
		this.inputScores = scoreList.toArray(new ItemLevelScore[0]);
		if (constantCount == -1) {
			constantCount = inputScores.length;
		}
	}

	@Override
	protected void process() {
		// When canImpute fails nothing is copied, so outputScores keep whatever values they
		// already held.
		if (!canImpute()) {
			return;
		}
		BigDecimal sum = BigDecimal.ZERO;
		int count = 0;
		ArrayList<Integer> indiceslist = new ArrayList<Integer>(inputScores.length);

		for (int i = 0; i < inputScores.length; i++) {
			// Copying all the scores into outputscores
			outputScores[i].setScore(inputScores[i].getScore());
			outputScores[i].setEditCode(inputScores[i].getEditCode());

			if (editCodeList.contains(inputScores[i].getEditCode())) {
				indiceslist.add(i);
			} else {
				sum = sum.add(inputScores[i].getScore());
			}
		}

		if (indiceslist.size() > 0) {
			count = indiceslist.size();

			BigDecimal mean = computeMean(sum, count);
			for (int i = 0; i < count; i++) {
				// The limit applies to all matches together. With constantCount 2 and three
				// matches, all three become null; none of them gets the mean.
				if (count <= constantCount) {
					outputScores[indiceslist.get(i)].setScore(mean);
				} else {
					outputScores[indiceslist.get(i)].setScore((BigDecimal) null);
				}
			}
		} else {
			return;
		}
	}

	private BigDecimal computeMean(BigDecimal sum, int count) {
		// Returns null when no non-imputed scores are left (denominator 0)
		int nonImputedCount = outputScores.length - count;
		return nonImputedCount == 0 ? null
				: sum.divide(new BigDecimal(outputScores.length - count), scale, RoundingMode.HALF_UP);
	}

	private boolean canImpute() {
		if (editCodeList.isEmpty()) {
			return false;
		}

		for (int i = 0; i < inputScores.length; i++) {
			if (inputScores[i].getScore() == null) {
				return false;
			}
		}
		return true;
	}
}
