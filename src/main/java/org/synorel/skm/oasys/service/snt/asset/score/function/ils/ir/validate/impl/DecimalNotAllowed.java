package org.synorel.skm.oasys.service.snt.asset.score.function.ils.ir.validate.impl;

import org.synorel.skm.oasys.service.OASYSServiceException;
import org.synorel.skm.oasys.service.snt.asset.score.function.ils.ir.validate.ValidateResponse;

/**
 * DecimalNotAllowed is used to check and validate if the given response has no decimals.
 *
 */
public class DecimalNotAllowed implements ValidateResponse {

	private static final long serialVersionUID = 1496919977326072885L;

	@Override
	public void validate(String response) {
		// Any '.' is rejected, even in "5.0". A null response throws NullPointerException, not
		// OASYSServiceException.
		if(response.contains(".")){
			throw new OASYSServiceException("Invalid Candidate response; response cannot have decimals for decimalallowed = false: " + response);
		}
		
	}

}
