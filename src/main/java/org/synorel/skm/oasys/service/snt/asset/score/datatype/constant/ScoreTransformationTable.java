package org.synorel.skm.oasys.service.snt.asset.score.datatype.constant;

import java.math.BigDecimal;
import java.util.SortedMap;

import org.synorel.skm.oasys.service.module.resolvetest.transform.CTPath;
import org.synorel.skm.oasys.service.module.resolvetest.transform.ResolveConversionTable;

/**
 * Conversion tables keyed by CTPath, held in the sort order of the given map.
 */
public final class ScoreTransformationTable extends ConstantDataType {
	private static final long serialVersionUID = 777067231450770488L;

	
	private final SortedMap<CTPath, ResolveConversionTable> _scoreTransformationsByPath;

	/**
	 * Creates a new Score Transformation table with the given collection of
	 * parameters
	 * 
	 * @param key
	 * @param scoreTransformationsByPath
	 */
	public ScoreTransformationTable(Integer key,
			SortedMap<CTPath, ResolveConversionTable> scoreTransformationsByPath) {
		this.setAssetKey(key);
		_scoreTransformationsByPath = scoreTransformationsByPath;
	}

	/**
	 * @return the score transformation by tree path list
	 */
	public SortedMap<CTPath, ResolveConversionTable> getScoreTransformationPath() {
		return _scoreTransformationsByPath;
	}
	
	/**
	 * Uses only the table of the first path in sort order. An empty map throws
	 * NoSuchElementException and a null map throws NullPointerException.
	 */
	public SortedMap<BigDecimal, BigDecimal> getScoreTransformation() {
		return _scoreTransformationsByPath.values().iterator().next().getConversionTable();
	}

	/**
	 * @return the string of scoreTransformations
	 */
	@Override
	public String toString() {
		return super.toString() + " conversion table: "
			+ _scoreTransformationsByPath;
	}
}
