package org.synorel.skm.oasys.service.module.code;

import java.io.Serializable;

/**
 * This class represents the codes that represents the value of score status for scoring object
 * 
 * 
 */
public enum ScoreStatus implements Serializable
{
   /**
    * Compare statuses through code(). The strings "0" to "3" match the ordinals only while this
    * order is kept.
    */
   Initial("0"), Warn("1"), Success("2"), Error("3");

   private String code;

   private ScoreStatus(String code)
   {
      this.code = code;
   }

   public String code()
   {
      return this.code;
   }
}
