/*
 * Decides how to score an item whose response shows it was not reached, using the wrapped scoring
 * function and the item's scoring rule override. refreshInput reads the parameters and fixes an
 * edit code and score up front. execute then either writes that pair to itemLevelScore and hands
 * control to nextFunction, or passes the whole item to the wrapped ilsScoring. refreshInput must
 * run before execute, because execute reads the fields it fills. NotReachedWithStatus reuses these
 * same protected fields.
 */
package org.synorel.skm.oasys.service.snt.asset.score.function.ils.ir;

import java.math.BigDecimal;

import org.synorel.skm.oasys.service.module.code.EditCodeType;
import org.synorel.skm.oasys.service.module.code.ParameterName;
import org.synorel.skm.oasys.service.module.code.ResponseType;
import org.synorel.skm.oasys.service.module.code.ScoreRuleOverrideTypeCode;
import org.synorel.skm.oasys.service.snt.asset.score.datatype.ItemResponse;
import org.synorel.skm.oasys.service.snt.asset.score.datatype.constant.AssetInteger;
import org.synorel.skm.oasys.service.snt.asset.score.datatype.constant.AssetString;
import org.synorel.skm.oasys.service.snt.asset.score.datatype.item.IRBScoringItem;
import org.synorel.skm.oasys.service.snt.asset.score.datatype.item.IRBScoringKey;
import org.synorel.skm.oasys.service.snt.asset.score.function.ils.ItemLevelScoring;
import org.synorel.skm.oasys.service.snt.asset.score.function.ils.ir.singleselect.specialresponses.MCSSSpecialResponseChecker;

/**
 * This class handles any non-reached items and decides whether to score right,
 * wrong or omit and does this by looking at the scoringrule overrides
 *
 */
public class NotReached extends ItemLevelScoring {

	private static final long serialVersionUID = -8351783987285635434L;
	
	protected ItemResponse itemResponse;

	/**
	 * The wrapped function that scores items with a usable answer; its isDummy result also chooses
	 * the edit code.
	 */
	protected ItemLevelScoring ilsScoring;

	protected int editCode;

	protected BigDecimal notReachedScore;
	
	/**
	 * Set only when the choiceCnt parameter is 4 or 5; it enables the "0" check and both omit
	 * checks in isTreatedAsOmit.
	 */
	protected boolean isChoiceItem = false;
	protected int choiceCnt;
	/**
	 * Raw parameter values, compared case-insensitively with the TreatasOmit name; null when the
	 * parameter is not supplied.
	 */
	protected String multiGridResponseParam = null;	
	protected String outofRangeResponseParam = null;

