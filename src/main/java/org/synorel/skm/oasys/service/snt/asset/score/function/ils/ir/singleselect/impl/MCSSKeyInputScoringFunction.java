/*
 * Scores a response against a whole character-array key into the shared ItemLevelScore. With one
 * row, an all-asterisk response goes to mgResponse and a lone omit character scores omitted. A row
 * equal to the key in length and content scores right, and any other row scores wrong. Zero rows
 * score omitted and several rows go to mgResponse; addKey ignores its argument.
 */
package org.synorel.skm.oasys.service.snt.asset.score.function.ils.ir.singleselect.impl;

import java.math.BigDecimal;
import java.util.Arrays;

import org.synorel.skm.oasys.service.module.code.EditCodeType;
import org.synorel.skm.oasys.service.snt.asset.score.datatype.ItemLevelScore;
import org.synorel.skm.oasys.service.snt.asset.score.datatype.item.IRBScoringKey;
import org.synorel.skm.oasys.service.snt.asset.score.function.ils.ir.singleselect.MCSingleSelectionScoreFunction;
import org.synorel.skm.oasys.service.snt.asset.score.function.ils.ir.singleselect.ReplaceScore;
import org.synorel.skm.oasys.service.snt.asset.score.function.ils.ir.singleselect.specialresponses.MCSSSpecialResponseChecker;

/**
 * Scoring function. Supports single select item with
 * only one valid input.
 * 
 * 
 */
public class MCSSKeyInputScoringFunction implements MCSingleSelectionScoreFunction {
	private char[]			key;
	private ItemLevelScore	itemLevelScore;
	private IRBScoringKey	scoringKey;
	private BigDecimal		rightWeight;
	private ReplaceScore	mgResponse;

	private static final long serialVersionUID = 5818037253102052019L;

	public MCSSKeyInputScoringFunction() {
	}

	public MCSSKeyInputScoringFunction(char[] key, ItemLevelScore itemLevelScore, IRBScoringKey scoringKey, ReplaceScore mgResponse) {
		// Stores the caller's array reference, so later changes to that array change what counts
		// as right.
		this.key = key;
		this.itemLevelScore = itemLevelScore;
		this.scoringKey = scoringKey;
		this.mgResponse = mgResponse;
		this.rightWeight = scoringKey.getKeySets()[0].getKeySetWeight();
	}

	@Override
	public void score(char[][] response) {
		if (response.length == 1) {

			if (MCSSSpecialResponseChecker.isEntireResponseAsterisk(response)) {
				this.mgResponse.score();
			}
			// Score for Omitted response
			else if (response[0].length == 1 && response[0][0] == OMIT_RESPONSE) {
				// The omit test runs before the key test, so a one-character key equal to the omit
				// character can never score right.
				itemLevelScore.setScore(scoringKey.getOmitWeight());
				itemLevelScore.setEditCode(EditCodeType.Omitted.value());
				
			}
			// Score for Correct Item response
			else if (response[0].length == key.length) {
				// Requires an exact match in order. With key {'A','C'}, the row "AC" is right,
				// "CA" is wrong, and "A" is wrong through the length branch.
				if (Arrays.equals(response[0], key)) {

					itemLevelScore.setScore(rightWeight);
					itemLevelScore.setEditCode(EditCodeType.Right.value());
				}
				// Score for wrong item response
				else {
					itemLevelScore.setScore(scoringKey.getWrongWeight());
					itemLevelScore.setEditCode(EditCodeType.Wrong.value());
				}

			} else {
				itemLevelScore.setScore(scoringKey.getWrongWeight());
				itemLevelScore.setEditCode(EditCodeType.Wrong.value());
			}
		} else if (response.length == 0) {
			// Zero rows score as omitted; two or more rows take the all-asterisk replacement.
			itemLevelScore.setScore(scoringKey.getOmitWeight());
			itemLevelScore.setEditCode(EditCodeType.Omitted.value());
		} else {
			this.mgResponse.score();
		}
	}

	@Override
	public void addKey(char key) {

	}
}
