/*
 * Specialises the rater score response so that its scores are held and returned as MDRaterScore
 * instances; refresh fills the inherited fields and getRaterScores narrows the array type for
 * callers.
 */
package org.synorel.skm.oasys.service.snt.asset.score.datatype;

import java.util.ArrayList;
import java.util.List;

import org.synorel.skm.oasys.service.module.code.ParameterName;
import org.synorel.skm.oasys.service.snt.asset.AssetParameter;

public class MDRaterScoreResponse extends RaterScoreResponse {

	private static final long serialVersionUID = -464826252766214392L;

	@Override 
	public void refresh(AssetParameter[] params) {
		List<MDRaterScore> mdLst = new ArrayList<MDRaterScore>();

		for(int cnt = 0; cnt < params.length; cnt++){
			// Each RaterScore parameter is cast to MDRaterScore and kept in parameter order; a
			// later EditCode parameter replaces an earlier one, and with none the previous
			// editCode stays.
			if (params[cnt].equalsParameter(ParameterName.RaterScore))
				mdLst.add((MDRaterScore)params[cnt].getAsset());
			else if (params[cnt].equalsParameter(ParameterName.EditCode))
				editCode = (EditCode)params[cnt].getAsset();
		}
		
		this.raterScores = mdLst.toArray(new MDRaterScore[0]);
	}
	
	public MDRaterScore[] getRaterScores() {
		// The cast holds because refresh builds an array whose runtime type is MDRaterScore[]; an
		// array given through setRaterScores needs that same runtime type, or this throws
		// ClassCastException.
		return (MDRaterScore[])super.getRaterScores();
	}

	public String toString() {
		StringBuilder sbld=new StringBuilder();
		sbld.append(super.toString());
		sbld.append("MDRaterScoreResponse. [editCode:=").append(editCode).append("] RaterScores:");
		sbld.append("[");
		if (this.raterScores != null)
			for(RaterScore srs : raterScores) {
				sbld.append("RaterScore:=");
				sbld.append(srs.toString());				
			}
		sbld.append("]");
	    return sbld.toString();
	}
}
