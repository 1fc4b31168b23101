/*
 * One entry of a complex key set, pairing a target id with a source id and a weight; it has
 * getters only, so its values are fixed once it is built.
 */
package org.synorel.skm.oasys.service.snt.asset.score.datatype.item;

import java.io.Serializable;
import java.math.BigDecimal;

public class ScoringComplexItemSourceKey implements Serializable {
	private static final long serialVersionUID = -6625269111155103780L;
	private String targetId;
	private String sourceId;
	/**
	 * Zero after the no-argument constructor, while both ids stay null.
	 */
	private BigDecimal sourceWeight = BigDecimal.ZERO;
	
	public ScoringComplexItemSourceKey() {
		
	}
	
	public ScoringComplexItemSourceKey(String targetId,String sourceId,BigDecimal sourceWeight) {
		this.targetId = targetId;
		this.sourceId = sourceId;
		this.sourceWeight = sourceWeight;
	}

	public String getTargetId() {
		return targetId;
	}
	
	public String getSourceId() {
		return sourceId;
	}

	public BigDecimal getSourceWeight() {
		return sourceWeight;
	}
}
