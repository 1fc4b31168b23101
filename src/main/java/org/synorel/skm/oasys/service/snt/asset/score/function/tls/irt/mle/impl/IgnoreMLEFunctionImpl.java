package org.synorel.skm.oasys.service.snt.asset.score.function.tls.irt.mle.impl;

import java.util.List;

import org.synorel.skm.oasys.service.snt.asset.score.datatype.ItemLevelScore;
import org.synorel.skm.oasys.service.snt.asset.score.function.tls.irt.IRTFunctionParam;
import org.synorel.skm.oasys.service.snt.asset.score.function.tls.irt.ItemLevelScoreItem;

/**
 * Concrete implementation of MLEFunction which ignore non-seen items.
 *
 */
public class IgnoreMLEFunctionImpl extends BaseMLEFunction {
  private static final long serialVersionUID = 796394451701372025L;

  /**
   * default constructor do nothing.
   */
  public IgnoreMLEFunctionImpl() {
    super();
  }

  /**
   * Constructor with initialization parameter.
   *
   * @param param IRTFunctionParam with initialization parameter
   * @param scores ItemLevelScore[]
   */
  public IgnoreMLEFunctionImpl(IRTFunctionParam param, ItemLevelScore[] scores) {
    super(param, scores);
  }

  @Override
  protected List<ItemLevelScoreItem> getScoreItems() {
    // Only seen items enter the likelihood, so unseen items do not affect the estimate.
    return retrieveSeenItemLevelScoreItems(ilsScores);
  }

}
