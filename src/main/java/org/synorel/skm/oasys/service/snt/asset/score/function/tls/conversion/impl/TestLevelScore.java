/*
 * Serializable contract that maps a raw decimal score to a test-level score.
 */
package org.synorel.skm.oasys.service.snt.asset.score.function.tls.conversion.impl;

import java.io.Serializable;
import java.math.BigDecimal;

public interface TestLevelScore extends Serializable {
	public BigDecimal  getScore(BigDecimal score);
}
