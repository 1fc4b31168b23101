/*
 * Base for scoring functions that shares the constant DEFAULT_IKEYSET of -1 with subclasses and
 * supplies an empty refreshInput hook.
 */
package org.synorel.skm.oasys.service.snt.asset.score.function;

import org.synorel.skm.oasys.service.snt.asset.Function;

public abstract class ScoringFunction extends Function{
	private static final long serialVersionUID = 1L;

	protected static final int DEFAULT_IKEYSET = -1;

	/**
	 * Does nothing here; ItemLevelScoring.refresh calls it after capturing the output, and
	 * subclasses override it to read their inputs.
	 */
	protected void refreshInput() {

	}

}
