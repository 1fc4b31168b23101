package org.synorel.skm.oasys.service.snt.asset.score.datatype;

import java.math.BigDecimal;

import org.synorel.skm.oasys.service.snt.asset.DataType;

/**
 * The abstract super class of score.
 * 
 *
 */
public abstract class Score extends DataType {
	
	
	private static final long serialVersionUID = 4054059399295259621L;
        
	/**
	 * Get score.
	 * 
	 * @return decimal score
	 */
	public abstract BigDecimal getScore();
}
