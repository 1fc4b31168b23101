/*
 * Scores a single-selection response by writing a score and edit code into the shared
 * ItemLevelScore. The checks run in a fixed order: an all-asterisk response, the omit character, a
 * key match, a character above endRange, and otherwise wrong. The injected ReplaceScore objects
 * handle the all-asterisk and out-of-range cases. Correct keys come from the constructor plus
 * addKey.
 */
package org.synorel.skm.oasys.service.snt.asset.score.function.ils.ir.singleselect.impl;

import java.math.BigDecimal;
import java.util.LinkedList;
import java.util.List;

import org.synorel.skm.oasys.service.module.code.EditCodeType;
import org.synorel.skm.oasys.service.snt.asset.score.datatype.ItemLevelScore;
import org.synorel.skm.oasys.service.snt.asset.score.datatype.item.IRBScoringKey;
import org.synorel.skm.oasys.service.snt.asset.score.function.ils.ir.singleselect.MCSingleSelectionScoreFunction;
import org.synorel.skm.oasys.service.snt.asset.score.function.ils.ir.singleselect.ReplaceScore;
import org.synorel.skm.oasys.service.snt.asset.score.function.ils.ir.singleselect.specialresponses.MCSSSpecialResponseChecker;

public class MCSSKey1Input1OutOfRangeScoringFunction implements MCSingleSelectionScoreFunction {
	private static final long		serialVersionUID	= -6050435962977885339L;
	/**
	 * Accepts several correct characters. Duplicates are harmless because only contains is used.
	 */
	private List<Character>			key					= new LinkedList<Character>();
	private ItemLevelScore			itemLevelScore;
	private IRBScoringKey			scoringKey;
	private BigDecimal				rightWeight;
	private ReplaceScore			outofRangeReplaceScore;
	private ReplaceScore			mgResponse;

	private char					endRange;

	public MCSSKey1Input1OutOfRangeScoringFunction() {
	}

	public MCSSKey1Input1OutOfRangeScoringFunction(char key, ItemLevelScore itemLevelScore, IRBScoringKey scoringKey, ReplaceScore mgResponse, ReplaceScore outofRangeReplaceScore, char endRange) {
		this.key.add(key);
		this.itemLevelScore = itemLevelScore;
		this.scoringKey = scoringKey;
		this.mgResponse = mgResponse;
		this.outofRangeReplaceScore = outofRangeReplaceScore;
		// Reads the right weight from the first key set, so scoringKey must have at least one key
		// set or this throws ArrayIndexOutOfBoundsException.
		this.rightWeight = scoringKey.getKeySets()[0].getKeySetWeight();
		this.endRange = endRange;
	}

	@Override
	public void addKey(char key) {
		this.key.add(key);

	}

	@Override
	public void score(char[][] response) {

		// Only response[0][0] is tested below. Any further characters in the row are ignored.
		if (response.length == 1) {
			if (MCSSSpecialResponseChecker.isEntireResponseAsterisk(response)) {
				this.mgResponse.score();
			} else if (response[0][0] == OMIT_RESPONSE) {
				this.itemLevelScore.setScore(scoringKey.getOmitWeight());
				this.itemLevelScore.setEditCode(EditCodeType.Omitted.value());
			} else if (matchesKey(response)) {
				this.itemLevelScore.setScore(rightWeight);
				this.itemLevelScore.setEditCode(EditCodeType.Right.value());
			} else if (response[0][0] > endRange) {
				this.outofRangeReplaceScore.score();
			} else {

				this.itemLevelScore.setScore(scoringKey.getWrongWeight());
				this.itemLevelScore.setEditCode(EditCodeType.Wrong.value());
			}

		} else {
			// Zero rows, or two or more rows, are both scored as omitted.
			this.itemLevelScore.setScore(scoringKey.getOmitWeight());
			this.itemLevelScore.setEditCode(EditCodeType.Omitted.value());
		}
	}

	private boolean matchesKey(char[][] response) {
		return key.contains(response[0][0]);
	}
}
