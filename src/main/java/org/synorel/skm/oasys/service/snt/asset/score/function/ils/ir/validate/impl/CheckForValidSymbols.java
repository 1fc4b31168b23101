package org.synorel.skm.oasys.service.snt.asset.score.function.ils.ir.validate.impl;

import org.synorel.skm.oasys.service.module.scrinfo.testdata.validate.item.impl.ValidatorUtils;
import org.synorel.skm.oasys.service.snt.asset.score.function.ils.ir.validate.ValidateResponse;

/**
 * CheckForValidSymbols is used to check and validate if the given response has valid symbols.
 *
 */
public class CheckForValidSymbols implements ValidateResponse {

	private static final long serialVersionUID = 7170585028880586979L;

	@Override
	public void validate(String response) {
		// All checking is done by ValidatorUtils; this class only adapts it to ValidateResponse.
		ValidatorUtils.checkForValidSymbols(response);
		
	}

}
