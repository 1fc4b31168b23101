/*
 * Gathers a multi-part rater score response from asset parameters: each RaterScore parameter
 * becomes an MPRaterScore, and an EditCode parameter is kept beside them. The class extends
 * DataType directly rather than RaterScoreResponse, so code written against RaterScoreResponse
 * cannot reach these scores.
 */
package org.synorel.skm.oasys.service.snt.asset.score.datatype;

import java.util.ArrayList;
import java.util.List;

import org.synorel.skm.oasys.service.module.code.ParameterName;
import org.synorel.skm.oasys.service.snt.asset.AssetParameter;
import org.synorel.skm.oasys.service.snt.asset.DataType;

/**
 * A container for EditCode and multi-part RaterScore parameter data
 */
public class MPRaterScoreResponse extends DataType {

	private static final long serialVersionUID = -464826252766214392L;
	protected EditCode editCode;
        private MPRaterScore[] raterScores;
	

	@Override 
	public void refresh(AssetParameter[] params) {
		List<MPRaterScore> raterScoreList = new ArrayList<MPRaterScore>();

		for(int cnt = 0; cnt < params.length; cnt++){
			// Parameters named RaterScore must carry MPRaterScore assets here, or the cast throws
			// ClassCastException; if several EditCode parameters appear, the last one wins.
			if (params[cnt].equalsParameter(ParameterName.RaterScore))
				raterScoreList.add((MPRaterScore)params[cnt].getAsset());
			else if (params[cnt].equalsParameter(ParameterName.EditCode))
				editCode = (EditCode)params[cnt].getAsset();
		}
		
		this.raterScores = raterScoreList.toArray(new MPRaterScore[0]);

	}

	public EditCode getEditCode() {
		return editCode;
	}

	public MPRaterScore[] getRaterScores() {
		return raterScores;
	}

	
	public String toString(){
            StringBuilder sbld = new StringBuilder();
                    
            // Each score is followed by a comma, including the last; a null array prints only the
            // label.
            sbld.append(super.toString()).append("MPRaterScoreResponse.editCode:").append(editCode).append("/RaterScores:");
            if(raterScores!=null){
                for(MPRaterScore rs:raterScores){
                    sbld.append(rs).append(",");
                }
            }
            
            return sbld.toString();
        }

        
}
