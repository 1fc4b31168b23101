/*
 * Stand-in for the outside Item Response Theory library (org.synorel.function.irt), which cannot
 * be had here. Only the members the scoring code calls are written.
 */
package org.synorel.function.irt;

import java.math.BigDecimal;

import org.synorel.function.irt.input.IrtParam;

/**
 * An IRT function of one item at one theta. See IrtFunctionEnum for the model and the results.
 */
public interface IrtFunction {

   /**
    * Evaluates this function for one item.
    *
    * @param param the item's parameters
    * @param theta the ability at which the item is evaluated
    * @param type how the item's categories are scored
    * @return the function's values, laid out as IrtFunctionEnum describes
    */
   BigDecimal[] calculate(IrtParam param, BigDecimal theta, CategoryType type);

   /**
    * How an item's response categories are scored. The stand-in knows one way, by the item's
    * category weights, so calculate does not read the type.
    */
   enum CategoryType {
      /** Categories are scored by the item's category weights (PolyItemScoreType 1). */
      CATEGORY_WEIGHTS,
      /** For calls that take no category type, such as the lowest true score. */
      DO_NOT_USE;

      /**
       * @param type the PolyItemScoreType code, 1 by default
       * @return the category type of that code
       * @throws IllegalArgumentException for a code this stand-in does not know
       */
      public static CategoryType parse(int type) {
         if (type == 1) {
            return CATEGORY_WEIGHTS;
         }
         throw new IllegalArgumentException("Unknown category type: " + type);
      }
   }
}
