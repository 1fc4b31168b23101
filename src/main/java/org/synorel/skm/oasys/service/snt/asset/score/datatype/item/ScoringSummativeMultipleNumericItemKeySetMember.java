/*
 * Numeric key set member that carries its own key set weight alongside the sequence number, value
 * and equivalency override handed to the parent constructor.
 */
package org.synorel.skm.oasys.service.snt.asset.score.datatype.item;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * Adds a key set weight on top of the inherited value and equivalency override.
 */
public class ScoringSummativeMultipleNumericItemKeySetMember extends ScoringMultipleNumericItemKeySetMember implements Serializable{

	private static final long serialVersionUID = 235551421626963948L;
	/**
	 * The ZERO default is always replaced by the constructor argument, so passing null leaves the
	 * weight null.
	 */
	private BigDecimal keySetWeight = BigDecimal.ZERO;

	public ScoringSummativeMultipleNumericItemKeySetMember(int sequenceNo, String value, String equivalencyOverride,
			BigDecimal keySetWeight) {
		super(sequenceNo, value, equivalencyOverride);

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
