/*
 * A complex scoring key set: it bundles an array of weighted source-to-target keys with a required
 * response count, a score threshold and a table constant, and callers read and set them directly,
 * since nothing here computes with them. Its only type flag that returns true is isComplexKeySet,
 * so code holding the ScoringItemKeySet interface can tell it apart from the exact-match, graph
 * and generic-string kinds.
 */
package org.synorel.skm.oasys.service.snt.asset.score.datatype.item;

import java.math.BigDecimal;

public class ScoringComplexItemKeySet implements ScoringItemKeySet{
	private static final long serialVersionUID = -3608357405752515687L;
	/**
	 * Stays null after the no-argument constructor, and there is no setter, so only the array
	 * constructor fills it.
	 */
	private ScoringComplexItemSourceKey[] keySets;
	private Integer numberOfRequiredResponses = 0;
	private BigDecimal scoreThresholdValue = BigDecimal.ZERO;
	private BigDecimal complexTableConstant = BigDecimal.ZERO;
	
	public ScoringComplexItemKeySet() {
		
	}
	
	public ScoringComplexItemKeySet(ScoringComplexItemSourceKey[] keySets) {
		this.keySets = keySets;
	}

	/**
	 * Always returns zero; unlike the other key set kinds, this class keeps no key set weight
	 * field of its own.
	 */
	@Override
	public BigDecimal getKeySetWeight() {return BigDecimal.ZERO;}

	public ScoringComplexItemSourceKey[] getKeySets() {
		return keySets;
	}

	@Override
	public boolean isComplexKeySet() {
		return true;
	}

	@Override
	public boolean isGraphKeySet() {
		return false;
	}

	public Integer getNumberOfRequiredResponses() {
		return numberOfRequiredResponses;
	}

	public void setNumberOfRequiredResponses(Integer numberOfRequiredResponses) {
		this.numberOfRequiredResponses = numberOfRequiredResponses;
	}

	public BigDecimal getScoreThresholdValue() {
		return scoreThresholdValue;
	}

	public void setScoreThresholdValue(BigDecimal scoreThresholdValue) {
		this.scoreThresholdValue = scoreThresholdValue;
	}

	public BigDecimal getComplexTableConstant() {
		return complexTableConstant;
	}

	public void setComplexTableConstant(BigDecimal complexTableConstant) {
		this.complexTableConstant = complexTableConstant;
	}

	@Override
	public boolean isExactMatchKeySet() {
		return false;
	}

	@Override
	public boolean isSummativeMatchKeySet() {
		return false;
	}

	@Override
	public boolean isSummativeGraphKeySet() {
		return false;
	}

	@Override
	public boolean isSummativeKeySet() {
		return false;
	}

	@Override
	public boolean isMultipleNumericKeySet() {
		return false;
	}

	@Override
	public boolean isSummativeMultipleNumericKeySet() {
		return false;
	}

	@Override
	public boolean isGenericStringKeySet() {
		return false;
	}

	@Override
	public boolean isSummativeGenericStringKeySet() {
		return false;
	}
}
