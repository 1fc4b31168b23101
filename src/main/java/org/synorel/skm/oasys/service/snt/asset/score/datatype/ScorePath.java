package org.synorel.skm.oasys.service.snt.asset.score.datatype;

import java.util.Collections;
import java.util.List;

import org.synorel.skm.oasys.service.module.resolvetest.transform.CTPNode;
import org.synorel.skm.oasys.service.module.resolvetest.transform.CTPath;
import org.synorel.skm.oasys.service.snt.asset.AssetParameter;
import org.synorel.skm.oasys.service.snt.asset.DataType;

/**
 * The main usage of this class is to store the path information
 * 
 * 
 *@see CTPNode
 */

public class ScorePath  extends DataType {

	private static final long serialVersionUID = 5327142181368889147L;
	private List<CTPNode> nodes = Collections.emptyList();

	/**
	 * Parameters are ignored, so nodes are set only through setNodes.
	 */
	@Override 
	public void refresh(AssetParameter... params) {
		
	}
	/**
	 * Get the Conversion Table Path Node list as node list
	 */
	public List<CTPNode> getNodes() {
		return nodes;
	}
	/**
	 * Set the Conversion Table Path Node list
	 * @param nodes the list of node 
	 */
	public void setNodes(List<CTPNode> nodes) {
		// Rejecting null lets isPathMatch call nodes.size() without a check.
		if(nodes == null) {
			throw new IllegalArgumentException("Conversion table path node list cannot be null");
		} 
		this.nodes = nodes;
	}
	
	/**
	 * True when pathNodes match nodes as an ordered subsequence, and null fields in a pattern node
	 * match anything. With nodes [A,B,C], the pattern [A,C] matches but [C,A] does not. An empty
	 * pattern always matches.
	 */
	final boolean isPathMatch(CTPNode[] pathNodes) {
		boolean match = true;
		for (int i = 0, j = 0; j < pathNodes.length; j++) {
			match = false;
			for (; i < nodes.size();) {
				final CTPNode compare = pathNodes[j];
				final CTPNode target = nodes.get(i);
				// Advancing before the comparison makes the next pattern node search only after
				// this match, so one node is never matched twice.
				i++;
				if ((compare.getAuClass() == null || compare.getAuClass().equals(target.getAuClass()))
						&& (compare.getStage() == null || compare.getStage().equals(target.getStage()))
						&& (compare.getMeasure() == null || compare.getMeasure().equals(target.getMeasure()))
						&& (compare.getAuId() == null || compare.getAuId().equals(target.getAuId()))) {
					match = true;
					break;
				}
			}
			if(!match) return false;
		}
		return match;
	} 
	
	/**
	 * Returns the first matching path, so earlier paths take precedence, or -1 when none match.
	 */
	public int getMatchIndex(CTPath[] paths) {
		for (int i = 0; i < paths.length; i++) {
			if (isPathMatch(paths[i].getNodes())) {
				return i;
			}
		}
		return -1;
	}

}
