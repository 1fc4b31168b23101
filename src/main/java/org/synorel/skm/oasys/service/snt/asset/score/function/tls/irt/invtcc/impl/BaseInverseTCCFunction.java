package org.synorel.skm.oasys.service.snt.asset.score.function.tls.irt.invtcc.impl;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;

import org.synorel.function.irt.IrtFunction;
import org.synorel.function.irt.IrtFunctionEnum;
import org.synorel.skm.oasys.service.snt.asset.score.ScoringException;
import org.synorel.skm.oasys.service.snt.asset.score.datatype.item.ScoringItem;
import org.synorel.skm.oasys.service.snt.asset.score.function.tls.irt.BaseIRTFunction;
import org.synorel.skm.oasys.service.snt.asset.score.function.tls.irt.IRTFunctionParam;
import org.synorel.skm.oasys.service.snt.asset.score.function.tls.irt.TrueScoreParam;
import org.synorel.skm.oasys.service.snt.asset.score.function.tls.irt.TrueScoreResult;
import org.synorel.skm.oasys.service.snt.asset.score.function.tls.irt.TrueScoreService;
import org.synorel.skm.oasys.service.snt.asset.score.function.tls.irt.impl.TrueScoreServiceImpl;
import org.synorel.skm.oasys.service.snt.asset.score.function.tls.irt.invtcc.InverseTCCFunction;

/**
 * Abstract super class of InverseTCCFunction that contains the generic implementation of how to use
 * TrueScoreService in inverse TCC function. Contains specific implementation of how to calc starting
 * theta, what are maxStep and minStep in optimization.
 *
 */
public abstract class BaseInverseTCCFunction extends BaseIRTFunction implements InverseTCCFunction {
  private static final long serialVersionUID = -2742237647455508991L;
  private static final BigDecimal unitValue = BigDecimal.ONE;
  /**
   * upper bound for the convergence criterion when it is relaxed after too many iterations.
   **/
  private static final BigDecimal convergenceLimit = new BigDecimal("0.001");
  /**
   * slope below which Newton's method stops and a theta bound is returned.
   */
  private static final BigDecimal slopeTolerance = new BigDecimal("0.0001");

  /**
   * Each Newton step is clamped to at most one theta unit either way, so a shallow slope cannot
   * throw theta far outside the theta range in a single jump.
   */
  private static final BigDecimal maxStep = BigDecimal.ONE;
  private static final BigDecimal minStep = BigDecimal.ONE.negate();
  protected TrueScoreService trueScoreService;

  /**
   * default constructor do nothing.
   */
  public BaseInverseTCCFunction() {

  }

  /**
   * Constructor with initialization parameter.
   *
   * @param param IRTFunctionParam initialization parameter
   */
  public BaseInverseTCCFunction(IRTFunctionParam param) {
    super(param);
    // The no-arg constructor leaves trueScoreService null, so thetaScore needs this constructor or
    // a subclass that sets the field.
    trueScoreService = new TrueScoreServiceImpl();
  }


  /**
   * find Minimum True Score for a test.
   * 
   * @param items items to consider.
   * @return trueScore found.
   */
  protected BigDecimal trueScoreMininum(ArrayList<ScoringItem> items) {
    // An empty item list gives zero. Only the first value TRUESCOREM returns for each item is
    // summed.
    BigDecimal score = BigDecimal.ZERO;
    for (ScoringItem item : items) {
      BigDecimal[] result =
          IrtFunctionEnum.TRUESCOREM.calculate(item.getIrtParam(), null,
              IrtFunction.CategoryType.DO_NOT_USE);
      score = score.add(result[0]);
    }
    return score;
  }

  /**
   * Calculate the score in theta.
   * 
   * @param items items to consider.
   * @param rawScore raw score.
   * @return score.
   */
  protected BigDecimal thetaScore(ArrayList<ScoringItem> items, BigDecimal rawScore) {
    // The true score at thetaMax comes first. A raw score at or above it returns thetaMax. A raw
    // score at or below the minimum true score returns thetaMin. Only scores strictly between the
    // two are solved.
    BigDecimal oResult = irtFunctionParam.getThetaMax();
    TrueScoreParam param =
        new TrueScoreParam(items, oResult, irtFunctionParam.getPolyItemScoreType(),
            irtFunctionParam.isItemsWeighted(), irtFunctionParam.isTypeScoreNumberRight());
    TrueScoreResult oTrueScore = trueScoreService.score(param);
    if (rawScore.compareTo(oTrueScore.getTrueScore()) < 0) {
      oResult = irtFunctionParam.getThetaMin();
      if (rawScore.compareTo(trueScoreMininum(items)) > 0) {
        oResult = solveTheta(items, rawScore, param);
      }
    }
    return oResult;
  }

