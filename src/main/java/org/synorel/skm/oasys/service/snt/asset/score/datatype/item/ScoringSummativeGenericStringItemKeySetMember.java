/*
 * String member of the summative generic-string key set. It carries a key value, an equivalency
 * override and its own weight.
 */
package org.synorel.skm.oasys.service.snt.asset.score.datatype.item;

import java.io.Serializable;
import java.math.BigDecimal;

public class ScoringSummativeGenericStringItemKeySetMember  implements Serializable {

	private static final long serialVersionUID = -1332497403202882129L;

	private String keyValue;
    
    private String equivalencyOverride;
    
    /**
     * Defaults to ZERO only through the no-arg constructor. The three-argument constructor assigns
     * its weight argument as given, so a null there replaces the default.
     */
    private BigDecimal keyWeight = BigDecimal.ZERO;
    
    public ScoringSummativeGenericStringItemKeySetMember()
    {
        
    }

    /**
     * Stores all three arguments with no null checks.
     */
    public ScoringSummativeGenericStringItemKeySetMember(String keyValue, String equivalencyOverride,BigDecimal keyWeight)
    {
    	this.keyValue=keyValue;
    	this.equivalencyOverride=equivalencyOverride;
    	this.keyWeight=keyWeight;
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

	public BigDecimal getKeyWeight() {
		return keyWeight;
	}

	public void setKeyWeight(BigDecimal keyWeight) {
		this.keyWeight = keyWeight;
	}

	
}
