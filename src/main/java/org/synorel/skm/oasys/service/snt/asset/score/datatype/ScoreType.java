/*
 * Reads a formatted test level score, together with its name and code, from asset parameters. Each
 * parameter is matched by the exact name of a ParameterName constant, and the setters let the name
 * and code be changed afterwards.
 */
package org.synorel.skm.oasys.service.snt.asset.score.datatype;

import org.synorel.skm.oasys.service.module.code.ParameterName;
import org.synorel.skm.oasys.service.snt.asset.AssetParameter;
import org.synorel.skm.oasys.service.snt.asset.DataType;
import org.synorel.skm.oasys.service.snt.asset.score.datatype.constant.AssetString;

/**
 * A container for ScoreType parameter data: the score, its name and its code
 * 
 */
public class ScoreType extends DataType {

	private static final long serialVersionUID = -5256052897496636139L;
	/**
	 * Specify the name of score type
	 */
	private String scoreName;
	/**
	 * Specify the score type associated with score
	 */
	private String scoreCode;
	/**
	 * The formatted test level score
	 */
	private FormattedTestLevelScore score;

	@Override 
	public void refresh(AssetParameter[] params) {
		for(int cnt = 0; cnt < params.length; cnt++){
			// Name and Id parameters must carry AssetString assets, and a Score parameter must
			// carry a FormattedTestLevelScore. Parameters with other names are skipped, and when a
			// name repeats, the last value is kept.
			if (ParameterName.Score.name().equals(params[cnt].getName()))
				score = (FormattedTestLevelScore)params[cnt].getAsset();
			else if (ParameterName.Name.name().equals(params[cnt].getName()))
				this.scoreName = ((AssetString)params[cnt].getAsset()).getValue();
			else if (ParameterName.Id.name().equals(params[cnt].getName()))
				this.scoreCode = ((AssetString)params[cnt].getAsset()).getValue();
		}
	}

	public String getScoreName() {
		return scoreName;
	}

	public void setScoreName(String scoreName) {
		this.scoreName = scoreName;
	}

	public String getScoreCode() {
		return scoreCode;
	}

	public void setScoreCode(String scoreCode) {
		this.scoreCode = scoreCode;
	}

	public FormattedTestLevelScore getScore() {
		return score;
	}
	
	public String toString(){
	    // The score is printed through its own toString, so this relies on refresh having supplied
	    // a Score parameter.
	    return super.toString()+"#Scorename: "+this.scoreName+"#ScoreCode: "+this.scoreCode+
	     "#Scores: "+score.toString();
	}
	
}