	@Override
	protected void refreshInput() {
		IRBScoringItem item = null;
		IRBScoringKey key = null;
		for (int i = 0; i < inputParameters.length; i++) {
			if (inputParameters[i].equalsParameter(ParameterName.ItemResponse)) {
				itemResponse = (ItemResponse) inputParameters[i].getAsset();
			} else if (inputParameters[i].equalsParameter(ParameterName.ItemInfo)) {
				item = (IRBScoringItem) inputParameters[i].getAsset();
				key = item.getScoringKey();
			} else if (inputParameters[i].equalsParameter(ParameterName.Function)) {
				ilsScoring = (ItemLevelScoring) inputParameters[i].getAsset();
			} else if(inputParameters[i].equalsParameter(ParameterName.choiceCnt)){
				AssetInteger asset=(AssetInteger) inputParameters[i].getAsset();
				if(asset.getCount()==4|| asset.getCount()==5){
					isChoiceItem=true;
					choiceCnt=asset.getCount();
				}
			} else if (inputParameters[i].equalsParameter(ParameterName.MultipleGridResponse)) {
				multiGridResponseParam =((AssetString) inputParameters[i].getAsset()).getValue();
			}  else if (inputParameters[i].equalsParameter(ParameterName.OutOfRangeResponse)) {
				outofRangeResponseParam =((AssetString) inputParameters[i].getAsset()).getValue();
			}
		}
		// Cleared so that the null check below can tell that no override branch matched.
		notReachedScore = null;
		// A dummy function takes priority over any override, and the item info is not read on this
		// path.
		if(ilsScoring.isDummy()){
			editCode=EditCodeType.Dummy.value();
			notReachedScore = DO_NOTSCORE_VALUE;
		}else{
		// Item info must have been supplied here, because the override type and key are read from
		// it.
		String scoringRuleOverrideType = item.getScoringRuleOverrideType();
		if (scoringRuleOverrideType != null && scoringRuleOverrideType.length() > 0) {
			if (scoringRuleOverrideType.equals(ScoreRuleOverrideTypeCode.DoNotScoreRemoveItem.code())
					|| scoringRuleOverrideType.equals(ScoreRuleOverrideTypeCode.DoNotScoreLeaveItem.code())) {
				editCode = EditCodeType.DoNotScoreNotSeenReached.value();
				notReachedScore = BigDecimal.ZERO;
			} else if (scoringRuleOverrideType.equals(ScoreRuleOverrideTypeCode.ScoreRightIfAnswered.code())) {
				editCode = EditCodeType.ScoreRightNotSeenReached.value();
				// Score right if answered gives the not-seen weight, while score right if seen
				// gives the maximum key set weight.
				notReachedScore = key.getNotSeenWeight();
			} else if (scoringRuleOverrideType.equals(ScoreRuleOverrideTypeCode.ScoreRightIfSeen.code())) {
				editCode = EditCodeType.ScoreRightAdministeredNotSeenReached.value();
				notReachedScore = key.getMaxKeySetWeight();
			}
		}
		// No override, or an unrecognised code, falls back to NotSeen with the not-seen weight.
		if(notReachedScore==null){
			editCode = EditCodeType.NotSeen.value();
			notReachedScore = key.getNotSeenWeight();
		}
		}
	}

	@Override
	public void execute() {
		String currentResponse=getCurrentResponse();
		// The item counts as not reached for a choice item whose single row is "0", for no rows at
		// all, or when an omit rule applies. The length test comes before isTreatedAsOmit, which
		// reads the first character of the first row.
		if((isChoiceItem && "0".equals(currentResponse)) || itemResponse.getItemResponse().length==0||isTreatedAsOmit()) {
			itemLevelScore.setScore(notReachedScore);
			itemLevelScore.setEditCode(editCode);
			// ilsScoring is skipped, so the chain continues straight from this function's
			// successor.
			nextFunction.execute();
		} else {
			ilsScoring.execute();
		}
	}

	/**
	 * Returns a value only when there is exactly one row; otherwise it returns null, so the "0"
	 * comparison in execute fails.
	 */
	protected String getCurrentResponse() {
		String response=null;
		char[][] itemResponse= this.itemResponse.getItemResponse();
		if(itemResponse.length==1){
			response=new String(itemResponse[0]);
		}
		return response;
	}

	@Override
	protected void process() {
	}
	/**
	 * The value set here lasts only until the next refreshInput, which assigns editCode again.
	 */
	public void setEditCode(int editCode) {
		this.editCode = editCode;
	}
	protected boolean isTreatedAsOmit() {
		boolean omit=false;
		char[][] itemResponse= this.itemResponse.getItemResponse();
		int maxCount=choiceCnt;
		// For example, choiceCnt 4 gives '4', so responses '5' to '9' count as out of range.
		char maxValidDigit=(char) ('0'+maxCount);
		if(isChoiceItem){
			if(multiGridResponseParam!=null && multiGridResponseParam.equalsIgnoreCase(ResponseType.TreatasOmit.name()) && MCSSSpecialResponseChecker.isEntireResponseAsterisk(itemResponse)){
				omit=true;	
			}
			// For example, with 5 choices a response starting with '7' is omitted. Either this
			// rule or the asterisk rule is enough to return true.
			if(outofRangeResponseParam!=null && outofRangeResponseParam.equalsIgnoreCase(ResponseType.TreatasOmit.name())&&Character.isDigit(itemResponse[0][0])&&itemResponse[0][0]>maxValidDigit){
				omit=true;
			}
		}
		return omit;
	}
}
