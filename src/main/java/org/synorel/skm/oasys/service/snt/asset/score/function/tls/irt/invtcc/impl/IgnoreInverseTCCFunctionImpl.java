package org.synorel.skm.oasys.service.snt.asset.score.function.tls.irt.invtcc.impl;

import java.math.BigDecimal;
import java.util.ArrayList;

import org.synorel.skm.oasys.service.snt.asset.score.datatype.ItemLevelScore;
import org.synorel.skm.oasys.service.snt.asset.score.datatype.item.ScoringItem;
import org.synorel.skm.oasys.service.snt.asset.score.function.tls.irt.IRTFunctionParam;

/**
 * Concrete implementation of InverseTCCFunction ignore not seen items.
 *
 */
public class IgnoreInverseTCCFunctionImpl extends BaseInverseTCCFunction {
  private static final long serialVersionUID = -8937202867851148276L;
  private ItemLevelScore[] ilsScores;

  /**
   * default constructor do nothing.
   */
  public IgnoreInverseTCCFunctionImpl() {

  }

  /**
   * Constructor with initialization parameter.
   *
   * @param param IRTFunctionParam with initialization parameter.
   * @param ilsScores ItemLevelScore[] ItemLevelScore[].
   */
  public IgnoreInverseTCCFunctionImpl(IRTFunctionParam param, ItemLevelScore[] ilsScores) {
    super(param);
    this.ilsScores = ilsScores;
  }

  @Override
  public BigDecimal score(BigDecimal numRight) {
    // The seen items are read from ilsScores on every call. Both bounds and the Newton solve then
    // use only this subset.
    ArrayList<ScoringItem> seenItems = retrieveSeenScoringItems(ilsScores);
    return thetaScore(seenItems, numRight);
  }
}
