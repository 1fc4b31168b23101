/*
 * Sums each item's true-score value and slope at one theta into a single TrueScoreResult.
 */
package org.synorel.skm.oasys.service.snt.asset.score.function.tls.irt.impl;

import java.math.BigDecimal;

import org.synorel.function.irt.IrtFunction;
import org.synorel.function.irt.IrtFunctionEnum;
import org.synorel.skm.oasys.service.snt.asset.score.datatype.item.ScoringItem;
import org.synorel.skm.oasys.service.snt.asset.score.function.tls.irt.TrueScoreParam;
import org.synorel.skm.oasys.service.snt.asset.score.function.tls.irt.TrueScoreResult;
import org.synorel.skm.oasys.service.snt.asset.score.function.tls.irt.TrueScoreService;

public class TrueScoreServiceImpl implements TrueScoreService {

	private static final long serialVersionUID = 6691726550426931563L;

	@Override
	public TrueScoreResult score(TrueScoreParam param) {
		BigDecimal sumOfTrueScore = BigDecimal.ZERO;
		BigDecimal sumOfSlope = BigDecimal.ZERO;
		// With no items both sums stay zero. For example, items returning [0.6, x, 0.2] and [0.3,
		// x, 0.1] give trueScore 0.9 and slope 0.3.
		for (ScoringItem item : param.getScoringItems()) {
			BigDecimal[] result = IrtFunctionEnum.TRUESCORE.calculate(item.getIrtParam(), param.getTheta(),
					IrtFunction.CategoryType.parse(param.getPolyItemScoreType()));
			sumOfTrueScore = sumOfTrueScore.add(result[0]);
			// The slope comes from index 2 of the result; index 1 is not summed.
			sumOfSlope = sumOfSlope.add(result[2]);
		}
		return new TrueScoreResult(sumOfTrueScore, sumOfSlope);
	}
}
