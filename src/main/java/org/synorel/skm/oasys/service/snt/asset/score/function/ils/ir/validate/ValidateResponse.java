package org.synorel.skm.oasys.service.snt.asset.score.function.ils.ir.validate;

import java.io.Serializable;

/**
 * ValidateResponse is used to validate the responses in OASYS.
 *
 */
public interface ValidateResponse extends Serializable{
	/**
	 * Rejection can only be signalled by an exception, since nothing is returned.
	 */
	void validate(String response);
}
