/*
 * Scores a response against one graph key set. The response earns the set's weight only when it
 * has exactly as many parts as the set has members and every part is equivalent to the member at
 * the same position; otherwise the score is null.
 */
package org.synorel.skm.oasys.service.snt.asset.score.function.ils.ir.graphmatch;

import java.io.Serializable;
import java.math.BigDecimal;

import org.synorel.skm.oasys.service.snt.asset.score.datatype.item.ScoringGraphItemKeySet;
import org.synorel.skm.oasys.service.snt.asset.score.datatype.item.ScoringGraphItemKeySetMember;

public class GraphMatchItemScoreFunction implements Serializable {
	private static final long serialVersionUID = 4580883505290831668L;

	private BigDecimal keySetWeight;
	private ScoringGraphItemKeySetMember[] keyMembers;
	
	public GraphMatchItemScoreFunction() {
	}

	public GraphMatchItemScoreFunction(ScoringGraphItemKeySet keySet) {
		this.keySetWeight = keySet.getKeySetWeight();
		this.keyMembers = keySet.getMembers();
	}
	
	public BigDecimal score(String[] rawResponse) {
		BigDecimal score = null;
		if (rawResponse.length != keyMembers.length) { 
			return score;
		}
		
		// Order matters: part i is checked only against member i.
		for (int i=0; i<keyMembers.length; i++) {
			if (!keyMembers[i].isEquivalent(rawResponse[i]))
				return null; // Tag did not match
		}
		
		score = keySetWeight;
		return score;
	}
}
