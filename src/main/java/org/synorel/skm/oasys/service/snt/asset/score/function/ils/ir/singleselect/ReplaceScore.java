package org.synorel.skm.oasys.service.snt.asset.score.function.ils.ir.singleselect;

import java.io.Serializable;

/**
 * Interface for replacing score if condition met
 * 
 */
public interface ReplaceScore extends Serializable {
	/**
	 * Replace with score
	 * 
	 */
	void score();
}
