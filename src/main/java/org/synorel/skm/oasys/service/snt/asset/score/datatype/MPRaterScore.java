/*
 * Holds the rater scores for one dimension of a multi-part score, gathered from asset parameters
 * by refresh. The dimension label comes from the scoreMetric parameter, and MPRaterScoreResponse
 * collects instances of this type.
 */
package org.synorel.skm.oasys.service.snt.asset.score.datatype;

import java.util.ArrayList;
import java.util.List;

import org.synorel.skm.oasys.service.module.code.ParameterName;
import org.synorel.skm.oasys.service.snt.asset.AssetParameter;
import org.synorel.skm.oasys.service.snt.asset.DataType;
import org.synorel.skm.oasys.service.snt.asset.score.datatype.constant.AssetString;

public class MPRaterScore extends DataType {

	private static final long serialVersionUID = -464826252766214392L;
	private RaterScore[] raterScores;
	private String dimension;
	
	@Override 
	public void refresh(AssetParameter[] params) {
		List<RaterScore> raterScoreList = new ArrayList<RaterScore>();

		for(int cnt = 0; cnt < params.length; cnt++){
			// RaterScore parameters are appended in order; a scoreMetric parameter must carry an
			// AssetString, and if several appear, the last one sets the dimension.
			if (params[cnt].equalsParameter(ParameterName.RaterScore))
				raterScoreList.add((RaterScore)params[cnt].getAsset());
			else if (params[cnt].equalsParameter(ParameterName.scoreMetric))
				dimension = ((AssetString)params[cnt].getAsset()).getValue();
		}
		
		// The score array is replaced on each call, while dimension keeps its previous value when
		// no scoreMetric parameter is present.
		this.raterScores = raterScoreList.toArray(new RaterScore[0]);
	}
	
	public String getDimension() {
		return dimension;
	}

	public RaterScore[] getRaterScores() {
		return raterScores;
	}

	
	public String toString(){
            StringBuilder sbld = new StringBuilder();
                    
            sbld.append(super.toString()).append("MPRaterScore.dimension:").append(dimension).append("/RaterScore:");
            if(raterScores!=null){
                for(RaterScore rs:raterScores){
                    sbld.append(rs).append(",");
                }
            }
            
            return sbld.toString();
        }


}
