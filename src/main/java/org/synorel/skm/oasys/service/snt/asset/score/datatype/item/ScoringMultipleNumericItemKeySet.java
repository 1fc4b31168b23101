/*
 * Holds one item's numeric key members with an identifier, a declared member count and a stored
 * weight. The array is typed by the member interface, so a caller can tell each member's kind only
 * through isRangeKey. Of the kind checks, only isMultipleNumericKeySet returns true here.
 */
package org.synorel.skm.oasys.service.snt.asset.score.datatype.item;

import java.math.BigDecimal;

/**
 * Key set of numeric members, each either a single value or a range. Unlike the summative numeric
 * key set, this one returns a stored weight from getKeySetWeight.
 */
public class ScoringMultipleNumericItemKeySet implements ScoringItemKeySet
{

	private static final long serialVersionUID = -1834655934835966515L;

	private String keySetNo;
    
    /**
     * Declared count that defaults to 0. It is set apart from members, so it can differ from
     * getMembersSize.
     */
    private Integer numberOfMembers=0;
    
    /**
     * Null until setKeySetWeight is called, because neither constructor assigns it.
     */
    private BigDecimal keySetWeight;
    
	private ScoringMultipleNumericKeySetMember[] members;
    
    public ScoringMultipleNumericItemKeySet() 
    {
    	
    }

    /**
     * Keeps the caller's array reference itself, so later changes to that array show through
     * getMembers. numberOfMembers stays 0 and keySetWeight stays null.
     */
    public ScoringMultipleNumericItemKeySet(ScoringMultipleNumericKeySetMember[] members) 
    {
        super();
        this.members = members;
    }

    public ScoringMultipleNumericKeySetMember[] getMembers() 
    {
        return members;
    }

    public void setMembers(ScoringMultipleNumericKeySetMember[] members) 
    {
        this.members = members;
    }

    public String getKeySetNo() 
    {
        return keySetNo;
    }

    public void setKeySetNo(String keySetNo) 
    {
        this.keySetNo = keySetNo;
    }

    public Integer getNumberOfMembers() 
    {
        return numberOfMembers;
    }

    public void setNumberOfMembers(Integer numberOfMembers) 
    {
        this.numberOfMembers = numberOfMembers;
    }

    
    /**
     * Reads the real array length, or returns 0 when members is null. This makes it independent of
     * numberOfMembers.
     */
    public int getMembersSize()
    {
        if (members!=null)
        {
            return members.length;
        }
        return 0;
    }
    
    public boolean isComplexKeySet() {
        return false;
    }
    
    public boolean isGraphKeySet() {
        return false;
    }
    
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

	/**
	 * The one kind check in this class that returns true. It marks the set as non-summative
	 * numeric, as opposed to isSummativeMultipleNumericKeySet.
	 */
	@Override
	public boolean isMultipleNumericKeySet() {
		return true;
	}

	@Override
	public BigDecimal getKeySetWeight() {
		return keySetWeight;
	}

	public void setKeySetWeight(BigDecimal keySetWeight) {
		this.keySetWeight = keySetWeight;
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
