/*
 * Wraps the value of every asset parameter as a Score, in parameter order, and lets callers read
 * the values back either as plain scores or as item level scores.
 */
package org.synorel.skm.oasys.service.snt.asset.score.datatype;

import org.synorel.skm.oasys.service.snt.asset.AssetParameter;
import org.synorel.skm.oasys.service.snt.asset.DataType;

/**
 * It is the Asset DataType for score collection (ItemLevelScore and TestLevelScore)
 * 
 *
 */
public class ScoreCollections extends DataType {

	private static final long serialVersionUID = 6000705594172953945L;
	private Score[] scores=null;

	@Override 
	public void refresh(AssetParameter[] params) {
		// No name check is made, so every parameter must carry a Score asset or the cast throws
		// ClassCastException; an empty parameter array yields an empty, non-null array.
		scores = new Score[params.length];
		for(int cnt = 0; cnt < params.length; cnt++){
			scores[cnt] = (Score)params[cnt].getAsset();
		}
	}

	/**
	 * Get scores.
	 *
	 */
	public Score[] getScores() {
		return scores;
	}
	/**
	 * Get ItemLevelScore.
	 *
	 */
	public ItemLevelScore[] getItemLevelScores(){
		// This is null when no scores were loaded. Otherwise it is a fresh array of the same
		// length whose elements are cast one by one, so each stored score must be an
		// ItemLevelScore.
		ItemLevelScore[] itemScores=null;
		if(scores!=null){
			itemScores=new ItemLevelScore[scores.length];
			for(int cnt=0;cnt< scores.length;cnt++){
				itemScores[cnt]=(ItemLevelScore)scores[cnt];
			}
		}
		return itemScores;
	}
	
	@Override
	public String toString() {
            StringBuilder sbld = new StringBuilder();
            
            sbld.append(super.toString()).append("ScoreCollections:");
            if(scores!=null){
                for(Score sc:scores){
                    sbld.append(sc).append(",");
                }
            }
                    
            return sbld.toString();
    }

	public void setScores(Score[] scores){
		this.scores=scores;
	}

}
