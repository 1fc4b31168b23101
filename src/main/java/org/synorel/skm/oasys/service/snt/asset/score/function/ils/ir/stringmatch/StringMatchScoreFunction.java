/*
 * Scores a response array against one key set. Every position must match its key member: by
 * regular expression when the member's equivalency override equals regex_equivalent in any case,
 * otherwise by exact string equality. If all positions match, the key set's weight is returned. A
 * length mismatch or any failed member gives null.
 */
package org.synorel.skm.oasys.service.snt.asset.score.function.ils.ir.stringmatch;

import java.math.BigDecimal;

import org.synorel.skm.oasys.service.snt.asset.score.datatype.item.ScoringGenericStringItemKeySet;
import org.synorel.skm.oasys.service.snt.asset.score.datatype.item.ScoringGenericStringItemKeySetMember;

public class StringMatchScoreFunction implements GenericStringScoreFunction {
	private static final long serialVersionUID = 9205809587275813818L;
	private BigDecimal keySetWeight;
	private ScoringGenericStringItemKeySetMember[] keyMember;

	public StringMatchScoreFunction(){
		
	}
	public StringMatchScoreFunction(ScoringGenericStringItemKeySet keySet){
		keySetWeight = keySet.getKeySetWeight();
		keyMember = keySet.getMembers();
	}

	@Override
	public BigDecimal score(String[] responses) {
		BigDecimal ret = null;
		// With keys [a, b], responses [a, c] return null at index 1, and responses [a] return null
		// at once.
		if(responses.length == keyMember.length){
			for(int i = 0; i < keyMember.length; i++){
				if(GenericStringScoreFunction.REGEX_EQUIVALENT.equalsIgnoreCase(keyMember[i].getEquivalencyOverride())){
					//means match pattern
					if(responses[i] == null || !responses[i].matches(keyMember[i].getKeyValue()))
						return null;
				}else{
					//means must be exactly the same
					if(!keyMember[i].getKeyValue().equals(responses[i]))
						return null;
				}
			}
			ret = keySetWeight;
		}
		return ret;
	}

}
