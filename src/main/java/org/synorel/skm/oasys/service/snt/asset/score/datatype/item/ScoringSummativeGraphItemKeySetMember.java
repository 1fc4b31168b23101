package org.synorel.skm.oasys.service.snt.asset.score.datatype.item;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * Pairs a graph key member with its weight.
 */
public class ScoringSummativeGraphItemKeySetMember  implements Serializable
{

	private static final long serialVersionUID = -4419733378181801147L;
	
	private ScoringGraphItemKeySetMember keysetMember;
    
    private BigDecimal keySetMemberWeight=BigDecimal.ZERO;
    
    public ScoringSummativeGraphItemKeySetMember()
    {
        
    }
    
    /**
     * Builds the wrapped member from the key value and its equivalence flag. The weight is stored
     * as given, so passing null replaces the ZERO default.
     */
    public ScoringSummativeGraphItemKeySetMember(String keyValue,String equivalentFlagValue,BigDecimal keysetMemberWeight)
    {
    	keysetMember=new ScoringGraphItemKeySetMember(keyValue, equivalentFlagValue);
    	this.keySetMemberWeight=keysetMemberWeight;
    }

	public ScoringGraphItemKeySetMember getKeysetMember() 
	{
		return keysetMember;
	}

	public void setKeysetMember(ScoringGraphItemKeySetMember keysetMember) 
	{
		this.keysetMember = keysetMember;
	}

	public BigDecimal getKeySetMemberWeight() 
	{
		return keySetMemberWeight;
	}

	public void setKeySetMemberWeight(BigDecimal keySetMemberWeight) 
	{
		this.keySetMemberWeight = keySetMemberWeight;
	}


    
    
    
}
