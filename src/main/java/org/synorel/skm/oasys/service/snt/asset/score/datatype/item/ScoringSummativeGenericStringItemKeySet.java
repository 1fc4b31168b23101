/*
 * Summative key set for generic string answers. It holds an identifier, a declared member count,
 * an array of weighted string members and a map from BigDecimal to BigDecimal. getKeySetWeight
 * returns null because weights sit on each member as keyWeight. Only
 * isSummativeGenericStringKeySet returns true.
 */
package org.synorel.skm.oasys.service.snt.asset.score.datatype.item;

import java.math.BigDecimal;
import java.util.Map;

public class ScoringSummativeGenericStringItemKeySet implements ScoringItemKeySet {

	private static final long serialVersionUID = 6550926591863440386L;

	/**
	 * Spelled keysetNo, unlike keySetNo in the numeric and plain summative sets, so its accessors
	 * are getKeysetNo and setKeysetNo.
	 */
	private String keysetNo;

    /**
     * Defaults to 0 and is not derived from members, so it can differ from getMembersSize.
     */
    private Integer numberOfMembers=0;
    
    private ScoringSummativeGenericStringItemKeySetMember[] members;
    
    /**
     * Null until setPointToScoreMap is called, because neither constructor sets it. In a
     * hash-based map, BigDecimal keys match by equals, which counts scale, so 1 and 1.0 are
     * different keys.
     */
    private Map<BigDecimal, BigDecimal> pointToScoreMap;
    
    public ScoringSummativeGenericStringItemKeySet(){
    	
    }
    
    /**
     * Keeps the caller's array reference, with numberOfMembers left at 0 and pointToScoreMap left
     * null.
     */
    public ScoringSummativeGenericStringItemKeySet(ScoringSummativeGenericStringItemKeySetMember[] members) {
        super();
        this.members = members;
    }

    public ScoringSummativeGenericStringItemKeySetMember[] getMembers() {
        return members;
    }

    public void setMembers(ScoringSummativeGenericStringItemKeySetMember[] members) {
        this.members = members;
    }

    public String getKeysetNo() {
        return keysetNo;
    }

    public void setKeysetNo(String keysetNo) {
        this.keysetNo = keysetNo;
    }

    public Integer getNumberOfMembers() {
        return numberOfMembers;
    }

    public void setNumberOfMembers(Integer numberOfMembers) {
        this.numberOfMembers = numberOfMembers;
    }

    
    /**
     * Returns the real array length, or 0 when members is null.
     */
    public int getMembersSize() {
        if (members!=null) {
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
	 * Returns null because there is no set-level weight; each member carries its own keyWeight
	 * instead.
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

	/**
	 * The one kind check in this class that returns true.
	 */
	@Override
	public boolean isSummativeGenericStringKeySet() {
		return true;
	}

}
