/*
 * Serializable contract that turns a decimal score into report text characters.
 */
package org.synorel.skm.oasys.service.snt.asset.score.function.tls.format;

import java.io.Serializable;
import java.math.BigDecimal;

public interface ScoreFormat extends Serializable {
	public char[] format(BigDecimal score);
}
