/*
 * Lists item response types together with their numeric codes and provides a reverse lookup from a
 * code to a constant. Several constants share a code, so the lookup can return only the first of
 * them in declaration order.
 */
package org.synorel.skm.oasys.service.module.code;

import java.io.Serializable;

/**
 * Represents the item response type codes
 * 
 *
 */
public enum ItemResponseTypeCode implements Serializable
{
   AUDIO(21),
   BAR_HISTOGRAM(3),
   COMPLEX_TABLE(22),
   COMPOSITE(34),
   COMPOSITE_CR(33), 
   ESSAY(6),
   FILL_IN_BLANK(23),
   GRID(4),
   GRID_IN(50),
   GRID_IN_MARYLAND(51),   
   /**
    * Shares code 1 with the next constant; getItemResponseTypeCode(1) returns
    * MULTI_CHOICE_SINGLE_SELECT because it is declared first.
    */
   MULTI_CHOICE_SINGLE_SELECT(1),
   MULTI_CHOICE_MULTIPLE_SELECT(1),
   MULTI_FILL_IN_BLANK(24),
   INLINE_CHOICE(25),
   FRACTION_TYPE(7),
   GRAPHING(32), 
   GENERIC_STRING(31), 
   MULTI_NUMERIC_ENTRY(14),
   /**
    * Shares code 5 with SINGLE_NUMERIC_ENTRY; a lookup of 5 returns NUMERIC.
    */
   NUMERIC(5),
   MATCH(35),
   ORDER_MATCH(9),
   SCALE(2),    
   SINGLE_NUMERIC_ENTRY(5),
   VIDEO_RESPONSE(36),
   ZONES(8),
   DUMMY_TYPE(99);
   
   Integer type;
   
   private ItemResponseTypeCode(Integer type) 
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
    * @return ItemResponseType type
    */
   public static ItemResponseTypeCode getItemResponseTypeCode(Integer type) 
   {
      ItemResponseTypeCode types[] = ItemResponseTypeCode.values();
      for (ItemResponseTypeCode itemResponseType : types) 
      {
         // A null or unknown code matches nothing, and the method returns null.
         if (itemResponseType.type.equals(type)) 
         {
            return itemResponseType;
         }
      }
      return null;
   }

}
