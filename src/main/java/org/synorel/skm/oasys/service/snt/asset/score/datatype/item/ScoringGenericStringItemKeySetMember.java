/*
 * A plain serializable pair of a key value and an equivalency override string, with no logic; both
 * start null when built with the no-argument constructor.
 */
package org.synorel.skm.oasys.service.snt.asset.score.datatype.item;

import java.io.Serializable;

public class ScoringGenericStringItemKeySetMember implements Serializable {
	private static final long serialVersionUID = -3843925535212547475L;
	private String keyValue;
	private String equivalencyOverride;
	
	public ScoringGenericStringItemKeySetMember() {
	}

	/**
	 * Stores both strings as given, without trimming or checking them.
	 */
	public ScoringGenericStringItemKeySetMember(String keyValue, String equivalencyOverride) {
		this.keyValue = keyValue;
		this.equivalencyOverride = equivalencyOverride;
	}

	
	public String getKeyValue() {
		return keyValue;
	}

	public void setKeyValue(String keyValue) {
		this.keyValue = keyValue;
	}

	public String getEquivalencyOverride() {
		return equivalencyOverride;
	}

	public void setEquivalencyOverride(String equivalencyOverride) {
		this.equivalencyOverride = equivalencyOverride;
	}
}
