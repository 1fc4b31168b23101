/*
 * Stand-in for the outside Item Response Theory library (org.synorel.function.irt), which cannot
 * be had here. Only the members the scoring code calls are written. The model is the one of
 * IrtFunctionEnum (3PL for 0/1 items, generalized partial credit otherwise, D = 1.7).
 */
package org.synorel.function.irt.service;

import java.math.BigDecimal;
import java.util.List;

import org.synorel.function.irt.IrtFunction;
import org.synorel.function.irt.IrtFunctionEnum;
import org.synorel.function.irt.input.IrtParam;
import org.synorel.function.irt.input.ThetaPointsValueImpl;

/**
 * Services that estimate theta from several items.
 */
public enum IrtServiceFactory {

   /**
    * Maximum likelihood over the given theta points: each item's weight is its observed score and
    * must equal one of its category weights. Returns [0] the highest log-likelihood and [1] the
    * point reaching it, the first such point on a tie.
    */
   MLE {
      @Override
      public BigDecimal[] compute(List<? extends IrtParam> params, ThetaPointsValueImpl points,
            IrtFunction.CategoryType type) {
         BigDecimal[] thetas = points.getPoints();
         double best = 0;
         BigDecimal bestTheta = null;
         for (int i = 0; i < thetas.length; i++) {
            double logLikelihood = 0;
            for (IrtParam param : params) {
               BigDecimal[] p = IrtFunctionEnum.PROBIRT.calculate(param, thetas[i], type);
               logLikelihood += Math.log(p[category(param)].doubleValue());
            }
            if (i == 0 || logLikelihood > best) {
               best = logLikelihood;
               bestTheta = thetas[i];
            }
         }
         return new BigDecimal[] {BigDecimal.valueOf(best), bestTheta};
      }
   };

   /**
    * @param params the items, each with its observed score as weight
    * @param points the theta points
    * @param type how the items' categories are scored
    * @return the service's results, as the constant describes
    */
   public abstract BigDecimal[] compute(List<? extends IrtParam> params,
         ThetaPointsValueImpl points, IrtFunction.CategoryType type);

   private static int category(IrtParam param) {
      BigDecimal[] weights = param.getItemCategoryWeights();
      for (int k = 0; k < weights.length; k++) {
         if (weights[k].compareTo(param.getWeight()) == 0) {
            return k;
         }
      }
      throw new IllegalArgumentException("Item score " + param.getWeight()
            + " is none of the item's category weights");
   }
}
