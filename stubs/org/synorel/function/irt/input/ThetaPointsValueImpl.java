/*
 * Stand-in for the outside Item Response Theory library (org.synorel.function.irt), which cannot
 * be had here. Only the members the scoring code calls are written.
 */
package org.synorel.function.irt.input;

import java.math.BigDecimal;

/**
 * The theta points a service evaluates.
 */
public class ThetaPointsValueImpl {

   private final BigDecimal[] points;

   public ThetaPointsValueImpl(BigDecimal[] points) {
      this.points = points;
   }

   public BigDecimal[] getPoints() {
      return points;
   }
}
