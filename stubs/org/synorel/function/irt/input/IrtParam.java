/*
 * Stand-in for the outside Item Response Theory library (org.synorel.function.irt), which cannot
 * be had here. Only the members the scoring code calls are written.
 */
package org.synorel.function.irt.input;

import java.math.BigDecimal;

/**
 * One item's parameters, as the item functions and the MLE service read them.
 */
public interface IrtParam {

   /** @return the discrimination a */
   BigDecimal getA();

   /** @return the difficulty b */
   BigDecimal getB();

   /** @return the guessing c of a 0/1 item */
   BigDecimal getC();

   /** @return the category parameters, category 0 included, or null for a 0/1 item */
   BigDecimal[] getD();

   /** @return the highest category number */
   int getNoOfCategory();

   /** @return the score of each category, category 0 first */
   BigDecimal[] getItemCategoryWeights();

   /** @return the item's observed score */
   BigDecimal getWeight();
}
