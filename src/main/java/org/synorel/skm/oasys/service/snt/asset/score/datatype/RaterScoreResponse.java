/*
 * Holds the outcome of rating a response: the rater scores and the edit code, pulled out of asset
 * parameters by refresh or set directly through the setters. MDRaterScoreResponse reuses both
 * protected fields and narrows the score type.
 */
package org.synorel.skm.oasys.service.snt.asset.score.datatype;

import java.util.ArrayList;
import java.util.List;

import org.synorel.skm.oasys.service.module.code.ParameterName;
import org.synorel.skm.oasys.service.snt.asset.AssetParameter;
import org.synorel.skm.oasys.service.snt.asset.DataType;

/**
 * A container for EditCode and RaterScore parameter data
 */
public class RaterScoreResponse extends DataType {

	private static final long serialVersionUID = -464826252766214392L;
	protected RaterScore[] raterScores;
	protected EditCode editCode;

	@Override 
	public void refresh(AssetParameter[] params) {
		List<RaterScore> raterScoreList = new ArrayList<RaterScore>();

		for(int cnt = 0; cnt < params.length; cnt++){
			// Matching is by parameter name: RaterScore parameters are cast to RaterScore, and
			// parameters other than these and EditCode are ignored. For example, parameters
			// [RaterScore a, EditCode e, RaterScore b] give raterScores [a, b] and editCode e.
			if (params[cnt].equalsParameter(ParameterName.RaterScore))
				raterScoreList.add((RaterScore)params[cnt].getAsset());
			else if (params[cnt].equalsParameter(ParameterName.EditCode))
				editCode = (EditCode)params[cnt].getAsset();
		}
		
		// This replaces any array given through setRaterScores, while editCode is only overwritten
		// when an EditCode parameter appears.
		this.raterScores = raterScoreList.toArray(new RaterScore[0]);
	}

	public RaterScore[] getRaterScores() {
		return raterScores;
	}

	public EditCode getEditCode() {
		return editCode;
	}

	public void setRaterScores(RaterScore[] raterScores) {
		this.raterScores = raterScores;
	}

	public void setEditCode(EditCode editCode) {
		this.editCode = editCode;
	}
	
        
        public String toString(){
            StringBuilder sbld = new StringBuilder();
                    
            sbld.append(super.toString()).append("RaterScoreResponse.editCode:").append(editCode).append("/RaterScores:");
            if(raterScores!=null){
                for(RaterScore rs:raterScores){
                    sbld.append(rs).append(",");
                }
            }
            
            return sbld.toString();
        }
}
