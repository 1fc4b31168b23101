/*
 * Single-value numeric member that holds a member number, the key value as a string and an
 * equivalency override string. It is exposed through ScoringMultipleNumericKeySetMember next to
 * the range member.
 */
package org.synorel.skm.oasys.service.snt.asset.score.datatype.item;

import java.io.Serializable;
import java.math.BigDecimal;

public class ScoringMultipleNumericItemKeySetMember implements Serializable,ScoringMultipleNumericKeySetMember
{

	private static final long serialVersionUID = 7031384855789886621L;

	private int keySetMemberNo;
    
    /**
     * Held as text; this class does no numeric parsing or validation.
     */
    private String keyValue;
    
    private String equivalencyOverride;
    
    public ScoringMultipleNumericItemKeySetMember()
    {
        
    }
    
    public ScoringMultipleNumericItemKeySetMember(int keySetMemberNo,
			String keyValue, String equivalencyOverride) {
		this.keySetMemberNo = keySetMemberNo;
		this.keyValue = keyValue;
		this.equivalencyOverride = equivalencyOverride;
	}
    
    public int getKeySetMemberNo() {
		return keySetMemberNo;
	}
	public void setKeySetMemberNo(int keySetMemberNO) {
		this.keySetMemberNo = keySetMemberNO;
	}
	public String getKeyValue() {
		return keyValue;
	}
	public void setKeyValue(String keyValue) {
		this.keyValue = keyValue;
	}
	public String getEquivalencyOverride() {
		return equivalencyOverride;
	}
	public void setEquivalencyOverride(String equivalencyOverride) {
		this.equivalencyOverride = equivalencyOverride;
	}

	/**
	 * Always false, which lets a caller holding the interface tell this member from
	 * ScoringMultipleNumericItemRangeKeySetMember.
	 */
	@Override
	public boolean isRangeKey() {
		return false;
	}

	/**
	 * Returns null. In this numeric family, only ScoringMultipleNumericItemKeySet keeps a non-null
	 * weight.
	 */
	@Override
	public BigDecimal getKeySetWeight() {
		return null;
	}
}
