/*
 * Names a licence rule parameter together with its ScoringRuleId and a map of integer keys to
 * asset keys. The constructors reject a null or empty name and a null rule ID; the ParameterName
 * form uses the enum's name as the string. Equality and hashing use only name and rule ID.
 */
package org.synorel.skm.oasys.service.snt.asset.sntsheet;

import java.io.Serializable;
import java.util.Map;

import org.synorel.skm.oasys.service.module.code.ParameterName;
import org.synorel.skm.oasys.service.module.resolvetest.scrmodel.model.ScoringRuleId;

public class LicRuleParam implements Serializable {

	private static final long serialVersionUID = 2953276293922715086L;
	private final String name;
	private final ScoringRuleId scoringRuleId;
	private final Map<Integer, Integer> itemAssetIdMap;
	
	public LicRuleParam(String name, ScoringRuleId scoringRuleId, 
			Map<Integer, Integer> itemAssetIdMap) {
		super();
		if (name == null || name.isEmpty()) {
			throw new IllegalArgumentException("LIC name cannot be null/empty");
		}
		if (scoringRuleId == null) {
			throw new IllegalArgumentException("Scoring Rule ID cannot be null");
		}
		this.name = name;
		this.scoringRuleId = scoringRuleId;
		// The map is kept by reference and may be null; it plays no part in equals or hashCode.
		this.itemAssetIdMap = itemAssetIdMap;
	}
	
	public LicRuleParam(ParameterName pname, ScoringRuleId scoringRuleId, 
			Map<Integer, Integer> itemAssetIdMap) {
		// A null pname throws NullPointerException before the checks in the other constructor run.
		this(pname.name(), scoringRuleId, itemAssetIdMap);
	}

	public String getName() {
		return name;
	}

	public ScoringRuleId getScoringRuleId() {
		return scoringRuleId;
	}

	public Map<Integer, Integer> getItemAssetIdMap() {
		return itemAssetIdMap;
	}
	
	@Override
	public int hashCode() {
		int result = 1;
		result = 31 * result + name.hashCode();
		// Combines name then rule ID with the usual 31 multiplier, consistent with equals.
		return 31 * result + scoringRuleId.hashCode();
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj) return true;
		if (obj instanceof LicRuleParam) {
			LicRuleParam other = (LicRuleParam)obj;
			return name.equals(other.name) && 
					scoringRuleId.equals(other.scoringRuleId); 
		}
		return false;
	}

}
