package org.synorel.skm.oasys.service.snt.asset.score.function.ils.ir.stringmatch;

import java.io.Serializable;
import java.math.BigDecimal;

public interface GenericStringScoreFunction extends Serializable {
	/**
	 * Override value, in any case, that makes a key member match as a regex pattern.
	 */
	public static final String REGEX_EQUIVALENT ="regex_equivalent";
	//return null if can't compute the score.
	public BigDecimal score(String[] responses);
}
