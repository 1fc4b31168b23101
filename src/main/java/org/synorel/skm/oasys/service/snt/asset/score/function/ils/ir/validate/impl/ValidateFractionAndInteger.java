/*
 * Like ValidateAny, sends responses that contain a slash to fraction validation. All other
 * responses get whole-number validation and are then rejected if they contain a decimal point. The
 * whole-number check runs first, so its failure is reported before the decimal check.
 */
package org.synorel.skm.oasys.service.snt.asset.score.function.ils.ir.validate.impl;

import org.synorel.skm.oasys.service.snt.asset.score.function.ils.ir.validate.ValidateResponse;

/**
 * ValidateFractionAndInteger is used to validate the response as fraction or Integer.
 *
 */
public class ValidateFractionAndInteger implements ValidateResponse {

	private static final long serialVersionUID = 7116315296137670096L;

	@Override
	public void validate(String response) {
		ValidateResponse wholeNumberValidator = new ValidateWholeNumber();
		ValidateFraction fractionValidator = new ValidateFraction();
		DecimalNotAllowed decimalNotAllowed = new DecimalNotAllowed();
		
		if(response.contains("/")){
			fractionValidator.validate(response);
		}else{
			wholeNumberValidator.validate(response);
			decimalNotAllowed.validate(response);
		}
	}

}
