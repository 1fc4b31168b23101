/*
 * Numeric range member that holds a lower and an upper bound as strings. Each bound has a Boolean
 * flag telling whether it is inclusive, and the member also carries a member number and an
 * equivalency override. isRangeKey returns true, so a caller holding the interface can tell it
 * from the single-value member.
 */
package org.synorel.skm.oasys.service.snt.asset.score.datatype.item;

import java.io.Serializable;
import java.math.BigDecimal;

public class ScoringMultipleNumericItemRangeKeySetMember implements Serializable,ScoringMultipleNumericKeySetMember
{

	private static final long serialVersionUID = -1384465331387983133L;

	/**
	 * These fields are package-private rather than private, so code in this package can read or
	 * write them directly without the setters.
	 */
	int keySetMemberNo;
    
    /**
     * Both bounds are kept as strings. This class neither parses them nor checks that minValue
     * lies at or below maxValue.
     */
    String minValue;
    
    String maxValue;
    
    String equivalencyOverride;
    
    /**
     * Boxed Boolean, so it stays null after the no-arg constructor. Unboxing a null flag in a
     * condition throws NullPointerException.
     */
    Boolean isMinIncluded;
    
    Boolean isMaxIncluded;
    
    public ScoringMultipleNumericItemRangeKeySetMember()
    {
        
    }
    
    public ScoringMultipleNumericItemRangeKeySetMember(int keySetMemberNo, String minValue, 
    		String maxValue,String equivalencyOverride, Boolean isMinIncluded, Boolean isMaxIncluded) 
    {
        // Stores all six arguments as given, with no null or range checks. For example, minValue
        // "5", maxValue "10", true, false describes 5 inclusive up to 10 exclusive.
        super();
        this.keySetMemberNo = keySetMemberNo;
        this.minValue = minValue;
        this.maxValue = maxValue;
        this.equivalencyOverride = equivalencyOverride;
        this.isMinIncluded = isMinIncluded;
        this.isMaxIncluded = isMaxIncluded;
    }

    public int getKeySetMemberNo() {
		return keySetMemberNo;
	}
	public void setKeySetMemberNo(int keySetMemberNO) {
		this.keySetMemberNo = keySetMemberNO;
	}
	public String getMinValue() {
		return minValue;
	}
	public void setMinValue(String minValue) {
		this.minValue = minValue;
	}

	public String getMaxValue() {
		return maxValue;
	}

	public void setMaxValue(String maxValue) {
		this.maxValue = maxValue;
	}

	public String getEquivalencyOverride() {
		return equivalencyOverride;
	}

	public void setEquivalencyOverride(String equivalencyOverride) {
		this.equivalencyOverride = equivalencyOverride;
	}

	
	public Boolean getIsMinIncluded() {
		return isMinIncluded;
	}

	public void setIsMinIncluded(Boolean isMinIncluded) {
		this.isMinIncluded = isMinIncluded;
	}

	public Boolean getIsMaxIncluded() {
		return isMaxIncluded;
	}

	public void setIsMaxIncluded(Boolean isMaxIncluded) {
		this.isMaxIncluded = isMaxIncluded;
	}

	@Override
	public boolean isRangeKey() {
		return true;
	}

	/**
	 * Returns null, like the single-value member; this member carries no weight.
	 */
	@Override
	public BigDecimal getKeySetWeight() {
		return null;
	}	
	

    
    
    
}
