package org.synorel.skm.oasys.service.snt.asset.score.function.ils.ir;

import org.synorel.skm.oasys.service.module.code.EditCodeType;
import org.synorel.skm.oasys.service.module.code.ParameterName;
import org.synorel.skm.oasys.service.snt.asset.Function;
import org.synorel.skm.oasys.service.snt.asset.score.datatype.ItemResponse;
import org.synorel.skm.oasys.service.snt.asset.score.datatype.item.IRBScoringItem;
import org.synorel.skm.oasys.service.snt.asset.score.datatype.item.IRBScoringKey;
import org.synorel.skm.oasys.service.snt.asset.score.function.ils.ItemLevelScoring;

/**
 * Scores omitted and not seen responses from their edit code;
 * all other responses are passed to the scoring function.
 *
 */
public class EditCodeILScoring extends ItemLevelScoring{
	//serialVersion
	private static final long serialVersionUID = -8351783987285635434L;
	//OASYS Response given by candidate
	protected ItemResponse itemResponse;

	//The Scoring function which has to be applied if the logic is not ignored
	protected Function scoringFunction;
	
	IRBScoringKey scoringKey = null;
	
	@Override
	protected void refreshInput(){
		for(int i = 0;i < inputParameters.length; i++){
			if(inputParameters[i].equalsParameter(ParameterName.ItemResponse)) {//Candidate's Response to item
				itemResponse = (ItemResponse) inputParameters[i].getAsset();
			}else if(inputParameters[i].equalsParameter(ParameterName.ItemInfo)) {//Item Details
				scoringKey = ((IRBScoringItem) inputParameters[i].getAsset()).getScoringKey();
			}else if(inputParameters[i].equalsParameter(ParameterName.Function)) {
				scoringFunction = (Function) inputParameters[i].getAsset();
			}
		}
	}

	/**
	 * A non-empty response always goes to the scoring function. Only an empty response coded
	 * Omitted or NotSeen is scored here from the key's weights and then passed to nextFunction.
	 * Any other empty response also goes to the scoring function.
	 */
	@Override
	public void execute() {
		//If the item response is not empty, then score it with the scoring function
		if(itemResponse.getItemResponse() != null && itemResponse.getItemResponse().length > 0) {
			scoringFunction.execute();
		} else if(EditCodeType.Omitted.value() == itemResponse.getEditCode()){
			// An omitted response gets the OmitScore
			itemLevelScore.setScore(scoringKey.getOmitWeight());
			//Set edit code of subItem Omitted
			itemLevelScore.setEditCode(EditCodeType.Omitted.value());
			nextFunction.execute();
		} else if(EditCodeType.NotSeen.value() == itemResponse.getEditCode()) {
			//get the NotSeen score for not seen
			itemLevelScore.setScore(scoringKey.getNotSeenWeight());
			//Set edit code for not seen
			itemLevelScore.setEditCode(EditCodeType.NotSeen.value());
			nextFunction.execute();
		} else {
			scoringFunction.execute();
		}

	}

	/**
	 * Left empty because execute does all the work.
	 */
	@Override
	protected void process() {}
	
}
