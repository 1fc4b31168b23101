/*
 * Maps item response class codes to numeric type values, and back from a number to a constant. The
 * reverse lookup scans values() in declaration order and returns null when no constant matches.
 */
package org.synorel.skm.oasys.service.module.code;

import java.io.Serializable;

/**
 * Enum of Response Class Code
 * 
 *
 */
public enum ItemResponseClassCode implements Serializable
{
   SINGLE_SELECTION(1),
   MULTIPLE_SELECTION(2),
   FREE_RESPONSE(3),
   EXTERNAL(4),
   COMPOSITE(8);
   
   /**
    * Boxed Integer, so the lookup compares with equals rather than ==.
    */
   Integer type;
   
   private ItemResponseClassCode(Integer type) 
   {
      this.type = type;
   }
   
   public Integer getType() 
   {
      return this.type;
   }
   
   /**
    * Return enum for corresponding int
    * 
    * @param type int value
    * @return ItemResponseClassCode type
    */
   public static ItemResponseClassCode getItemResponseClassCode(Integer type) 
   {
      ItemResponseClassCode types[] = ItemResponseClassCode.values();
      for (ItemResponseClassCode itemResponseType : types) 
      {
         // Called as constant.equals(argument), so a null argument simply fails to match and the
         // method returns null.
         if (itemResponseType.type.equals(type)) 
         {
            return itemResponseType;
         }
      }
      return null;
   }
}
