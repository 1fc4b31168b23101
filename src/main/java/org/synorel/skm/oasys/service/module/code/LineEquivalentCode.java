package org.synorel.skm.oasys.service.module.code;

/**
 * 
 * Line equivalence codes used for scoring graph item responses
 */

public enum LineEquivalentCode
{
   /**
    * The names are lower case, and valueOf is case sensitive, so input must match exactly.
    */
   slope_equivalent, line_equivalent, exact_match,
}
