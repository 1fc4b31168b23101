package org.synorel.skm.oasys.service.snt.asset.score.datatype;

import java.math.BigDecimal;

/**
 * TestLevelScore is a parent class of formatted or transformed score values.
 * 
 * 
 */
public abstract class TestLevelScore extends Score {

	private static final long serialVersionUID = -8474831145785215095L;
	
	/**
	 * Set the score for a particular test level score value.
	 * 
	 * @param score 	the decimal score value
	 */
	public abstract void setScore(BigDecimal score);
	
	@Override
	public String toString() {
		// getScore must not return null here, or toString throws NullPointerException.
		return super.toString()+"TestLevelScore:"+getScore().toString();
	} 

}
