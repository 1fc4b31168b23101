package org.synorel.skm.oasys.service.snt.asset.score.function.ils.ir.numericentryitemscoring;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import org.synorel.skm.oasys.service.module.code.NumericAndFractionConstants;

/*******************************************************************************
 * Object Factory for Scoreable Objects
 ******************************************************************************/
public class NumericEntryScoringObjectFactory implements Serializable
{
	/** Serial ID */
	private static final long										serialVersionUID		= 3017669486724609249L;

	/** Scoring objects keyed by score type */
	private Map<Integer, NumericEntryScoreType>	iMatchToKeyRangeObjs	= new HashMap<Integer, NumericEntryScoreType>();

	/**
	 * Constructor utilized to initialize the numeric entery scoring objects
	 */
	public NumericEntryScoringObjectFactory()
	{
		// Each factory builds its own instances of both scoring types.
		iMatchToKeyRangeObjs.put(NumericAndFractionConstants.MATCH_TO_KEY, new MatchToKeyScoringFunction());
		iMatchToKeyRangeObjs.put(NumericAndFractionConstants.RANGE, new RangeKeyScoringFunction());
	}

	/**
	 * @param aScoringMethodId
	 * @return {@link NumericEntryScoreType}
	 */
	public NumericEntryScoreType getObject(final int aScoringMethodId)
	{
		// Returns null for any id other than MATCH_TO_KEY or RANGE, so callers must check the type
		// first.
		return iMatchToKeyRangeObjs.get(aScoringMethodId);
	}
}
