/*
 * Summative matching key set that turns each candidate value into a weight through getWeight. It
 * also holds a wrong-choice weight, a threshold, a raw-point subtractor and a map from BigDecimal
 * to BigDecimal. getWeight updates a caller-owned boolean array in place, one slot per member. The
 * same array must therefore be passed for every value of one response for a repeat match to yield
 * zero. Only isSummativeMatchKeySet returns true.
 */
package org.synorel.skm.oasys.service.snt.asset.score.datatype.item;

import java.math.BigDecimal;
import java.util.Map;

public class ScoringSummativeMatchItemKeySet implements ScoringItemKeySet{

	private static final long serialVersionUID = -1950804653348976639L;

	private String keysetNo;
    
    /**
     * Defaults to 0 and is not derived from members, so it can differ from getMembersSize.
     */
    private Integer numberOfMembers=0;
    
    private ScoringSummativeMatchKeySetMember[] members;
    
    /**
     * Weight getWeight returns when no member matches. It defaults to ZERO, but the three-argument
     * constructor assigns its argument as given, including null.
     */
    private BigDecimal wrongChoiceWeight=BigDecimal.ZERO;

    /**
     * Defaults to ZERO, but the three-argument constructor assigns its argument as given,
     * including null.
     */
    private BigDecimal threshold=BigDecimal.ZERO;
    
    /**
     * Defaults to ZERO; neither constructor sets it, only setRawPointSubtractor.
     */
    private BigDecimal rawPointSubtractor=BigDecimal.ZERO;
    
    /**
     * Null until setPointToScoreMap is called, because neither constructor sets it.
     */
    private Map<BigDecimal, BigDecimal> pointToScoreMap;
    
    public ScoringSummativeMatchItemKeySet()
    {
        
    }

    /**
     * Keeps the caller's members array reference; rawPointSubtractor stays ZERO and
     * pointToScoreMap stays null.
     */
    public ScoringSummativeMatchItemKeySet(ScoringSummativeMatchKeySetMember[] members, BigDecimal wrongChoiceWeight,BigDecimal threshold)
    {
        super();
        this.members = members;
        this.wrongChoiceWeight=wrongChoiceWeight;
        this.threshold=threshold;
    }

    public ScoringSummativeMatchKeySetMember[] getMembers() {
        return members;
    }

    public void setMembers(ScoringSummativeMatchKeySetMember[] members) {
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
        return true;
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

	public BigDecimal getThreshold() {
		return threshold;
	}

	public void setThreshold(BigDecimal threshold) {
		this.threshold = threshold;
	}

	public BigDecimal getRawPointSubtractor() {
		return rawPointSubtractor;
	}

	public void setRawPointSubtractor(BigDecimal rawPointSubtractor) {
		this.rawPointSubtractor = rawPointSubtractor;
	}

	public Map<BigDecimal, BigDecimal> getPointToScoreMap() {
		return pointToScoreMap;
	}

	public void setPointToScoreMap(Map<BigDecimal, BigDecimal> pointToScoreMap) {
		this.pointToScoreMap = pointToScoreMap;
	}
	
	// First match of a member yields its weight, a repeated match yields zero, no match yields the wrong-choice weight.
	public BigDecimal getWeight(String value,boolean[] matched) {
		// Starts from the wrong-choice weight and keeps it if the loop finds no matching member.
		BigDecimal weight=this.wrongChoiceWeight;
		// Needs members non-null and matched at least members.length long, indexed in step with
		// members. Otherwise it throws NullPointerException or ArrayIndexOutOfBoundsException.
		for(int i=0;i<members.length;i++){
			// Only the first member whose matches accepts the value counts, because of the break.
			// Later members that would also match are neither checked nor marked.
			if(members[i].matches(value)){
				// Example: member 0 matches "A" with source weight 2, member 1 matches "B", and
				// matched starts all false. Values "A", "A", "X" then give 2, then 0 for the
				// repeat, then the wrong-choice weight for "X", and matched ends as [true, false].
				if(matched[i]==false){
					weight=members[i].getSourceWeight();
					matched[i]=true;
				}else{
					// A member already marked in matched pays nothing on later matches, so a
					// response cannot earn one member's weight twice.
					weight=BigDecimal.ZERO;
				}
				break;
			}
		}
		return weight;
	}

	/**
	 * Returns null because this set has no single weight; per-value weights come from getWeight.
	 */
	@Override
	public BigDecimal getKeySetWeight() {
		return null;
	}

	public BigDecimal getWrongChoiceWeight() {
		return wrongChoiceWeight;
	}

	public void setWrongChoiceWeight(BigDecimal wrongChoiceWeight) {
		this.wrongChoiceWeight = wrongChoiceWeight;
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
