/*
 * Stand-in for the outside math library class org.synorel.scoring.math.BigDecimalMath, which
 * cannot be had here. It hands on to ch.obermuhlner:big-math.
 */
package org.synorel.scoring.math;

import java.math.BigDecimal;
import java.math.MathContext;

/**
 * BigDecimal functions the scoring code calls.
 */
public final class BigDecimalMath {

   private BigDecimalMath() {
   }

   /**
    * @param x a positive number
    * @return the natural logarithm of x, to 16 digits
    */
   public static BigDecimal log(BigDecimal x) {
      return ch.obermuhlner.math.big.BigDecimalMath.log(x, MathContext.DECIMAL64);
   }
}
