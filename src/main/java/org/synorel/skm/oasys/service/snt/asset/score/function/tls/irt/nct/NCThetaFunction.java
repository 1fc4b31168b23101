package org.synorel.skm.oasys.service.snt.asset.score.function.tls.irt.nct;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * This interface is to define the theta function for non-conversational
 * template
 *
 * 
 */
public interface NCThetaFunction extends Serializable {

	/**
	 * Returns the theta for a raw score; implementations may return null when no theta applies.
	 */
	public BigDecimal score(BigDecimal rawScore);
}
