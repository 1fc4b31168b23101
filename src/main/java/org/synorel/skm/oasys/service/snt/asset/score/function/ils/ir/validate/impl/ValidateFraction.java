/*
 * Validates a response by passing it to ValidatorUtils.validateAndCreateFraction and discarding
 * the created value, so the check is whatever that call rejects.
 */
package org.synorel.skm.oasys.service.snt.asset.score.function.ils.ir.validate.impl;

import org.synorel.skm.oasys.service.module.scrinfo.testdata.validate.item.impl.ValidatorUtils;
import org.synorel.skm.oasys.service.snt.asset.score.function.ils.ir.validate.ValidateResponse;

/**
 * ValidateFraction is used to validate the response as fraction.
 *
 */
public class ValidateFraction implements ValidateResponse {

	private static final long serialVersionUID = -6794273802124810757L;

	@Override
	public void validate(String response) {
		ValidatorUtils.validateAndCreateFraction(response);
	}

}
