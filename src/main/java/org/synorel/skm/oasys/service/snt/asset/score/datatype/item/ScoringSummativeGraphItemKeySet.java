/*
 * Summative key set for graph answers. It holds an identifier, a declared member count, members
 * that each wrap a graph member with a weight, and a map from BigDecimal to BigDecimal.
 * getKeySetWeight returns null because weights are held per member. Only isSummativeGraphKeySet
 * returns true.
 */
package org.synorel.skm.oasys.service.snt.asset.score.datatype.item;

import java.math.BigDecimal;
import java.util.Map;

public class ScoringSummativeGraphItemKeySet implements ScoringItemKeySet{

	private static final long serialVersionUID = -2007243834055904424L;

	private String keysetNo;

    /**
     * Defaults to 0 and is set apart from members, so it can differ from getMembersSize.
     */
    private Integer numberOfMembers=0;
    
    private ScoringSummativeGraphItemKeySetMember[] members;
    
    /**
     * Null until setPointToScoreMap is called, because neither constructor sets it. With a
     * hash-based map, BigDecimal keys of different scale, such as 2 and 2.00, are distinct.
     */
    private Map<BigDecimal, BigDecimal> pointToScoreMap;
    
    public ScoringSummativeGraphItemKeySet() {
    	
    }
    
    /**
     * Keeps the caller's array reference without copying it; numberOfMembers stays 0.
     */
    public ScoringSummativeGraphItemKeySet(ScoringSummativeGraphItemKeySetMember[] members) 
    {
        super();
        this.members = members;
    }

    public ScoringSummativeGraphItemKeySetMember[] getMembers() 
    {
        return members;
    }

    public void setMembers(ScoringSummativeGraphItemKeySetMember[] members) 
    {
        this.members = members;
    }

    public String getKeysetNo() 
    {
        return keysetNo;
    }

    public void setKeysetNo(String keysetNo) 
    {
        this.keysetNo = keysetNo;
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
     * Returns the array length, or 0 when members is null.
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
    
    /**
     * The one kind check in this class that returns true.
     */
    @Override
    public boolean isSummativeGraphKeySet() {
        return true;
    }
    
    @Override
    public boolean isSummativeKeySet() {
        return false;
    }
    
    @Override
   	public boolean isMultipleNumericKeySet() {
   		return false;
   	}

	public Map<BigDecimal, BigDecimal> getPointToScoreMap() {
		return pointToScoreMap;
	}

	public void setPointToScoreMap(Map<BigDecimal, BigDecimal> pointToScoreMap) {
		this.pointToScoreMap = pointToScoreMap;
	}

	/**
	 * Returns null, since each member holds keySetMemberWeight instead.
	 */
	@Override
	public BigDecimal getKeySetWeight() {
		return null;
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
