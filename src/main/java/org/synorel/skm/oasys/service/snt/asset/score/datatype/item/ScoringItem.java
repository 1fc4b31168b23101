package org.synorel.skm.oasys.service.snt.asset.score.datatype.item;

import org.synorel.function.irt.input.IrtParamImpl;
import org.synorel.skm.oasys.service.snt.asset.Refreshable;
import org.synorel.skm.oasys.service.snt.asset.score.datatype.constant.ConstantDataType;

/**
 * This class extends ConstantDataType and implements Refreshable
 */
public abstract class ScoringItem extends ConstantDataType implements
		Refreshable {

	private static final long serialVersionUID = 7151111047516060631L;
	private String scoringRuleOverrideType;
	private String accNum;
	private ScoringIRTParam scoringIRTParam;

	/**
	 * Abstract method isIrb
	 * @return boolean value isIrb
	 */
	public abstract boolean isIrb();

	/**
	 * Abstract method getNumberOfChoices
	 * @return noOfChoice as Integer
	 */
	public abstract Integer getNumberOfChoices();

	/**
	 * Abstract method getScoringItemDetail
	 * @return ScoringItemDetail
	 */
	public abstract ScoringItemDetail getScoringItemDetail();

	/**
	 * getNoOfCategory method. noOfCategory value is calculated using ScoringItemDetail object
	 * @return noOfCategory as int value.
	 */
	public int getNoOfCategory() {
		// One less than the number of analysis weights; for example, weights 0, 1, 2 give 2
		// categories. The detail's weights must be set first.
		return getScoringItemDetail().getUniqueAnalysisItemWeights().length - 1;
	}

	/**
	 * Builds the IRT parameters of this item, including its category weights.
	 * @return IrtParamImpl
	 */
	public IrtParamImpl getIrtParam() {
		// scoringIRTParam must be set before this is called.
		int noOfCategory = getNoOfCategory();
		
		IrtParamImpl irtParam = new IrtParamImpl(scoringIRTParam.getIrtParamA(),scoringIRTParam.getIrtParamB(),scoringIRTParam.getIrtParamC(),
				scoringIRTParam.getIrtParamD(), getNumberOfChoices(), noOfCategory);
		// The same array that fixed noOfCategory is passed as the category weights, so the count
		// and the weights agree.
		irtParam.setItemCategoryWeights(getScoringItemDetail().getUniqueAnalysisItemWeights());
		
		return irtParam;
	}

	/**
	 * get ScoringRuleOverrideType
	 */
	public String getScoringRuleOverrideType() {
		return scoringRuleOverrideType;
	}

	/**
	 * set ScoringRuleOverrideType
	 */
	public void setScoringRuleOverrideType(String scoringRuleOverrideType) {
		this.scoringRuleOverrideType = scoringRuleOverrideType;
	}

	/**
	 * get AccNum
	 */
	public String getAccNum() {
		return accNum;
	}

	/**
	 * set AccNum
	 */
	public void setAccNum(String accNum) {
		this.accNum = accNum;
	}

	/**
	 * @see org.synorel.skm.oasys.service.snt.asset.Refreshable#getRefreshable()
	 * @return scoringItemDetail object
	 */
	@Override
	public Object getRefreshable() {
		// The detail object, not the item, is what gets refreshed.
		return getScoringItemDetail();
	}

	/**
	 * getKey method
	 * @return the item id
	 */
	@Override
	public Object getKey() {
		return getItemId();
	}
	
	/**
	 * getScoringIRTParam
	 */
	public ScoringIRTParam getScoringIRTParam() {
		return scoringIRTParam;
	}
	
	/**
	 * setScoringIRTParam
	 */
	public void setScoringIRTParam(ScoringIRTParam scoringIRTParam) {
		this.scoringIRTParam = scoringIRTParam;
	}

}
