package org.synorel.skm.oasys.service.util.format;

import java.math.BigDecimal;
import java.math.MathContext;
import java.math.RoundingMode;

/**
 * Numeric operations for BigDecimal and other numbers
 */
public final class NumberUtil {

   /** Maximum scale */
   public static final int MAX_SCALE = 10;

   /** private constructor for this utility class */
   private NumberUtil() {
   }

   /**
    * Get the scale of a {@link BigDecimal} for round() or formatc().
    * <p>
    * If the value minus its integer part is not greater than 0, the scale is 0.
    * <p>
    * @param initialValue a non-null {@link BigDecimal}
    * @return the scale to use for representing this instance as a string
    */
   public static int getScale(BigDecimal initialValue) {
      // intValue() truncates toward zero, so this is the fractional part: 12.50 gives 0.50 and
      // scale 2, and 12.00 gives scale 0. A negative value has a negative fraction, so -12.5 also
      // gives 0.
      if (initialValue.subtract(BigDecimal.valueOf(initialValue.intValue())).compareTo(BigDecimal.ZERO) > 0) {
         return initialValue.scale();
      }

      return 0;
   }

   /**
    * Format (round) a {@link BigDecimal} into a char[].
    * formatc(12.55555, 4) => 12.5556
    * <p>
    * @param bigDec the {@link BigDecimal} raw value
    * @param scale the scale to round to
    * @return the formatted value as a char[].  If the input is null, null will be
    *         returned.
    */
   public static char[] formatc(BigDecimal bigDec, int scale) {
      return bigDec != null ? scale(bigDec, scale).toPlainString().toCharArray() : null;
   }

   /**
    * Scale, e.g., round the input <code>value</code> with the provided
    * <code>precision</code>.
    * <p>
    * This method delegates to <code>round(BigDecimal, int)</code>; consumers
    * shall use <code>round()</code> instead.
    *
    * @param value              the input value
    * @param desiredPrecision   the desired precision
    * @return                   the scaled value
    */
   @Deprecated
   public static BigDecimal scale(BigDecimal value, int desiredPrecision) {
      return round(value, desiredPrecision);
   }

   /**
    * Round the input {@link BigDecimal} to <code>desiredPrecision</code> digits.
    * <p>
    * This method delegates to {@link BigDecimal#setScale(int, RoundingMode)}, using
    * HALF_UP for numbers greater than or equal to 0 and HALF_DOWN for negative numbers.
    *
    * @param value              the input value
    * @param desiredPrecision   the desired precision
    * @return                   the scaled value
    */
   public static BigDecimal round(BigDecimal value, int desiredPrecision) {
      if (value == null) {
         return null;
      }
      // Ties go toward positive infinity on both sides: at precision 0, 2.5 becomes 3 and -2.5
      // becomes -2.
      return value.setScale(desiredPrecision, value.compareTo(BigDecimal.ZERO) >= 0 ? RoundingMode.HALF_UP : RoundingMode.HALF_DOWN);
   }

   /**
    * Round the input BigDecimal with precision <i>roundingFactor</i>: the value
    * is multiplied by the factor, rounded to <code>desiredPrecision</code> and
    * divided by the factor again.
    *
    * @param value
    *           the input value
    * @param precisionFactor the desired precision factor
    * @param desiredPrecision
    *           the desired precision
    * @return the scaled value
    */
   public static BigDecimal round(BigDecimal value, BigDecimal precisionFactor, int desiredPrecision) {
      if (value == null) {
         return null;
      }
      else if (precisionFactor == null) {
         throw new IllegalArgumentException("Rounding factor cannot be null");
      }

      // This rounds to the nearest 1/factor step: value 1.23 with factor 2 and precision 0 gives
      // 2.46, then 2, then 1.
      BigDecimal result = value.multiply(precisionFactor);
      // A zero factor makes the divide throw ArithmeticException, and the quotient is cut to 16
      // significant digits.
      return scale(result, desiredPrecision).divide(precisionFactor, MathContext.DECIMAL64);
   }

