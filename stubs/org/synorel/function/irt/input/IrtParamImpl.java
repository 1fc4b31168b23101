/*
 * Stand-in for the outside Item Response Theory library (org.synorel.function.irt), which cannot
 * be had here. Only the members the scoring code calls are written.
 */
package org.synorel.function.irt.input;

import java.math.BigDecimal;

/**
 * Holds one item's parameters, category weights and observed score.
 */
public class IrtParamImpl implements IrtParam {

   private final BigDecimal a;
   private final BigDecimal b;
   private final BigDecimal c;
   private final BigDecimal[] d;
   private final int noOfCategory;
   private BigDecimal[] itemCategoryWeights;
   private BigDecimal weight;

   /**
    * numberOfChoices is taken for the callers; the model does not read it, c is always given.
    */
   public IrtParamImpl(BigDecimal a, BigDecimal b, BigDecimal c, BigDecimal[] d,
         Integer numberOfChoices, int noOfCategory) {
      this.a = a;
      this.b = b;
      this.c = c;
      this.d = d;
      this.noOfCategory = noOfCategory;
   }

   public void setItemCategoryWeights(BigDecimal[] itemCategoryWeights) {
      this.itemCategoryWeights = itemCategoryWeights;
   }

   /**
    * @param weight the item's observed score, one of its category weights
    */
   public void setWeight(BigDecimal weight) {
      this.weight = weight;
   }

   /**
    * Marks an omitted or not-seen item given partial credit. The stand-in's MLE service scores
    * every item by its weight alike, so the flag is not kept.
    */
   public void setPartial(boolean partial) {
   }

   @Override
   public BigDecimal getA() {
      return a;
   }

   @Override
   public BigDecimal getB() {
      return b;
   }

   @Override
   public BigDecimal getC() {
      return c;
   }

   @Override
   public BigDecimal[] getD() {
      return d;
   }

   @Override
   public int getNoOfCategory() {
      return noOfCategory;
   }

   @Override
   public BigDecimal[] getItemCategoryWeights() {
      return itemCategoryWeights;
   }

   @Override
   public BigDecimal getWeight() {
      return weight;
   }
}
