/*
 * Holds, for one source id, the list of accepted target ids and the weight that a matching
 * response earns.
 */
package org.synorel.skm.oasys.service.snt.asset.score.function.ils.ir.complex;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;

public class TargetWeightValue implements Serializable {

	private static final long serialVersionUID = -2502761719632865174L;

	private ArrayList<Integer> targets;

	private BigDecimal weight;

	public TargetWeightValue() {}

	public TargetWeightValue(ArrayList<Integer> targets, BigDecimal weight) {
		// Keeps the caller's list itself rather than a copy, so later changes to that list show
		// through getTargets.
		this.targets = targets;
		this.weight = weight;
	}

	public ArrayList<Integer> getTargets() {
		return targets;
	}

	public BigDecimal getWeight() {
		return weight;
	}

}