   /**
    * Truncate a {@link BigDecimal} to the desired precision.
    * <pre>
    * truncate(45.12345678, 4);  => 45.1234
    * truncate(45.87654321, 5);  => 45.87654
    * truncate(-45.87654321, 5); => -45.87654
    * </pre>
    *
    * @param value              the input value
    * @param desiredPrecision   the desired precision
    * @return   the truncated value
    */
   public static BigDecimal truncate(BigDecimal value, int desiredPrecision) {
      if (value == null) {
         return null;
      }
      else if (value.compareTo(BigDecimal.ZERO) >= 0) {
         // Rounding to MAX_SCALE first absorbs tails beyond ten places, so 45.12999999999 at
         // precision 2 gives 45.13, not 45.12. FLOOR here and CEILING below both cut toward zero.
         return value.setScale(MAX_SCALE, RoundingMode.HALF_UP).
               setScale(desiredPrecision, RoundingMode.FLOOR);
      }
      else {
         return value.setScale(MAX_SCALE, RoundingMode.HALF_DOWN).
               setScale(desiredPrecision, RoundingMode.CEILING);
      }
   }

   /**
    * Get the average of two bigdecimals
    *
    * @param operand1
    * @param operand2
    * @return the mean value
    */
   public static BigDecimal avg(BigDecimal operand1, BigDecimal operand2) {
      if (operand1 == null || operand2 == null) {
         throw new IllegalArgumentException("Operands cannot be null for avg()");
      }
      // A mean needing more than 16 significant digits is rounded HALF_EVEN.
      return operand1.add(operand2).divide(BigDecimal.valueOf(2), MathContext.DECIMAL64);
   }

   /**
    * Returns true if s is a numeric string.
    * @param s the String to check
    * @return true if s is a numeric string
    */
   public static boolean isNumber(String s) {
      if (s != null && !s.isEmpty()) {
         char[] ca = s.toCharArray();
         int eIdx = ca.length - 1;
         boolean signAllowed = false, ex = false, dot = false;
         boolean digited = false;

         // Only a leading minus is accepted; "+5" fails because a sign is allowed only right after
         // an exponent marker.
         int sIdx = ca[0] == '-' ? 1 : 0; // for minus

         // The length check guarantees ca[sIdx + 1] exists. Only a lowercase 'x' opens a hex
         // literal, and that literal takes no suffix, so "0X1F" falls through and fails.
         if (eIdx > sIdx && ca[sIdx] == '0' && ca[sIdx + 1] == 'x') {
            int hexIdx = sIdx + 2;
            if (hexIdx == ca.length) {
               return false; // for '0x'
            }

            // for hexadecimal string
            while (hexIdx < ca.length) {
               if ((ca[hexIdx] >= '0' && ca[hexIdx] <= '9') || (ca[hexIdx] >= 'a' && ca[hexIdx] <= 'f')
                     || (ca[hexIdx] >= 'A' && ca[hexIdx] <= 'F'))
                  hexIdx++;
               else
                  return false;
            }

            return true;
         }

         // The loop stops before the last character, which is checked separately so it may be a
         // type suffix.
         for (; sIdx < eIdx || (sIdx < eIdx + 1 && signAllowed && !digited); sIdx++) {
            if (ca[sIdx] >= '0' && ca[sIdx] <= '9') {
               digited = true;
               signAllowed = false;
            }
            else if (ca[sIdx] == '.') {
               if (dot || ex) {
                  return false;
               }

               dot = true;
            }
            else if (ca[sIdx] == 'e' || ca[sIdx] == 'E') {
               if (ex)
                  return false;
               else if (!digited) // 'e' is first alphabet. ex).1e
                  return false;

               ex = true;
               // signAllowed marks the position just after the exponent marker, where a sign may
               // follow, as in "1e+5"; a digit clears it.
               signAllowed = true;
            }
            else if (ca[sIdx] == '+' || ca[sIdx] == '-') {
               if (!signAllowed) {
                  return false;
               }

               signAllowed = false;
               digited = false;
            }
            else {
               return false;
            }
         }

         if (sIdx < ca.length) {
            if (ca[sIdx] >= '0' && ca[sIdx] <= '9') {
               return true; // for ending by numeric
            }

            if (ca[sIdx] == 'e' || ca[sIdx] == 'E') {
               return false; // for ending by eE
            }

            if (ca[sIdx] == '.') {
               // A trailing dot needs a digit before it and no earlier dot or exponent: "1."
               // passes, while "." and "1e5." fail.
               return (dot || ex) ? false : digited;
            }

            // check existence of digital, fdFDlL
            return (!signAllowed && (ca[sIdx] == 'd' || ca[sIdx] == 'D' || ca[sIdx] == 'f'
                  || ca[sIdx] == 'F')) ? digited : (ca[sIdx] == 'l' || ca[sIdx] == 'L') ? digited
                        && !ex && !dot : false;
         }

         // This is reached when no character was left for the check above, as for a lone "-",
         // which fails.
         return !signAllowed && digited;
      }
      else {
         return false;
      }
   }
}