  private BigDecimal solveTheta(ArrayList<ScoringItem> items, BigDecimal rawScore,
      TrueScoreParam param) {
    /*
     * Solves for theta with Newton's method, starting at zero.
     */
    BigDecimal currentTheta = BigDecimal.ZERO;
    BigDecimal crit = irtFunctionParam.getCrit();
    int loopCounter = 0;
    // With a zero raw score the relative test below divides by one, so it tests the plain
    // difference and avoids dividing by zero.
    BigDecimal trueZeroScore = BigDecimal.ONE;
    if (rawScore.compareTo(BigDecimal.ZERO) != 0) {
      trueZeroScore = rawScore;
    }
    TrueScoreResult oResult;
    while (true) {
      param.setTheta(currentTheta);
      oResult = trueScoreService.score(param);
      // A slope this flat would make the Newton step explode, so the theta bound on the current
      // side is returned instead. This also covers a flat start at zero, which gives thetaCalcMin.
      if (oResult.getSlope().abs().compareTo(slopeTolerance) < 0) {
        return boundaryTheta(currentTheta);
      }
      BigDecimal difference = rawScore.subtract(oResult.getTrueScore());
      BigDecimal step = computeNewtonStep(difference, oResult);
      // When this test passes, the theta returned is the one just evaluated, not theta plus this
      // step.
      if ((step.abs().compareTo(crit) <= 0)
          || (difference.divide(trueZeroScore, RoundingMode.CEILING).abs().compareTo(crit) < 0)) {
        break;
      }
      currentTheta = currentTheta.add(step);
      /* check for maximum value of theta */
      if (currentTheta.compareTo(irtFunctionParam.getThetaMax()) > 0) {
        return irtFunctionParam.getThetaMax();
      }
      /* check for minimum value of theta */
      if (currentTheta.compareTo(irtFunctionParam.getThetaMin()) < 0) {
        // Leaving the range at the bottom returns thetaCalcMin, not thetaMin.
        return irtFunctionParam.getThetaCalcMin();
      }
      loopCounter++;
      // Past maxIteration, crit grows tenfold on every further pass. For example, 0.00001 becomes
      // 0.0001, then 0.001, and the next pass gives 0.01, which exceeds convergenceLimit and
      // throws.
      if (loopCounter > irtFunctionParam.getMaxIteration()) {
        crit = crit.multiply(BigDecimal.TEN);
        if (crit.compareTo(convergenceLimit) > 0) {
          throw new ScoringException(9,
              "Newton's method not converging in loop");
        }
      }
    }
    // The final check uses getMaxCrit; the crit argument passed here is not read.
    validateConvergence(oResult.getTrueScore(),rawScore,irtFunctionParam.getCrit());
    return currentTheta;
  }
  
  private void validateConvergence(BigDecimal oResultTrueScore, BigDecimal rawScore,
      BigDecimal crit) {
    BigDecimal diff = oResultTrueScore.subtract(rawScore);
    // Raw scores of magnitude one or more are checked on the relative difference, and smaller ones
    // on the absolute difference.
    if (rawScore.abs().compareTo(unitValue) >= 0) {
      diff = diff.divide(rawScore, RoundingMode.CEILING);
    }
    if (diff.abs().compareTo(irtFunctionParam.getMaxCrit()) > 0) {
      throw new ScoringException(9,
          "Newton's method not converging in validation");
    }
  }

  /**
   * return the theta bound on the side of the current theta.
   * 
   * @param currentTheta the current Theta
   * @return maximum theta if the current theta is positive, otherwise the calculation minimum.
   */
  private BigDecimal boundaryTheta(BigDecimal currentTheta) {
    // A theta of exactly zero counts as the low side.
    if (currentTheta.compareTo(BigDecimal.ZERO) > 0) {
      return irtFunctionParam.getThetaMax();
    } else {
      return irtFunctionParam.getThetaCalcMin();
    }
  }

  /**
   * compute the Newton step, limited to the range minStep to maxStep.
   * 
   * @param difference difference.
   * @param oResult result.
   * @return the limited step.
   */
  private BigDecimal computeNewtonStep(BigDecimal difference, TrueScoreResult oResult) {
    // The quotient keeps the scale of difference, rounded toward positive infinity. The slope check
    // above keeps the divisor at least 0.0001 in magnitude.
    BigDecimal step = difference.divide(oResult.getSlope(), RoundingMode.CEILING);
    if (step.compareTo(maxStep) > 0) {
      step = maxStep;
    } else if (step.compareTo(minStep) < 0) {
      step = minStep;
    }
    return step;
  }
}
