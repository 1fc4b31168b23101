/*
 * A generic-string key set: a weight, a key set number, a declared member count and an array of
 * key value members, with no matching logic of its own. isGenericStringKeySet is its only type
 * flag that returns true, so callers holding the ScoringItemKeySet interface can pick out this
 * kind.
 */
package org.synorel.skm.oasys.service.snt.asset.score.datatype.item;

import java.math.BigDecimal;

public class ScoringGenericStringItemKeySet implements ScoringItemKeySet{
	private static final long serialVersionUID = -421718553910562891L;
	/**
	 * Starts at zero and is replaced by the constructor argument, which may itself be null.
	 */
	private BigDecimal keySetWeight = BigDecimal.ZERO;
	private String keysetNo;
	/**
	 * Set by callers and kept apart from the members array; nothing here keeps the two in step.
	 */
	private Integer numberOfMembers = 0;
	private ScoringGenericStringItemKeySetMember[] members;
	
	public ScoringGenericStringItemKeySet() {
		
	}
	
	public ScoringGenericStringItemKeySet(BigDecimal keySetWeight,ScoringGenericStringItemKeySetMember[] members) {
		this.keySetWeight = keySetWeight;
		this.members = members;
	}
	
	@Override
	public BigDecimal getKeySetWeight() {
		return keySetWeight;
	}

	public void setKeySetWeight(BigDecimal keySetWeight) {
		this.keySetWeight = keySetWeight;
	}

	public ScoringGenericStringItemKeySetMember[] getMembers() {
		return members;
	}

	public void setMembers(ScoringGenericStringItemKeySetMember[] members) {
		this.members = members;
	}

	public String getKeysetNo() {
		return keysetNo;
	}

	public void setKeysetNo(String keysetNo) {
		this.keysetNo = keysetNo;
	}

	public Integer getNumberOfMembers() {
		return numberOfMembers;
	}

	public void setNumberOfMembers(Integer numberOfMembers) {
		this.numberOfMembers = numberOfMembers;
	}

	/**
	 * Returns the actual array length, or 0 while members is still null, as it is after the
	 * no-argument constructor.
	 */
	public int getMembersSize() {
		if(members != null) {
			return members.length;
		}
		return 0;
	}

	@Override
	public boolean isComplexKeySet() {
		return false;
	}

	@Override
	public boolean isGraphKeySet() {
		return false;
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
		return true;
	}

	@Override
	public boolean isSummativeGenericStringKeySet() {
		return false;
	}
}
