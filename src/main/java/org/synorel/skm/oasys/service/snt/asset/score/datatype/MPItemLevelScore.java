/*
 * Collects the per-dimension item level scores passed in as asset parameters into one array. A
 * separate analysis score object is created with the instance, and refresh never fills or replaces
 * it.
 */
package org.synorel.skm.oasys.service.snt.asset.score.datatype;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.synorel.skm.oasys.service.module.code.ParameterName;
import org.synorel.skm.oasys.service.snt.asset.AssetParameter;
import org.synorel.skm.oasys.service.snt.asset.DataType;
import org.synorel.skm.oasys.service.snt.asset.score.datatype.impl.GenItemLevelScore;

/**
 * Multi-Part ItemLevel Score Asset Type.
 * 
 * 
 */
public class MPItemLevelScore extends DataType {
	private static final long serialVersionUID = -1438029472842932433L;
	private DimensionItemLevelScore[] itemLevelScores;
	private ItemLevelScore analysisItemLevelScore = new GenItemLevelScore();
	

	@Override
	public void refresh(AssetParameter[] params) {
		List<DimensionItemLevelScore> scoreLst = new ArrayList<DimensionItemLevelScore>();
		
		for(int cnt = 0; cnt < params.length; cnt++){
			// Only ItemLevelScore parameters are taken, each cast to DimensionItemLevelScore and
			// kept in parameter order; all other parameters are skipped.
			if (params[cnt].equalsParameter(ParameterName.ItemLevelScore))
				scoreLst.add((DimensionItemLevelScore)params[cnt].getAsset());
		}
		
		// The array is rebuilt on each refresh, so it is empty rather than null when no parameter
		// matched; before the first refresh it is null.
		this.itemLevelScores = scoreLst.toArray(new DimensionItemLevelScore[0]);
	}

	public DimensionItemLevelScore[] getItemLevelScores() {
		return itemLevelScores;
	}
	
        public ItemLevelScore getAnalysisItemLevelScore(){
            return this.analysisItemLevelScore;
        }

	@Override
	public String toString() {
		return super.toString()+ " Multi-Part Item Level Score - itemLevelScores: " + Arrays.toString(this.itemLevelScores );
	}
	
}
