package org.synorel.skm.oasys.service.snt.asset.score.function.ils.ir;

import java.math.BigDecimal;

import org.synorel.skm.oasys.service.OASYSServiceApplicationException;
import org.synorel.skm.oasys.service.module.code.EditCodeType;
import org.synorel.skm.oasys.service.module.code.ParameterName;
import org.synorel.skm.oasys.service.module.code.ScoreRuleOverrideTypeCode;
import org.synorel.skm.oasys.service.snt.asset.Function;
import org.synorel.skm.oasys.service.snt.asset.score.datatype.ItemResponse;
import org.synorel.skm.oasys.service.snt.asset.score.datatype.item.IRBScoringItem;
import org.synorel.skm.oasys.service.snt.asset.score.datatype.item.IRBScoringKey;
import org.synorel.skm.oasys.service.snt.asset.score.function.ils.ItemLevelScoring;

/**
 * Applies the item's scoring rule override to the edit codes and scores of
 * omitted and not seen responses.
 * 
 */
public class EditCodeILScoringOverride extends ItemLevelScoring{
	//serialVersion
	private static final long serialVersionUID = -8351783987285635434L;
	//OASYS Response given by candidate
	protected ItemResponse itemResponse;

	//The Scoring function which has to be applied if the logic is not ignored
	protected Function scoringFunction;
	
	//To override omits
	protected int omitEditCode;
	protected BigDecimal omitScore;
	
	//To override not seen
	protected int notSeenEditCode;
	protected BigDecimal notSeenScore;

	
	@Override
	protected void refreshInput(){
		IRBScoringItem scoringItem = null;//Item Definition
		IRBScoringKey scoringKey = null;//Item Scoring Key
		for(int i = 0;i < inputParameters.length; i++){
			if(inputParameters[i].equalsParameter(ParameterName.ItemResponse)) {//Candidate's Response to item
				itemResponse = (ItemResponse) inputParameters[i].getAsset();
			} else if(inputParameters[i].equalsParameter(ParameterName.ItemInfo)) {//Item Details
				scoringItem = (IRBScoringItem) inputParameters[i].getAsset();
				scoringKey = scoringItem.getScoringKey();
			} else if(inputParameters[i].equalsParameter(ParameterName.Function)) {
				scoringFunction = (Function) inputParameters[i].getAsset();
			}
		}
		
		// Reset on each refresh so scores from the previous item never carry over.
		this.omitScore = null;
		this.notSeenScore = null;
		
		String override = scoringItem.getScoringRuleOverrideType();
		// Any non-empty override type is accepted. Types other than do-not-score and
		// score-right-if-seen use the key's standard omit and not seen weights, and only a null or
		// empty type reaches the exception.
		if(override != null && override.length() > 0){
			if (override.equals(ScoreRuleOverrideTypeCode.DoNotScoreRemoveItem.code()) || override.equals(ScoreRuleOverrideTypeCode.DoNotScoreLeaveItem.code())) {
				//override with a do not score code
				notSeenEditCode = EditCodeType.DoNotScoreNotSeenReached.value();
				notSeenScore = BigDecimal.ZERO;
				omitEditCode = EditCodeType.DoNotScoreOmitted.value();
				omitScore = BigDecimal.ZERO;
			} else if (override.equals(ScoreRuleOverrideTypeCode.ScoreRightIfSeen.code())) {
				//override omits with a 'score right' code
				notSeenEditCode = EditCodeType.NotSeen.value();
				notSeenScore = scoringKey.getNotSeenWeight();
				omitEditCode = EditCodeType.ScoreRightAdministeredOmitted.value();
				omitScore = scoringKey.getMaxKeySetWeight();
			} else {
				//for all other overrides, use the standard omit and not seen weights of the key
				omitEditCode = EditCodeType.Omitted.value();
				omitScore = scoringKey.getOmitWeight();
				notSeenEditCode = EditCodeType.NotSeen.value();
				notSeenScore = scoringKey.getNotSeenWeight();
			}
			return;
		}
		throw new OASYSServiceApplicationException("Invalid item response based Scoring Override Score Function for Item:" +scoringKey.toString());
	}

	
	@Override
	public void execute() {
		//If the item response is not empty, then score it with the scoring function
		if(itemResponse.getItemResponse() != null && itemResponse.getItemResponse().length > 0) {
			scoringFunction.execute();
		} else {
			
			int editCode = itemResponse.getEditCode();
			
			// Also matches omit codes that an override has already applied, so such responses are
			// recoded with this override's omit code. After the omit score is set, control goes to
			// nextFunction, as for not seen.
			if(editCode == EditCodeType.Omitted.value() || editCode == EditCodeType.DoNotScoreOmitted.value()|| editCode == EditCodeType.ScoreRightAdministeredOmitted.value()){
				/**
				 * An omitted response gets the override's omit score
				 */
				itemLevelScore.setScore(omitScore);
				//Set the override's omit edit code
				itemLevelScore.setEditCode(omitEditCode);
				nextFunction.execute();
			} else if(editCode == EditCodeType.NotSeen.value() || editCode == EditCodeType.DoNotScoreNotSeenReached.value()) {
				/**
				 * A not seen response gets the override's not seen score and edit code.
				 */
				itemLevelScore.setScore(notSeenScore);
				itemLevelScore.setEditCode(notSeenEditCode);
				nextFunction.execute();
			} else {
				/**
				 * For regular case, score with the scoring function
				 */
				scoringFunction.execute();
			}
		}
	}

	/**
	 * Left empty because execute does all the work.
	 */
	@Override
	protected void process() {}
}
