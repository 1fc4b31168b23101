/*
 * Reports whether every character in every response row is an asterisk; an empty array, or one
 * whose rows are all empty, also returns true.
 */
package org.synorel.skm.oasys.service.snt.asset.score.function.ils.ir.singleselect.specialresponses;

import java.io.Serializable;

public class MCSSSpecialResponseChecker implements Serializable {
	private static final long serialVersionUID = -555797235097841950L;
	public static boolean isEntireResponseAsterisk(char[][] responses){
		for (char[] rs : responses) {
			for (char r : rs) {
				if(r != '*')return false;
			}
		}
		return true;
	}
}
