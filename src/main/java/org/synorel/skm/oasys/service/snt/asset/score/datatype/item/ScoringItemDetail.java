/*
 * An abstract per-item scoring detail: an item id, omit and not-seen weights that default to zero,
 * and an array of analysis weights that getAnalysisItemWeightsIndex searches. Identity rests on
 * the item id alone, so hashCode, equals and toString ignore every weight.
 */
package org.synorel.skm.oasys.service.snt.asset.score.datatype.item;

import java.io.Serializable;
import java.math.BigDecimal;

public abstract class ScoringItemDetail implements Serializable {
	private static final long serialVersionUID = -291793681180458623L;
	protected Integer itemId;
	private BigDecimal omitWeight = BigDecimal.ZERO;
	private BigDecimal notSeenWeight = BigDecimal.ZERO;
	protected BigDecimal[] analysisWeights = null;
	
	
	/**
	 * Returns the array given to setAnalysisWeights as stored, with no de-duplication and no copy;
	 * it is null until that setter runs.
	 */
	public BigDecimal[] getUniqueAnalysisItemWeights(){
		return this.analysisWeights;
	}

	public int getAnalysisItemWeightsIndex(BigDecimal searchWeight){
		// Stays -1 when the array is null or empty, or holds no value equal to searchWeight.
		int uniqueWeightIndex = -1;
		BigDecimal[] uniqueAnalysisItemWeights = this.getUniqueAnalysisItemWeights();
		if(uniqueAnalysisItemWeights != null && uniqueAnalysisItemWeights.length > 0){
			for(int weightIndex=0; weightIndex<uniqueAnalysisItemWeights.length; weightIndex++){
				// compareTo ignores scale, so searching for 2 in [0, 1, 2.00] returns index 2; the
				// first equal entry wins, and both searchWeight and each entry must be non-null.
				if(uniqueAnalysisItemWeights[weightIndex].compareTo(searchWeight)==0){
					uniqueWeightIndex = weightIndex;
					break;
				}//end if
			}//end for
		}//end if
		return uniqueWeightIndex;
	}

	
	public BigDecimal getOmitWeight() {
		return omitWeight;
	}
	public void setOmitWeight(BigDecimal omitWeight) {
		this.omitWeight = omitWeight;
	}
	public BigDecimal getNotSeenWeight() {
		return notSeenWeight;
	}
	public void setNotSeenWeight(BigDecimal notSeenWeight) {
		this.notSeenWeight = notSeenWeight;
	}

	public Integer getItemId() {
		return itemId;
	}

	public void setItemId(Integer itemId) {
		this.itemId = itemId;
	}

	public void setAnalysisWeights(BigDecimal[] analysisWeights) {
		this.analysisWeights = analysisWeights;
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + ((itemId == null) ? 0 : itemId.hashCode());
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		RSBScoringDetail other = (RSBScoringDetail) obj;
		if (itemId == null) {
			if (other.itemId != null)
				return false;
		} else if (!itemId.equals(other.itemId))
			return false;
		return true;
	}

	@Override
	public String toString() {
		return "Item Id:" + itemId;
	}
	
	
	
	
}
