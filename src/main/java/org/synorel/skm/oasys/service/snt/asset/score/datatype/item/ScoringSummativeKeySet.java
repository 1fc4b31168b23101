/*
 * Plain summative key set. It holds an identifier, a declared member count, weighted key-value
 * members and a map from BigDecimal to BigDecimal. getKeySetWeight returns null because weights
 * sit on each member. Of the kind checks, only isSummativeKeySet returns true.
 */
package org.synorel.skm.oasys.service.snt.asset.score.datatype.item;

import java.math.BigDecimal;
import java.util.Map;

public class ScoringSummativeKeySet implements ScoringItemKeySet {

	private static final long serialVersionUID = 9168108222398994324L;

	private String keySetNo;
    
    /**
     * Defaults to 0 and is set apart from members, so it can differ from getMembersSize.
     */
    private Integer numberOfMembers=0;
    
    private ScoringSummativeKeySetMember[] members;
    
    /**
     * Null until setPointToScoreMap is called, because neither constructor sets it. With a
     * hash-based map, BigDecimal keys match by equals including scale, so 3 and 3.0 are separate
     * keys.
     */
    private Map<BigDecimal, BigDecimal> pointToScoreMap;

    public ScoringSummativeKeySet() {
        
    }
    
    /**
     * Keeps the caller's array reference; pointToScoreMap stays null and numberOfMembers stays 0.
     */
    public ScoringSummativeKeySet(ScoringSummativeKeySetMember[] members) 
    {
        super();
        this.members=members;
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
    public ScoringSummativeKeySetMember[] getMembers() {
        return members;
    }

    public void setMembers(ScoringSummativeKeySetMember[] members) {
        this.members = members;
    }
    

    /**
     * Returns the real array length, or 0 when members is null.
     */
    public int getMembersSize()
    {
        if (members!=null)
        {
            return members.length;
        }
        return 0;
    }

	
	public Map<BigDecimal, BigDecimal> getPointToScoreMap() {
		return pointToScoreMap;
	}

	public void setPointToScoreMap(Map<BigDecimal, BigDecimal> pointToScoreMap) {
		this.pointToScoreMap = pointToScoreMap;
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

	/**
	 * The one kind check in this class that returns true.
	 */
	@Override
	public boolean isSummativeKeySet() {
		return true;
	}

	@Override
	public boolean isMultipleNumericKeySet() {
		return false;
	}

	/**
	 * Returns null because the weight is held per member as keySetMemberWeight.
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
