/*
 * Range form of a numeric key set member that adds a key set weight; bounds, inclusivity flags and
 * equivalency override go unchanged to the parent constructor.
 */
package org.synorel.skm.oasys.service.snt.asset.score.datatype.item;

import java.io.Serializable;
import java.math.BigDecimal;

public class ScoringSummativeMultipleNumericItemRangeKeySetMember extends ScoringMultipleNumericItemRangeKeySetMember implements Serializable{

	private static final long serialVersionUID = -5794400613240069864L;

	/**
	 * Has no default, unlike the non-range member, so it is null if null is passed to the
	 * constructor or setter.
	 */
	private BigDecimal keySetWeight;



	public ScoringSummativeMultipleNumericItemRangeKeySetMember(
			int sequenceNo, String lowerBound, String upperBound,
			String equivalencyOverride, Boolean lowerInclusive, Boolean upperInclusive,
			BigDecimal keySetWeight) {
		super(sequenceNo, lowerBound, upperBound, equivalencyOverride, lowerInclusive, upperInclusive);
		this.keySetWeight = keySetWeight;
	}



	@Override
	public BigDecimal getKeySetWeight() {
		return keySetWeight;
	}

	public void setKeySetWeight(BigDecimal keySetWeight) {
		this.keySetWeight = keySetWeight;
	}

}
