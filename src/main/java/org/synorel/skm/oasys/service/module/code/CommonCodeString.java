package org.synorel.skm.oasys.service.module.code;

import java.io.Serializable;

/**
 * Contains the common Strings required for the scoring module
 * 
 */
public enum CommonCodeString implements Serializable
{
   EQUAL_SEPARATOR("="),
   SEPARATOR("."),
   FIELD_SEPARATOR(","),
   BLANK(" "),
   /**
    * This is a regular expression for one or more spaces, meant for split or replaceAll, not a
    * literal string.
    */
   BLANKS(" +");

   private String code;

   private CommonCodeString(String code)
   {
      this.code = code;
   }

   public String code()
   {
      return code;
   }
}
