/*
 * Holds one fixed BigDecimal score, optionally tagged with an asset key, and exposes it through
 * the Score contract.
 */
package org.synorel.skm.oasys.service.snt.asset.score.datatype.constant;

import java.math.BigDecimal;

import org.synorel.skm.oasys.service.snt.asset.AssetParameter;
import org.synorel.skm.oasys.service.snt.asset.score.datatype.Score;

public class AssetBigDecimal extends Score {
	private static final long serialVersionUID = 177888;
	
	private final BigDecimal score;

	public AssetBigDecimal(BigDecimal score) {
		this.score = score;
	}

	public AssetBigDecimal(Integer assetKey, BigDecimal score) {
		this(score);
		setAssetKey(assetKey);
	}

	@Override
	public BigDecimal getScore() {
		return score;
	}

	/**
	 * Parameters are ignored, and the field is final, so getScore keeps returning the value given
	 * to the constructor.
	 */
	@Override
	public void refresh(AssetParameter... parameters) {
		
	}

	@Override
	public String toString() {
		return super.toString() + " AssetBigDecimal: " + score;
	}
}
