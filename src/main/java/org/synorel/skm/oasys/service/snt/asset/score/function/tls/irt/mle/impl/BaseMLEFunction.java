package org.synorel.skm.oasys.service.snt.asset.score.function.tls.irt.mle.impl;

import java.math.BigDecimal;
import java.util.List;

import org.synorel.function.irt.IrtFunction;
import org.synorel.function.irt.input.IrtParam;
import org.synorel.function.irt.input.ThetaPointsValueImpl;
import org.synorel.function.irt.service.IrtServiceFactory;
import org.synorel.skm.oasys.service.snt.asset.score.datatype.ItemLevelScore;
import org.synorel.skm.oasys.service.snt.asset.score.function.tls.irt.BaseIRTFunction;
import org.synorel.skm.oasys.service.snt.asset.score.function.tls.irt.IRTFunctionParam;
import org.synorel.skm.oasys.service.snt.asset.score.function.tls.irt.ItemLevelScoreItem;
import org.synorel.skm.oasys.service.snt.asset.score.function.tls.irt.mle.MLEFunction;

/**
 * Abstract super class of MLEFunction contains generic way of handling MLE.
 *
 */
public abstract class BaseMLEFunction extends BaseIRTFunction implements MLEFunction {
  private static final long serialVersionUID = 4012760085509365471L;
  protected ItemLevelScore[] ilsScores;
  protected IrtServiceFactory irtServiceFactory;

  /**
   * default constructor do nothing.
   */
  public BaseMLEFunction() {

  }

  /**
   * Constructor with initialization parameter.
   *
   * @param param IRTFunctionParam with initialization parameter
   * @param ilsScores an array of ItemLevelScore
   */
  public BaseMLEFunction(IRTFunctionParam param, ItemLevelScore[] ilsScores) {
    super(param);
    // The MLE service is fixed here; the no-arg constructor leaves it and ilsScores null.
    irtServiceFactory = IrtServiceFactory.MLE;
    this.ilsScores = ilsScores;
  }

  /**
   * This method is to be implemented by sub-class to retrieve proper ItemLevelScoreItem which is an
   * encapsulation of IrtParam.
   *
   * @return a List of ItemLevelScoreItem
   */
  protected abstract List<ItemLevelScoreItem> getScoreItems();

  @Override
  public BigDecimal score() {
    // The quadrature points in the parameter set the theta points that the service evaluates.
    ThetaPointsValueImpl pts = new ThetaPointsValueImpl(irtFunctionParam.getQuadraturePoints());
    List<IrtParam> params = getIrtParams(getScoreItems());
    BigDecimal[] result = irtServiceFactory.compute(params, pts,
        IrtFunction.CategoryType.parse(irtFunctionParam.getPolyItemScoreType()));
    // Only the second entry of the returned array is taken as the theta estimate.
    return result[1];
  }

}
