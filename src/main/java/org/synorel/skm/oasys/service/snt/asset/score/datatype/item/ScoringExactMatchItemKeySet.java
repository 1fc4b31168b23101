/*
 * An exact-match key set: a weight plus an array of members, each tying a source id to one or more
 * target tokens. matches asks the members in order and stops at the first that accepts the
 * response, and getKeysetMemberSize adds up every member's target token count. numberOfMembers is
 * a separate value that callers set, and it is not derived from the members array, which
 * getMembersSize measures.
 */
package org.synorel.skm.oasys.service.snt.asset.score.datatype.item;

import java.math.BigDecimal;

public class ScoringExactMatchItemKeySet implements ScoringItemKeySet{
	private static final long serialVersionUID = -4066350054636581843L;
	private BigDecimal keySetWeight = BigDecimal.ZERO;
	private String keysetNo;
	private Integer numberOfMembers = 0;
	private ScoringExactMatchItemKeySetMember[] members;
	
	public ScoringExactMatchItemKeySet() {
		
	}
	
	public ScoringExactMatchItemKeySet(BigDecimal keySetWeight,ScoringExactMatchItemKeySetMember[] members) {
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

	public ScoringExactMatchItemKeySetMember[] getMembers() {
		return members;
	}

	public void setMembers(ScoringExactMatchItemKeySetMember[] members) {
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
	 * Returns 0 for a null array, unlike matches and getKeysetMemberSize, which need members to be
	 * set.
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
		return true;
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
	
	/**
	 * Returns true as soon as one member matches, so later members are not consulted; an empty
	 * array gives false.
	 */
	public boolean matches(String possibleResponse) {
		boolean retVal = false;
		for(int i = 0 ;i<members.length;i++) {
			if(members[i].matches(possibleResponse)) {
				retVal = true;
				break;
			}
		}
		return retVal;
	}

	/**
	 * Sums the target token counts, so members whose targets split into 2 and 3 tokens give 5; an
	 * empty array gives 0.
	 */
	public int getKeysetMemberSize() {
		int retValSize = 0;
		for(int i = 0 ;i<members.length;i++) {
			retValSize+=members[i].getTargetSize();
		}
		return retValSize;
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
