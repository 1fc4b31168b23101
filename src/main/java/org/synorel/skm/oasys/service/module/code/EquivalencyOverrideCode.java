package org.synorel.skm.oasys.service.module.code;

/**
 * Possible values of the Equivalency Override field.
 * 
 *
 */

public class EquivalencyOverrideCode 
{
   /** Constant to represent the format as decimal */
   public final static String DECIMAL = "decimal";

   /** Constant to represent the format as fraction */
   public final static String FRACTION = "fraction";

   /** Constant to represent the format as any */
   public final static String ANY = "any";

}
