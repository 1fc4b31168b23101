/*
 * Holds one source id and its targets, which are a single string split into tokens by the BLANKS
 * code. It accepts a response made of a source, the FIELD_SEPARATOR code and a target only when it
 * names this source and one of those tokens.
 */
package org.synorel.skm.oasys.service.snt.asset.score.datatype.item;

import java.io.Serializable;

import org.synorel.skm.oasys.service.module.code.CommonCodeString;

public class ScoringExactMatchItemKeySetMember implements Serializable {
	private static final long serialVersionUID = -4798600499823295378L;
	private String targetId;
	private String sourceId;
	
	public ScoringExactMatchItemKeySetMember() {
	}

	/**
	 * Arguments come source first, then target, the reverse of the field order.
	 */
	public ScoringExactMatchItemKeySetMember(String sourceId, String targetId) {
		this.targetId = targetId;
		this.sourceId = sourceId;
	}

	
	public String getTargetId() {
		return targetId;
	}
	
	public String getSourceId() {
		return sourceId;
	}
	
	public boolean matches(String indexValue) {
		boolean retVal = false;
		// String.split treats the separator code as a regular expression, and the response must
		// come out as exactly 2 parts, source then target.
		String[] sourceTargetSplit = indexValue.split(CommonCodeString.FIELD_SEPARATOR.code());
		if(sourceTargetSplit.length == 2 && sourceId.trim().equalsIgnoreCase(sourceTargetSplit[0].trim())) {
			String[] targetSplit = targetId.trim().split(CommonCodeString.BLANKS.code());
			for(int i = 0 ; i < targetSplit.length;i++) {
				// Both ids are compared ignoring case; the response side is trimmed but each
				// target token is not.
				if(targetSplit[i].equalsIgnoreCase(sourceTargetSplit[1].trim())) {
					retVal = true;
					break;
				}
			}
		}
		return retVal;
	}
	
	public int getTargetSize() {
		String[] indexSplit = targetId.trim().split(CommonCodeString.BLANKS.code());
		return indexSplit.length;
	}
}
