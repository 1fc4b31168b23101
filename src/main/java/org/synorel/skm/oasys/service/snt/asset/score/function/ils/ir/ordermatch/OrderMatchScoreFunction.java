/*
 * Holds one accepted answer order, as integers, with its weight. score returns that weight only
 * when the position-sorted values equal the members element by element, and returns null
 * otherwise.
 */
package org.synorel.skm.oasys.service.snt.asset.score.function.ils.ir.ordermatch;

import java.io.Serializable;
import java.math.BigDecimal;

import org.synorel.skm.oasys.service.snt.asset.score.datatype.item.KeySet;

public class OrderMatchScoreFunction implements Serializable {

	private static final long serialVersionUID = -2809293821390301706L;
	private BigDecimal keySetWeight;

	private int[] keyMember;

	public OrderMatchScoreFunction() {
	}

	public OrderMatchScoreFunction(KeySet keySet) {
		keySetWeight = keySet.getKeySetWeight();
		String[] members = keySet.getMembers();
		keyMember = new int[members.length];

		for (int i = 0; i < members.length; i++) {
			// Each member must be a decimal integer; otherwise parseInt throws
			// NumberFormatException while the key set is being loaded.
			keyMember[i] = Integer.parseInt(members[i]);

		}

	}

	BigDecimal score(Integer[] sortedValues) {

		// A response with more or fewer values than the key never matches. For example, key [4, 7]
		// rejects [4, 7, 1] and [7, 4].
		if (sortedValues.length == keyMember.length) {
			for (int i = 0; i < keyMember.length; i++) {
				if (keyMember[i] != sortedValues[i].intValue()) {
					return null;
				}
			}
			return keySetWeight;
		} else {
			return null;
		}
	}
}
