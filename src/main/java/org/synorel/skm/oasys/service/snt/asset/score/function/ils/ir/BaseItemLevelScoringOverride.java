/*
 * Reads the candidate response and the item definition from the input parameters, then maps the
 * item's scoring rule override type to two outcomes: an edit code and score for a response, and an
 * edit code and score for an omit. Subclasses read these four protected fields once refreshInput
 * has run. A blank or unrecognised override type fails with an exception, so only the three
 * handled override families reach scoring.
 */
package org.synorel.skm.oasys.service.snt.asset.score.function.ils.ir;

import java.math.BigDecimal;

import org.synorel.skm.oasys.service.OASYSServiceApplicationException;
import org.synorel.skm.oasys.service.module.code.EditCodeType;
import org.synorel.skm.oasys.service.module.code.ParameterName;
import org.synorel.skm.oasys.service.module.code.ScoreRuleOverrideTypeCode;
import org.synorel.skm.oasys.service.snt.asset.score.datatype.ItemResponse;
import org.synorel.skm.oasys.service.snt.asset.score.datatype.item.IRBScoringItem;
import org.synorel.skm.oasys.service.snt.asset.score.datatype.item.IRBScoringKey;
import org.synorel.skm.oasys.service.snt.asset.score.function.ils.ItemLevelScoring;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * All implementation for Item Response Scoring Override will extend this Class.
 * It resolves the edit codes and scores that override the scoring rules defined for the item.
 *
 */
public abstract class BaseItemLevelScoringOverride extends ItemLevelScoring {
	//serialVersion
	private static final long serialVersionUID = -4453221679168971616L;
    private static final Logger logger = LoggerFactory.getLogger(BaseItemLevelScoringOverride.class);

	
	//OASYS Response given by candidate
	protected ItemResponse itemResponse;
	
	//Item Scoring Key which has all the information to score a given item
	protected IRBScoringKey scoringKey;

	
	//The override which this filter overrides to.
	protected int editCode;
	protected BigDecimal score = null;
	
	//To override omits
	protected int omitEditCode;
	protected BigDecimal omitScore = null;
	
	/**
	 * An ItemInfo parameter must be among the inputs, because scoringItem is dereferenced after
	 * the loop without a null check.
	 */
	protected void refreshInput(){
		IRBScoringItem scoringItem = null;//Item Definition
		for(int i = 0;i < inputParameters.length; i++){
			if(inputParameters[i].equalsParameter(ParameterName.ItemResponse)) {//Candidate's Response to item
				itemResponse = (ItemResponse) inputParameters[i].getAsset();
			}else if(inputParameters[i].equalsParameter(ParameterName.ItemInfo)) {//Item Details

				scoringItem = (IRBScoringItem) inputParameters[i].getAsset();
				scoringKey = scoringItem.getScoringKey();
				
			}
			
		}

		String override = scoringItem.getScoringRuleOverrideType();
		if(override != null && override.length() > 0){
			// Both do-not-score variants give zero with do-not-score codes, whether the candidate
			// responded or omitted.
			if (override.equals(ScoreRuleOverrideTypeCode.DoNotScoreRemoveItem.code()) || override.equals(ScoreRuleOverrideTypeCode.DoNotScoreLeaveItem.code())){
				this.editCode = EditCodeType.DoNotScoreCandidateResponded.value();
				this.score = BigDecimal.ZERO;
				this.omitEditCode = EditCodeType.DoNotScoreOmitted.value();
				this.omitScore = BigDecimal.ZERO;
			} else if (override.equals(ScoreRuleOverrideTypeCode.ScoreRightIfAnswered.code())) {
				this.editCode = EditCodeType.ScoreRightCandidateResponded.value();
				// A response is credited the key's maximum key-set weight, but an omit keeps the
				// key's ordinary omit weight.
				this.score = scoringKey.getMaxKeySetWeight();
				this.omitEditCode = EditCodeType.ScoreRightOmitted.value();
				this.omitScore = scoringKey.getOmitWeight();
			} else if (override.equals(ScoreRuleOverrideTypeCode.ScoreRightIfSeen.code())) {
                logger.trace("ResolvedItem accnum SRS Override = " + scoringItem.getAccNum());
				this.editCode = EditCodeType.ScoreRightAdministeredCandidateResponded.value();
				this.score = scoringKey.getMaxKeySetWeight();
				this.omitEditCode = EditCodeType.ScoreRightAdministeredOmitted.value();
				// Unlike ScoreRightIfAnswered, an omit here also earns the maximum key-set weight,
				// so an administered item scores full either way.
				this.omitScore = scoringKey.getMaxKeySetWeight();
			} 
		}
		// Reached with score null when the override is null, empty or none of the handled codes.
		if(score == null) {
			throw new OASYSServiceApplicationException("Invalid Item response based Scoring Override Score Function for Item:" +scoringKey.toString() +"/Scoring Rule Override Type:"+override);
		}
	}

}
