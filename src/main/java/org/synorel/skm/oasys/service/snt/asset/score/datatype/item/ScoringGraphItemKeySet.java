/*
 * A graph key set: a weight, a key set number, a declared member count and an array of graph
 * members, each of which does its own line comparison. It returns true only from isGraphKeySet,
 * and its summative counterpart returns false, so code holding the interface can tell the two
 * apart.
 */
package org.synorel.skm.oasys.service.snt.asset.score.datatype.item;

import java.math.BigDecimal;

public class ScoringGraphItemKeySet implements ScoringItemKeySet{
	private static final long serialVersionUID = -1442389468708233558L;
	private BigDecimal keySetWeight = BigDecimal.ZERO;
	private String keysetNo;
	/**
	 * A declared count set by callers; it is not recomputed from members, whose real length
	 * getMembersSize returns.
	 */
	private Integer numberOfMembers = 0;
	private ScoringGraphItemKeySetMember[] members;
	
	public ScoringGraphItemKeySet() {
		
	}
	
	/**
	 * Keeps the given array reference as is, so later changes to that array show through
	 * getMembers.
	 */
	public ScoringGraphItemKeySet(BigDecimal keySetWeight,ScoringGraphItemKeySetMember[] members) {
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

	public ScoringGraphItemKeySetMember[] getMembers() {
		return members;
	}

	public void setMembers(ScoringGraphItemKeySetMember[] members) {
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
	 * Returns 0 before members is set instead of failing.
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
		return true;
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
