package org.synorel.skm.oasys.service.snt.asset.score.function.tls.irt.invtcc;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * This interface defines method to convert a number right score into a theta score.
 *
 */
public interface InverseTCCFunction extends Serializable {
  /**
   * scores the input numberRightRaw to get a theta estimate.
   * 
   * @param numberRightRaw number right raw score.
   * @return theta score.
   */
  public BigDecimal score(BigDecimal numberRightRaw);
}
