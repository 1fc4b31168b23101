/*
 * Scores an item whose key is a single complex key set, where each configured source id maps to a
 * set of accepted target ids and a weight. refreshInput validates the key and rebuilds
 * sourceTargetMap, and score then reads that map, so refreshInput must run before score. Each
 * response is a source/target pair. Each matching pair adds its source's weight. The sum is kept
 * only when it reaches the key set's threshold, and the key set's constant is then subtracted from
 * it.
 */
package org.synorel.skm.oasys.service.snt.asset.score.function.ils.ir.complex;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;

import org.synorel.skm.oasys.service.OASYSServiceApplicationException;
import org.synorel.skm.oasys.service.module.code.CommonCodeString;
import org.synorel.skm.oasys.service.snt.asset.score.datatype.item.ScoringComplexItemKeySet;
import org.synorel.skm.oasys.service.snt.asset.score.datatype.item.ScoringComplexItemSourceKey;
import org.synorel.skm.oasys.service.snt.asset.score.datatype.item.ScoringItemKeySet;
import org.synorel.skm.oasys.service.snt.asset.score.function.ils.ir.IRScoring;

public class ComplexTableItemScoring extends IRScoring {
	private static final long serialVersionUID = -4647523003314459546L;

	/**
	 * Maps each source id to its accepted targets and weight; a new map replaces the old one on
	 * every refreshInput.
	 */
	protected HashMap<Integer, TargetWeightValue> sourceTargetMap;

	protected ScoringComplexItemKeySet complexItemKeySet;

	@Override
	protected void refreshInput() {
		super.refreshInput();
		ScoringItemKeySet[] keysets = scoringKey.getKeySets();
		// A key with zero key sets, several key sets, or a non-complex one is rejected before the
		// cast below can fail.
		if (keysets.length != 1
				|| !keysets[0].isComplexKeySet())
			throw new OASYSServiceApplicationException("Invalid Score Function for Item:"
					+ scoringKey.toString() + "/Function:" + getInfo());

		complexItemKeySet = (ScoringComplexItemKeySet) keysets[0];
		buildSourceTargetMap();
	}

	/**
	 * Populate source target map from complexItemKeySet
	 */
	private void buildSourceTargetMap() {
		sourceTargetMap = new HashMap<Integer, TargetWeightValue>();
		for (ScoringComplexItemSourceKey key : complexItemKeySet.getKeySets()) {
			ArrayList<Integer> targets = new ArrayList<Integer>();
			// Target ids arrive as one string split by the BLANK code; each piece must parse as an
			// integer, or Integer.valueOf throws.
			for (String t : key.getTargetId().split(CommonCodeString.BLANK.code())) {
				targets.add(Integer.valueOf(t));
			}
			Integer sourceId = Integer.valueOf(key.getSourceId());
			TargetWeightValue targetWeightVal = new TargetWeightValue(targets, key.getSourceWeight());
			// When a source id repeats, only the last key's targets and weight are kept.
			sourceTargetMap.put(sourceId, targetWeightVal);
		}
	}

	@Override
	protected BigDecimal score(char[][] responses) {
		BigDecimal score = null;

		/* Score only when the required number of responses is given */
		if (responses.length >= (complexItemKeySet.getNumberOfRequiredResponses()
				.intValue()))
			score = sumTargetWeights(responses);

		return score;
	}

	private BigDecimal sumTargetWeights(char[][] responses) {
		/* initialize total value by zero */
		BigDecimal total = BigDecimal.ZERO;

		/* Add the weights of all matching source/target pairs */
		for (char[] response : responses) {
			BigDecimal weight = findWeight(response);
			if (weight != null) {
				total = total.add(weight);
			}
		}

		/*
		 * If the total reaches the threshold defined in the scoring key set,
		 * subtract complexTableConstant of the scoring key set to get the
		 * complex score; otherwise there is no score
		 */
		BigDecimal score = null;
		// A compareTo result above -1 means total >= threshold. For example, matched weights 2 and
		// 3 give 5: with threshold 4 and constant 1 the score is 4, and with threshold 6 it is
		// null.
		if (total.compareTo(complexItemKeySet.getScoreThresholdValue()) > -1)
			score = total.subtract(complexItemKeySet.getComplexTableConstant());
		return score;
	}

	private BigDecimal findWeight(char[] response) {
		// Each response must hold at least two numeric fields, source first and target second; an
		// unknown source or an unlisted target gives null, which the caller skips.
		String[] responseStr = new String(response).split(
				CommonCodeString.FIELD_SEPARATOR.code());
		TargetWeightValue targetWeightVal = sourceTargetMap.get(Integer.valueOf(
				responseStr[0]));
		BigDecimal wtVal = null;
		Integer targetId = Integer.valueOf(responseStr[1]);
		if (targetWeightVal != null &&
				targetWeightVal.getTargets().contains(targetId)) {
			wtVal = targetWeightVal.getWeight();
		}
		return wtVal;
	}
}
