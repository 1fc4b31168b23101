package org.synorel.skm.oasys.service.snt.asset.score.function.tls.irt.nct.impl;

import java.math.BigDecimal;
import java.util.ArrayList;

import org.synorel.skm.oasys.service.snt.asset.score.datatype.ItemLevelScore;
import org.synorel.skm.oasys.service.snt.asset.score.datatype.item.ScoringItem;
import org.synorel.skm.oasys.service.snt.asset.score.function.tls.irt.IRTFunctionParam;
import org.synorel.skm.oasys.service.util.format.NumberUtil;

/**
 * This class is to calculate theta for non-conversational super template
 * with ignore configuration
 *
 * 
 */
public class IgnoreNCThetaFunctionImpl extends BaseNCThetaFunction {

	private static final long serialVersionUID = 2127547303531718963L;
	private ItemLevelScore[] ilsScores;

	public IgnoreNCThetaFunctionImpl() {
		super();
	}

	public IgnoreNCThetaFunctionImpl(IRTFunctionParam irtFunctionParam,
			ItemLevelScore[] ilsScores) {
		super(irtFunctionParam);

		this.ilsScores = ilsScores;
		initItemProbabilities(irtFunctionParam.getQuadraturePoints());
	}

	@Override
	public BigDecimal score(BigDecimal rawScore) {
		// Theta stays null for a fractional raw score, a score above the highest reachable one, or
		// a nonzero score when no items were seen.
		BigDecimal theta = null;
		// Rounding to 0 places and comparing back with rawScore detects a fractional score.
		int roundingRawScore = NumberUtil.round(rawScore, 0).intValue();
		// If the incoming raw score is non-integer, we assign null to theta
		if (rawScore.subtract(new BigDecimal(roundingRawScore)).compareTo(BigDecimal.ZERO) == 0) {
			// retrieve all seen scoring items
			ArrayList<ScoringItem> scoringItems = retrieveSeenScoringItems(this.ilsScores);
			// call BaseNCTheta's computingLikelihoodsMatrix() to obtain
			// Likelihood Matrix and get the appropriate row for the raw score.
			if (scoringItems.size() > 0) {
				// The likelihoods matrix is indexed by (raw score, quadrature point)
				BigDecimal[][] likelihoodsMatrix = computingLikelihoodsMatrix(scoringItems);
				// we need a 1D array of likelihoods, where we hold the raw score
				// fixed and index the quadrature points

				if (roundingRawScore < likelihoodsMatrix.length) {
					theta = computingScore(likelihoodsMatrix[roundingRawScore]);
				}
			} else { // scoringItems.size() is zero
				// With no seen items, 0 is the only reachable score and it maps to theta 0.
				if (roundingRawScore == 0) {
					theta = BigDecimal.ZERO;
				}
			}
		}
		return theta;
	}
}
