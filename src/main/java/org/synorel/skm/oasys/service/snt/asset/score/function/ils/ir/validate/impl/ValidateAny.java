/*
 * Chooses a validator by checking for a slash: responses that contain one are checked as
 * fractions, and all others as whole numbers. Any failure comes from that validator, and a null
 * response throws at the contains call.
 */
package org.synorel.skm.oasys.service.snt.asset.score.function.ils.ir.validate.impl;

import org.synorel.skm.oasys.service.snt.asset.score.function.ils.ir.validate.ValidateResponse;

/**
 * ValidateAny is used to validate the response against ValidateWholeNumber or ValidateFraction.
 *
 */
public class ValidateAny implements ValidateResponse {

	private static final long serialVersionUID = 6520031841298482994L;

	@Override
	public void validate(String response) {
		ValidateResponse wholeNumberValidator = new ValidateWholeNumber();
		ValidateFraction fractionValidator = new ValidateFraction();
		
		if(response.contains("/")){
			fractionValidator.validate(response);
		}else{
			wholeNumberValidator.validate(response);
		}
	}

}
