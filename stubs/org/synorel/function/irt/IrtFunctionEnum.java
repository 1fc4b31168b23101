/*
 * Stand-in for the outside Item Response Theory library (org.synorel.function.irt), which cannot
 * be had here. Only the members the scoring code calls are written.
 *
 * Model: an item whose d array is null is a 0/1 item under the three-parameter logistic model,
 * P(1) = c + (1 - c) / (1 + exp(-D a (theta - b))). An item with a d array is scored under the
 * generalized partial credit model, one d value per category, category 0 included:
 * P(k) is proportional to exp(sum over v = 0..k of D a (theta - b + d[v])); c is not used there.
 * The scaling constant D is 1.7 in both.
 */
package org.synorel.function.irt;

import java.math.BigDecimal;
import java.math.RoundingMode;

import org.synorel.function.irt.input.IrtParam;

/**
 * The item functions of the model above. Computed in double; true scores are given to SCALE
 * decimal places.
 */
public enum IrtFunctionEnum implements IrtFunction {

   /**
    * P(X = k | theta) for k = 0..noOfCategory; for a 0/1 item [Q, P].
    */
   PROBIRT {
      @Override
      public BigDecimal[] calculate(IrtParam param, BigDecimal theta, CategoryType type) {
         double[] p = probabilities(param, theta.doubleValue());
         BigDecimal[] result = new BigDecimal[p.length];
         for (int k = 0; k < p.length; k++) {
            result[k] = BigDecimal.valueOf(p[k]);
         }
         return result;
      }
   },

   /**
    * [0] the item's expected score at theta, each category scored by its category weight,
    * [1] the variance of the item's score and [2] the derivative of [0] with respect to theta.
    */
   TRUESCORE {
      @Override
      public BigDecimal[] calculate(IrtParam param, BigDecimal theta, CategoryType type) {
         double[] p = probabilities(param, theta.doubleValue());
         double[] w = weights(param);
         double a = param.getA().doubleValue();
         double score = 0;
         double squares = 0;
         double meanCategory = 0;
         for (int k = 0; k < p.length; k++) {
            score += w[k] * p[k];
            squares += w[k] * w[k] * p[k];
            meanCategory += k * p[k];
         }
         double slope = 0;
         if (param.getD() == null) {
            double c = param.getC().doubleValue();
            slope = (w[1] - w[0]) * D * a * (p[1] - c) * p[0] / (1 - c);
         } else {
            // dP(k)/dtheta = D a P(k) (k - mean category)
            for (int k = 0; k < p.length; k++) {
               slope += w[k] * D * a * p[k] * (k - meanCategory);
            }
         }
         return new BigDecimal[] {scaled(score), scaled(squares - score * score), scaled(slope)};
      }
   },

   /**
    * [0] the item's lowest expected score, as theta goes to minus infinity; theta is not read.
    */
   TRUESCOREM {
      @Override
      public BigDecimal[] calculate(IrtParam param, BigDecimal theta, CategoryType type) {
         double[] w = weights(param);
         double lowest = w[0];
         if (param.getD() == null) {
            double c = param.getC().doubleValue();
            lowest = (1 - c) * w[0] + c * w[1];
         }
         return new BigDecimal[] {scaled(lowest)};
      }
   };

   /** Scaling constant of the logistic models. */
   private static final double D = 1.7;
   /** Decimal places of the true-score results. */
   private static final int SCALE = 15;

   private static double[] probabilities(IrtParam param, double theta) {
      double a = param.getA().doubleValue();
      double b = param.getB().doubleValue();
      BigDecimal[] d = param.getD();
      if (d == null) {
         double c = param.getC().doubleValue();
         double p = c + (1 - c) / (1 + Math.exp(-D * a * (theta - b)));
         return new double[] {1 - p, p};
      }
      double[] p = new double[param.getNoOfCategory() + 1];
      double z = 0;
      double max = Double.NEGATIVE_INFINITY;
      for (int k = 0; k < p.length; k++) {
         z += D * a * (theta - b + d[k].doubleValue());
         p[k] = z;
         max = Math.max(max, z);
      }
      double sum = 0;
      for (int k = 0; k < p.length; k++) {
         p[k] = Math.exp(p[k] - max);
         sum += p[k];
      }
      for (int k = 0; k < p.length; k++) {
         p[k] /= sum;
      }
      return p;
   }

   private static double[] weights(IrtParam param) {
      BigDecimal[] weights = param.getItemCategoryWeights();
      double[] w = new double[weights.length];
      for (int k = 0; k < w.length; k++) {
         w[k] = weights[k].doubleValue();
      }
      return w;
   }

   private static BigDecimal scaled(double value) {
      return BigDecimal.valueOf(value).setScale(SCALE, RoundingMode.HALF_UP);
   }
}
