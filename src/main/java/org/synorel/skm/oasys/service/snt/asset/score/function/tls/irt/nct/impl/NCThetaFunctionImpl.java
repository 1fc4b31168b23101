/*
 * Builds, once at construction, a table from each whole raw score to its theta, taken as the
 * posterior mean over the quadrature points from the convolved likelihoods matrix; score then only
 * looks values up, and with no scoring items the table stays empty.
 */
package org.synorel.skm.oasys.service.snt.asset.score.function.tls.irt.nct.impl;

import java.math.BigDecimal;
import java.util.TreeMap;

import org.synorel.skm.oasys.service.snt.asset.score.function.tls.irt.IRTFunctionParam;

/**
 * This class return a theta value for a given raw score
 *
 * 
 */
public class NCThetaFunctionImpl extends BaseNCThetaFunction {

	private static final long serialVersionUID = -7702012458865942576L;
	private TreeMap<BigDecimal, BigDecimal> scoreMap = new TreeMap<BigDecimal, BigDecimal>();

	public NCThetaFunctionImpl() {
		super();
	}

	public NCThetaFunctionImpl(IRTFunctionParam irtFunctionParam) {
		super(irtFunctionParam);
		if (irtFunctionParam.getScoringItems().size() > 0) {
			initScoreMap();
		}
	}

	@Override
	public BigDecimal score(BigDecimal rawScore) {
		// TreeMap matches keys by compareTo, so 3.0 finds key 3, while 2.5 or an out-of-range
		// score returns null.
		return scoreMap.get(rawScore);
	}

	private void initScoreMap() {
		BigDecimal[][] likelihoodsMatrix = computingLikelihoodsMatrix(irtFunctionParam.getScoringItems());
		for (int i = 0; i < likelihoodsMatrix.length; i++) {
			// Row i holds the likelihoods of raw score i at each quadrature point.
			scoreMap.put(new BigDecimal(i), computingScore(likelihoodsMatrix[i]));
		}
	}

}
