/*
 * Validates a response by calling ValidatorUtils.validateAndCreateWholeNumber and ignoring the
 * value it creates, so the check is whatever that call rejects. ValidateAny and
 * ValidateFractionAndInteger both use it.
 */
package org.synorel.skm.oasys.service.snt.asset.score.function.ils.ir.validate.impl;

import org.synorel.skm.oasys.service.module.scrinfo.testdata.validate.item.impl.ValidatorUtils;
import org.synorel.skm.oasys.service.snt.asset.score.function.ils.ir.validate.ValidateResponse;

/**
 * ValidateWholeNumber is used to validate the response as WholeNumber.
 *
 */
public class ValidateWholeNumber implements ValidateResponse {

	
	private static final long serialVersionUID = -6878483657392151913L;

	
	@Override
	public void validate(String response) {
		ValidatorUtils.validateAndCreateWholeNumber(response);
	}

}
