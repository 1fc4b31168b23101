/*
 * Adds up a weight for each response across all key members and turns the sum into a score. The
 * constructor takes the members and the point-to-score map from the key set, and gets the
 * threshold, subtractor, weights, required count and sort-rule flag from the caller; setters can
 * replace most of these later. score needs the response count to equal the member count, and
 * otherwise throws a ScoringException with the invalid-response edit code.
 */
package org.synorel.skm.oasys.service.snt.asset.score.function.ils.ir.stringmatch;

import java.math.BigDecimal;
import java.util.Map;

import org.synorel.skm.oasys.service.module.code.EditCodeType;
import org.synorel.skm.oasys.service.snt.asset.score.ScoringException;
import org.synorel.skm.oasys.service.snt.asset.score.datatype.item.ScoringSummativeGenericStringItemKeySet;
import org.synorel.skm.oasys.service.snt.asset.score.datatype.item.ScoringSummativeGenericStringItemKeySetMember;
import org.synorel.skm.oasys.service.snt.asset.score.function.ils.ir.SummativePointToScoreConverter;

/**
 * Scores all members together. Each response adds its key weight when matched, omitWeight when
 * empty, or wrongChoiceWeight otherwise. The sum goes through SummativePointToScoreConverter.
 */
public class SummativeStringMatchScoreFunction implements
		GenericStringScoreFunction {
	private static final long serialVersionUID = 459972286765263193L;
	private ScoringSummativeGenericStringItemKeySetMember[] keySetMembers;
	private Map<BigDecimal, BigDecimal> pointToScoreMap;
	private int numberOfRequiredResponses;
	private BigDecimal threshold;
	private BigDecimal rawPointSubtractor;
	private BigDecimal wrongChoiceWeight;
	private BigDecimal omitWeight;
	private boolean isResponseScoringSortRule;

	public SummativeStringMatchScoreFunction() {

	}

	public SummativeStringMatchScoreFunction(BigDecimal threshold,
			BigDecimal rawPointSubtractor, BigDecimal wrongChoiceWeight,
			BigDecimal omitWeight, int numberOfRequiredResponses,
			boolean isResponseScoringSortRule,
			ScoringSummativeGenericStringItemKeySet keySet) {
		keySetMembers = keySet.getMembers();
		pointToScoreMap = keySet.getPointToScoreMap();
		this.threshold = threshold;
		this.rawPointSubtractor = rawPointSubtractor;
		this.wrongChoiceWeight = wrongChoiceWeight;
		this.omitWeight = omitWeight;
		this.numberOfRequiredResponses = numberOfRequiredResponses;
		this.isResponseScoringSortRule = isResponseScoringSortRule;
	}

	@Override
	public BigDecimal score(String[] responses) {
		BigDecimal ret = null;
		// The sum starts at zero, so a key set with no members still passes zero through the
		// converter.
		BigDecimal cumuWt = new BigDecimal(0);
		BigDecimal part = null;
		int respLen = responses.length;

		if (responses.length == keySetMembers.length) {
			// The check above already makes respLen equal to the member count, so this fails only
			// when the key needs more responses than it has members; then null is returned without
			// scoring.
			if (respLen >= this.numberOfRequiredResponses) {
				for (int i = 0; i < keySetMembers.length; i++) {
					// Defaulting to wrongChoiceWeight means any response that is neither empty nor
					// matched keeps this weight.
					part = this.wrongChoiceWeight;
					String response = responses[i];
					// An empty string adds omitWeight. A null response falls through, never matches,
					// and adds wrongChoiceWeight.
					if ("".equals(response)) {
						part = this.omitWeight;
					} else if (GenericStringScoreFunction.REGEX_EQUIVALENT
							.equalsIgnoreCase(keySetMembers[i]
									.getEquivalencyOverride())) {

						// The null guard is needed because matches on null would throw; the key
						// value must match the whole response, not just a part of it.
						if (response != null
								&& response.matches(keySetMembers[i]
										.getKeyValue()))
							part = keySetMembers[i].getKeyWeight();
					} else {
						// Calling equals on the key value lets a null response compare as false
						// instead of throwing.
						if (keySetMembers[i].getKeyValue()
								.equals(response))
							part = keySetMembers[i].getKeyWeight();
					}

					// Worked example: with key weights 2 and 3, omitWeight 0 and wrongChoiceWeight
					// -1, a matched response followed by an empty one gives 2 + 0 = 2, and a
					// matched response followed by a wrong one gives 2 + (-1) = 1.
					cumuWt = cumuWt.add(part);
				}
				// The threshold, subtractor and map are passed on unchanged, and the converter
				// alone decides how the sum maps to a score.
				ret = SummativePointToScoreConverter.getScoreFromPoints(cumuWt,
						this.threshold, this.rawPointSubtractor,
						this.pointToScoreMap);
			}
		} else {
			// Unlike StringMatchScoreFunction, which returns null on a length mismatch, this
			// function treats the mismatch as an error.
			throw new ScoringException(EditCodeType.InvalidResponse.value(),
					"Number of responses does not match key set member length. ");

		}
		return ret;
	}

	/**
	 * @return the keySetMembers
	 */
	public ScoringSummativeGenericStringItemKeySetMember[] getKeySetMembers() {
		return keySetMembers;
	}

	/**
	 * @param keySetMembers
	 *            the keySetMembers to set
	 */
	public void setKeySetMembers(
			ScoringSummativeGenericStringItemKeySetMember[] keySetMembers) {
		this.keySetMembers = keySetMembers;
	}

	/**
	 * @return the threshold
	 */
	public BigDecimal getThreshold() {
		return threshold;
	}

	/**
	 * @param threshold
	 *            the threshold to set
	 */
	public void setThreshold(BigDecimal threshold) {
		this.threshold = threshold;
	}

	/**
	 * @return the rawPointSubtractor
	 */
	public BigDecimal getRawPointSubtractor() {
		return rawPointSubtractor;
	}

	/**
	 * @param rawPointSubtractor
	 *            the rawPointSubtractor to set
	 */
	public void setRawPointSubtractor(BigDecimal rawPointSubtractor) {
		this.rawPointSubtractor = rawPointSubtractor;
	}

	public Map<BigDecimal, BigDecimal> getPointToScoreMap() {
		return pointToScoreMap;
	}

	public void setPointToScoreMap(Map<BigDecimal, BigDecimal> pointToScoreMap) {
		this.pointToScoreMap = pointToScoreMap;
	}

	/**
	 * Returns the int field boxed as an Integer.
	 */
	public Integer getNumberOfRequiredResponses() {
		return numberOfRequiredResponses;
	}

	/**
	 * The Integer is unboxed into an int field, so passing null throws a NullPointerException.
	 */
	public void setNumberOfRequiredResponses(Integer numberOfRequiredResponses) {
		this.numberOfRequiredResponses = numberOfRequiredResponses;
	}

	/**
	 * @return the wrongChoiceWeight
	 */
	public BigDecimal getWrongChoiceWeight() {
		return wrongChoiceWeight;
	}

	/**
	 * @param wrongChoiceWeight
	 *            the wrongChoiceWeight to set
	 */
	public void setWrongChoiceWeight(BigDecimal wrongChoiceWeight) {
		this.wrongChoiceWeight = wrongChoiceWeight;
	}

}
