package org.synorel.skm.oasys.service.snt.asset.score.datatype;

import java.math.BigDecimal;

import org.synorel.skm.oasys.service.snt.asset.DataType;

/**
 * 
 * The abstract super class of score value.
 * 
 * 
 */
public abstract class RaterScore extends DataType {
	
	private static final long serialVersionUID = -464826252766214392L;
	protected String raterId;

	/**
	 * Get RaterScore
	 * 
	 * @return raterScore
	 */
	public abstract char[] getRaterScore();

	/**
	 * Get RaterScore as BigDecimal
	 * 
	 * @return raterScore
	 */
	public abstract BigDecimal getBigDecimalRaterScore();

	public abstract String getResultTypeCode();

	/**
	 * Get RaterScore as BigDecimal with rounding
	 * 
	 * @return raterScore
	 */
	public abstract BigDecimal getBigDecimalRoundedRaterScore();

	/**
	 * Get Rounded RaterScore as char[]
	 * 
	 * @return raterScore
	 */
	public abstract char[] getRoundedRaterScore();
	

	public abstract String getRaterScoreString();

	/**
	 * Unscored means a null or zero-length array. A value made only of blanks still counts as
	 * scored.
	 */
	public boolean hasScored() {
		char[] raterScore = getRaterScore();
		
		return raterScore != null && raterScore.length > 0;
	}
	
	public String getRaterId(){
            return this.raterId;
        }

	@Override
	public String toString() {
		// The null check uses getRaterScoreString, but the printed text comes from getRaterScore.
		// Subclasses must return null from both together, or new String throws
		// NullPointerException.
		return super.toString()+"RaterScore:"+
                       (getRaterScoreString()!=null?new String(getRaterScore()):"")+
                    "/RaterId:"+this.raterId; 
        }

}
