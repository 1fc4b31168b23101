/*
 * Weighted key value used as a member of the plain summative key set, with an optional member
 * number.
 */
package org.synorel.skm.oasys.service.snt.asset.score.datatype.item;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * The no-arg constructor leaves keySetMemberNo and keySetMemberWeight null. Most other summative
 * members instead default their weight to ZERO.
 */
public class ScoringSummativeKeySetMember  implements Serializable
{

	private static final long serialVersionUID = -7706302469688757725L;

    private String keyValue;
    
    /**
     * Boxed Integer, so it may be null. Unboxing it into an int throws NullPointerException.
     */
    private Integer keySetMemberNo;
    
    /**
     * Read directly by getKeySetMemberWeight, with no fallback. Arithmetic on a null value throws
     * NullPointerException.
     */
    private BigDecimal keySetMemberWeight;
    
    public ScoringSummativeKeySetMember()
    {
        
    }
    
    /**
     * Stores all three arguments as given, with no null checks, so nulls passed here stay null.
     */
    public ScoringSummativeKeySetMember(String keyValue, Integer keySetMemberNo, BigDecimal keySetMemberWeight)
    {
        super();
        this.keyValue = keyValue;
        this.keySetMemberNo = keySetMemberNo;
        this.keySetMemberWeight = keySetMemberWeight;
    }

    public String getKeyValue() 
    {
        return keyValue;
    }
    
    public void setKeyValue(String keyValue) 
    {
        this.keyValue = keyValue;
    }
    
    public Integer getKeySetMemberNo() 
    {
        return keySetMemberNo;
    }
    
    public void setKeySetMemberNo(Integer keySetMemberNo) 
    {
        this.keySetMemberNo = keySetMemberNo;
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
