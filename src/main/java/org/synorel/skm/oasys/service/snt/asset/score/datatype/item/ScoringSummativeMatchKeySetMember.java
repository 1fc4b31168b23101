/*
 * Holds one source-to-target pairing with a weight and tests whether an input string of the form
 * source, separator, target matches it. The target side may list several alternatives separated by
 * the blanks code, and any one of them counts as a match.
 */
package org.synorel.skm.oasys.service.snt.asset.score.datatype.item;

import java.io.Serializable;
import java.math.BigDecimal;

import org.synorel.skm.oasys.service.module.code.CommonCodeString;

public class ScoringSummativeMatchKeySetMember implements Serializable {

	private static final long serialVersionUID = 7951525894764588410L;
	private String targetId;
	private String sourceId;
	private BigDecimal sourceWeight = BigDecimal.ZERO;

	public ScoringSummativeMatchKeySetMember() {
	}

	public ScoringSummativeMatchKeySetMember(String sourceId, String targetId, BigDecimal sourceWeight) {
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

	public boolean matches(String input) {
		boolean result = false;
		// split treats the separator code as a regular expression; input with no separator or with
		// extra separators gives a part count other than two and never matches.
		String[] pairs =input.split(CommonCodeString.FIELD_SEPARATOR.code());
		if (pairs.length == 2) {
			if (sourceId.trim().equalsIgnoreCase(pairs[0].trim())) {
				// Source and each alternative target are compared ignoring case; an empty input
				// target never matches a non-empty alternative.
				String[] targets = targetId.trim().split(CommonCodeString.BLANKS.code());
				for(String t : targets){
				if(t.equalsIgnoreCase(pairs[1].trim()))
					return true;
				}
			}
		}
		return result;
	}
}
