/*
 * Scores a numeric-entry response. refreshInput collects the response and item, then builds a
 * chain of validators from the key's flags and a scoring function tied to itemLevelScore. process
 * accepts only a single-row response, runs every validator and then the scoring function, and
 * scores any exception as Wrong. An empty response is scored as Omitted, and more than one row is
 * scored as Wrong. The score method returns null, since scoring happens inside process.
 */
package org.synorel.skm.oasys.service.snt.asset.score.function.ils.ir;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.synorel.skm.oasys.service.module.code.EditCodeType;
import org.synorel.skm.oasys.service.module.code.ItemResponseTypeCode;
import org.synorel.skm.oasys.service.module.code.ParameterName;
import org.synorel.skm.oasys.service.snt.asset.score.datatype.ItemResponse;
import org.synorel.skm.oasys.service.snt.asset.score.datatype.item.IRBScoringItem;
import org.synorel.skm.oasys.service.snt.asset.score.function.ils.ir.numericentryitemscoring.NumericEntryItemScoringFunction;
import org.synorel.skm.oasys.service.snt.asset.score.function.ils.ir.numericentryitemscoring.NumericEntryItemScoringFunctionImpl;
import org.synorel.skm.oasys.service.snt.asset.score.function.ils.ir.validate.ValidateResponse;
import org.synorel.skm.oasys.service.snt.asset.score.function.ils.ir.validate.impl.CheckForValidSymbols;
import org.synorel.skm.oasys.service.snt.asset.score.function.ils.ir.validate.impl.ValidateAny;
import org.synorel.skm.oasys.service.snt.asset.score.function.ils.ir.validate.impl.ValidateFraction;
import org.synorel.skm.oasys.service.snt.asset.score.function.ils.ir.validate.impl.ValidateFractionAndInteger;
import org.synorel.skm.oasys.service.snt.asset.score.function.ils.ir.validate.impl.ValidateWholeNumber;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * A Numeric entry item scoring class. It validates the item response for
 * correctness based on the item scoring key and score accordingly using proper
 * scoring formula.
 */
public class NumericEntryItemScoring extends IRScoring {

	private static final long serialVersionUID = -4060246466145049537L;

	private static final Logger log = LoggerFactory.getLogger(NumericEntryItemScoring.class);

	/**
	 * Run in array order, and CheckForValidSymbols is always first; each validator rejects by
	 * throwing.
	 */
	private ValidateResponse[] validateResponses;

	/**
	 * Built anew on each refresh with the current itemLevelScore and item, and writes its result
	 * into itemLevelScore.
	 */
	private NumericEntryItemScoringFunction scoringFunction;

	@Override
	protected void refreshInput() {
		// ItemInfo must be among the parameters, because createValidators reads scoringKey right
		// after the loop.
		for (int i = 0; i < inputParameters.length; i++) {
			if (inputParameters[i].equalsParameter(ParameterName.ItemResponse)) {
				itemResponse = (ItemResponse) inputParameters[i].getAsset();
			} else if (inputParameters[i].equalsParameter(ParameterName.ItemInfo)) {
				scoringItem = (IRBScoringItem) inputParameters[i].getAsset();
				scoringKey = scoringItem.getScoringKey();
			}
		}
		// Rebuilt on each refresh because the key flags can change from item to item.
		validateResponses = createValidators();
		scoringFunction = new NumericEntryItemScoringFunctionImpl(itemLevelScore, scoringItem);
	}

	private ValidateResponse[] createValidators() {
		List<ValidateResponse> validators=new ArrayList<ValidateResponse>();
		validators.add(new CheckForValidSymbols());
		// First match wins. Fractions and decimals both allowed gives ValidateAny, even for a
		// fraction response type. For example, fractions allowed, decimals not and a non-fraction
		// type gives ValidateFractionAndInteger.
		if(scoringKey.getFractionAllowed() && scoringKey.getDecimalsAllowed()){
			validators.add(new ValidateAny());
		} else if(scoringKey.getResponseType().equals(ItemResponseTypeCode.FRACTION_TYPE.getType())){
			validators.add(new ValidateFraction());
		} else if(scoringKey.getFractionAllowed()){
			validators.add(new ValidateFractionAndInteger());
		} else{
			validators.add(new ValidateWholeNumber());
		}
		return validators.toArray(new ValidateResponse[validators.size()]);
	}

	@Override
	protected void process() {
		char[][] itemResponse = this.itemResponse.getItemResponse();
		if (itemResponse.length == 1) {
			try {
				// Validation runs first, so a rejected response never reaches the scoring
				// function.
				validateResponse(itemResponse[0]);
				scoringFunction.score(itemResponse[0]);
			} catch (Exception e) {
				itemLevelScore.setEditCode(EditCodeType.Wrong.value());
				itemLevelScore.setScore(scoringKey.getWrongWeight());
				log.debug("Numeric Entry item scoring error: " + e);
			}
		} else if (itemResponse.length == 0) {
			itemLevelScore.setEditCode(EditCodeType.Omitted.value());
			itemLevelScore.setScore(scoringKey.getOmitWeight());
			log.info("Candidate response empty. Setting the score to OMIT.");
		} else {
			itemLevelScore.setEditCode(EditCodeType.Wrong.value());
			itemLevelScore.setScore(scoringKey.getWrongWeight());
			log.info("Invalid candidate response length. Response: " + this.itemResponse.toString());
		}
	}

	/**
	 * All validators check the same string, and the first exception stops the loop and goes back
	 * to process.
	 */
	private void validateResponse(char[] chars) {
		String response = new String(chars);
		for (ValidateResponse validateResponse : validateResponses) {
			validateResponse.validate(response);
		}
	}

	/**
	 * Returns null because process scores through scoringFunction instead.
	 */
	@Override
	protected BigDecimal score(char[][] responses) {
		return null;
	}

}
