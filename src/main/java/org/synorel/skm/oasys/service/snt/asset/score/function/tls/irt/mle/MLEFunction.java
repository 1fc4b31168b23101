package org.synorel.skm.oasys.service.snt.asset.score.function.tls.irt.mle;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * This interface defines method to get theta value based on raw data using MLE (Maximum Likelihood
 * Estimate) method.
 *
 */
public interface MLEFunction extends Serializable {
  /**
   * @return BigDecimal Maximum Likelihood Estimates of theta point.
   */
  public BigDecimal score();
}
