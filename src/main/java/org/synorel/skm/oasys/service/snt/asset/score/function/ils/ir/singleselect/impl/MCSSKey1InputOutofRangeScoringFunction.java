/*
 * Scores a single-selection response into the shared ItemLevelScore, telling apart the row count
 * and the row length. With one row, an all-asterisk response goes to mgResponse. A one-character
 * row is then checked as omit, key match, above endRange (sent to the out-of-range replacement) or
 * wrong. A longer or empty row scores wrong, zero rows score omitted, and several rows go to
 * mgResponse.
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

public class MCSSKey1InputOutofRangeScoringFunction implements MCSingleSelectionScoreFunction {

	private static final long serialVersionUID = 3137817199555791373L;

	private List<Character>		key					= new LinkedList<Character>();
	private ItemLevelScore		itemLevelScore;
	private IRBScoringKey		scoringKey;
	private BigDecimal			rightWeight;
	private ReplaceScore		mgResponse;
	private ReplaceScore		outofRangeReplaceScore;
	private char				endRange;

	public MCSSKey1InputOutofRangeScoringFunction() {
	}

	public MCSSKey1InputOutofRangeScoringFunction(char key, ItemLevelScore itemLevelScore, IRBScoringKey scoringKey, ReplaceScore mgResponse,
			ReplaceScore outofRangeReplaceScore, char endRange) {
		this.key.add(key);
		this.itemLevelScore = itemLevelScore;
		this.scoringKey = scoringKey;
		this.outofRangeReplaceScore = outofRangeReplaceScore;
		this.mgResponse = mgResponse;
		// Requires at least one key set in scoringKey, or this throws
		// ArrayIndexOutOfBoundsException.
		this.rightWeight = scoringKey.getKeySets()[0].getKeySetWeight();
		this.endRange = endRange;
	}

	@Override
	public void addKey(char key) {
		this.key.add(key);

	}

	@Override
	public void score(char[][] response) {
		if (response.length == 1) {

			if (MCSSSpecialResponseChecker.isEntireResponseAsterisk(response)) {
				this.mgResponse.score();
			} else if (response[0].length == 1) {

				// Score for Omitted response
				if (response[0][0] == OMIT_RESPONSE) {
					itemLevelScore.setScore(scoringKey.getOmitWeight());
					itemLevelScore.setEditCode(EditCodeType.Omitted.value());
				} // Score for Correct Item response
				else if (matchesKey(response)) {
					// The key test comes before the range test, so a key character above endRange
					// still scores right.
					itemLevelScore.setScore(rightWeight);
					itemLevelScore.setEditCode(EditCodeType.Right.value());
				} else if (response[0][0] > endRange) {
					// Compares char code values. With endRange 'D', a response of 'F' is replaced
					// here, while a non-key 'B' falls to wrong.
					this.outofRangeReplaceScore.score();
				} // Score for wrong item response
				else {
					itemLevelScore.setScore(scoringKey.getWrongWeight());
					itemLevelScore.setEditCode(EditCodeType.Wrong.value());
				}
			} else {
				// A row that is not all asterisks and has zero or several characters, such as
				// "AB", scores wrong.
				itemLevelScore.setScore(scoringKey.getWrongWeight());
				itemLevelScore.setEditCode(EditCodeType.Wrong.value());
			}
		} else if (response.length == 0) {
			itemLevelScore.setScore(scoringKey.getOmitWeight());
			itemLevelScore.setEditCode(EditCodeType.Omitted.value());
		} else {
			// Two or more rows take the same replacement as an all-asterisk response.
			this.mgResponse.score();
		}
	}

	private boolean matchesKey(char[][] response) {
		return key.contains(response[0][0]);
	}
}
