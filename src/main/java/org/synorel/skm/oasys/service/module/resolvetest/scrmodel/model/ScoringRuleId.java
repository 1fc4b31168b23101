package org.synorel.skm.oasys.service.module.resolvetest.scrmodel.model;

import java.io.Serializable;

/**
 * This is an entity to represent combination of Key for ScoringRule and
 * NestedFunction entities.
 * 
 */
public class ScoringRuleId implements Serializable, Cloneable {

    /** The Constant serialVersionUID. */
    private static final long serialVersionUID = -5443486327482901262L;

    /** The score no. */
    private String scoreNo;

    /** The nested function seq. */
    private int nestedFunctionSeq;

    /**
     * The Default Constructor.
     */
    public ScoringRuleId() {
    }

    /**
     * Constructor with variable parameters.
     * 
     * @param scoreNo
     *            The score number.
     * @param nestedFunctionSeq
     *            The nested Function Sequence.
     */
    public ScoringRuleId(String scoreNo, int nestedFunctionSeq) {
        this.scoreNo = scoreNo;
        this.nestedFunctionSeq = nestedFunctionSeq;
    }

    /**
     * Constructor with variable parameters.
     * 
     * @param scoreNo
     *            The score number.
     */
    public ScoringRuleId(String scoreNo) {
        // The sequence defaults to 0 when only a score number is given.
        this(scoreNo, 0);
    }

    /**
     * Get the score number.
     * 
     * @return the scoreNo
     */
    public String getScoreNo() {
        return scoreNo;
    }

    /**
     * Set the score number.
     * 
     * @param scoreNo
     *            the scoreNo to set
     */
    public void setScoreNo(String scoreNo) {
        this.scoreNo = scoreNo;
    }

    /**
     * Get the nested function sequence.
     * 
     * @return the nestedFunctionSeq
     */
    public int getNestedFunctionSeq() {
        return nestedFunctionSeq;
    }

    /**
     * Set the nested function sequence.
     * 
     * @param nestedFunctionSeq
     *            the nestedFunctionSeq to set
     */
    public void setNestedFunctionSeq(int nestedFunctionSeq) {
        this.nestedFunctionSeq = nestedFunctionSeq;
    }

    /*
     * (non-Javadoc)
     * 
     * @see java.lang.Object#hashCode()
     */
    public int hashCode() {
        // Built from the same two fields that equals compares, so equal ids always hash alike. For
        // sequence 2 and a null scoreNo: 31*1+2 = 33, then 31*33+0 = 1023.
        final int prime = 31;
        int result = 1;
        result = prime * result + nestedFunctionSeq;
        result = prime * result + ((scoreNo == null) ? 0 : scoreNo.hashCode());
        return result;
    }

    /*
     * (non-Javadoc)
     * 
     * @see java.lang.Object#equals(java.lang.Object)
     */
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        // Exact class match, so an instance of a subclass is never equal to a plain ScoringRuleId
        // with the same fields.
        if (getClass() != obj.getClass())
            return false;
        ScoringRuleId other = (ScoringRuleId) obj;
        if (nestedFunctionSeq != other.nestedFunctionSeq)
            return false;
        if (scoreNo == null) {
            if (other.scoreNo != null)
                return false;
        } else if (!scoreNo.equals(other.scoreNo))
            return false;
        return true;
    }

    /*
     * (non-Javadoc)
     * 
     * @see java.lang.Object#toString()
     */
    @Override
    public String toString() {
        // Score number "A1" with sequence 2 prints as "SR:A1.2"; a null score number prints as
        // "SR:null.0".
        return new StringBuilder().append("SR:").append(scoreNo).append(".").append(nestedFunctionSeq).toString();
    }

    /*
     * (non-Javadoc)
     * 
     * @see java.lang.Object#clone()
     */
    public Object clone() throws CloneNotSupportedException {
        // The copy is shallow and shares the same scoreNo string.
        return super.clone();
    }

}
