/*
 * Scores a single-selection response into the shared ItemLevelScore by first match. An
 * all-asterisk response goes to the injected mgResponse; the omit character, a key character, and
 * anything else score omitted, right or wrong respectively. Only the first character of a single
 * row is examined, and correct keys come from the constructor plus addKey.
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

public class MCSSKey1Input1ScoringFunction implements MCSingleSelectionScoreFunction {
	private static final long	serialVersionUID	= -6553631441068131405L;
	private List<Character>		key					= new LinkedList<Character>();
	private ItemLevelScore		itemLevelScore;
	private IRBScoringKey		scoringKey;
	private BigDecimal			rightWeight;
	private ReplaceScore		mgResponse;

	public MCSSKey1Input1ScoringFunction() {
	}

	public MCSSKey1Input1ScoringFunction(char key, ItemLevelScore itemLevelScore, IRBScoringKey scoringKey, ReplaceScore mgResponse) {
		this.key.add(key);
		this.itemLevelScore = itemLevelScore;
		this.scoringKey = scoringKey;
		// Requires at least one key set in scoringKey; the weight is fixed here, so later key-set
		// changes are not seen.
		this.rightWeight = scoringKey.getKeySets()[0].getKeySetWeight();
		this.mgResponse = mgResponse;
	}

	@Override
	public void addKey(char key) {
		this.key.add(key);

	}

	@Override
	public void score(char[][] response) {

		// Only response[0][0] is tested below, so "AB" scores the same as "A".
		if (response.length == 1) {
			if (MCSSSpecialResponseChecker.isEntireResponseAsterisk(response)) {
				this.mgResponse.score();
			} else if (response[0][0] == OMIT_RESPONSE) {
				this.itemLevelScore.setScore(scoringKey.getOmitWeight());
				this.itemLevelScore.setEditCode(EditCodeType.Omitted.value());
			} else if (matchesKey(response)) {
				this.itemLevelScore.setScore(rightWeight);
				this.itemLevelScore.setEditCode(EditCodeType.Right.value());
			} else {

				this.itemLevelScore.setScore(scoringKey.getWrongWeight());
				this.itemLevelScore.setEditCode(EditCodeType.Wrong.value());
			}

		} else {
			// Any row count other than one, including zero rows, scores as omitted.
			this.itemLevelScore.setScore(scoringKey.getOmitWeight());
			this.itemLevelScore.setEditCode(EditCodeType.Omitted.value());

		}
	}

	private boolean matchesKey(char[][] response) {
		return key.contains(response[0][0]);
	}
}
