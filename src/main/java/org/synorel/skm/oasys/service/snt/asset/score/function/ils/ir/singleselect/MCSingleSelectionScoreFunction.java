/*
 * Contract for single-selection scorers that write a result for a response and accept extra
 * correct key characters.
 */
package org.synorel.skm.oasys.service.snt.asset.score.function.ils.ir.singleselect;

import java.io.Serializable;

public interface MCSingleSelectionScoreFunction extends Serializable {
	static final char OMIT_RESPONSE = '0';

	public abstract void score(char[][] response);
	
	public abstract void addKey(char key);
}
