package org.synorel.skm.oasys.service.snt.asset.score.function.tls.irt.mle.impl;

import java.util.List;

import org.synorel.skm.oasys.service.snt.asset.score.datatype.ItemLevelScore;
import org.synorel.skm.oasys.service.snt.asset.score.function.tls.irt.IRTFunctionParam;
import org.synorel.skm.oasys.service.snt.asset.score.function.tls.irt.ItemLevelScoreItem;

/**
 * Concrete implementation of MLEFunction which does not ignore non-seen items.
 *
 */
public class MLEFunctionImpl extends BaseMLEFunction {
  private static final long serialVersionUID = 796394451701372025L;

  /**
   * default constructor do nothing.
   */
  public MLEFunctionImpl() {
    super();
  }

  /**
   * Constructor with initialization parameter.
   *
   * @param param IRTFunctionParam with initialization parameter
   * @param scores ItemLevelScore[]
   */
  public MLEFunctionImpl(IRTFunctionParam param, ItemLevelScore[] scores) {
    super(param, scores);
  }

  @Override
  protected List<ItemLevelScoreItem> getScoreItems() {
    // Every item in ilsScores enters the likelihood, including items not seen.
    return getItemLevelScoreItems(ilsScores);
  }

}
