package org.synorel.skm.oasys.service.snt.asset.score.function.tls.irt.invtcc.impl;

import java.math.BigDecimal;
import java.util.ArrayList;

import org.synorel.skm.oasys.service.snt.asset.score.datatype.item.ScoringItem;
import org.synorel.skm.oasys.service.snt.asset.score.function.tls.irt.IRTFunctionParam;

/**
 * Concrete implementation of InverseTCCFunction which uses score from TrueScoreService over all
 * scoring items.
 *
 */
public class InverseTCCFunctionImpl extends BaseInverseTCCFunction {
  private static final long serialVersionUID = 7995901091029923368L;

  /**
   * default constructor do nothing.
   */
  public InverseTCCFunctionImpl() {

  }

  /**
   * Constructor with initialization parameter.
   *
   * @param param IRTFunctionParam with initialization parameter.
   */
  public InverseTCCFunctionImpl(IRTFunctionParam param) {
    super(param);
  }

  @Override
  public BigDecimal score(BigDecimal score) {
    // All scoring items in the parameter are used, whether seen or not. The argument is the
    // number-right raw score.
    ArrayList<ScoringItem> items = irtFunctionParam.getScoringItems();
    return thetaScore(items, score);
  }
}
