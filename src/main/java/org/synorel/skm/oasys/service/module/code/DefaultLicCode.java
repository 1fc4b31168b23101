package org.synorel.skm.oasys.service.module.code;

import java.io.Serializable;
import java.util.HashSet;
import java.util.Set;

/**
 * Enum defines a set of default codes by which we can identify which items of a score map are scorable
 *
 */
public enum DefaultLicCode implements Serializable
{
   /**
    * Constant to define that All Items are scorable for Score Map
    */
   AllItems("AI","All Items"),
   
   /**
    * Constant to define that Rater Score Based Items are scorable for Score Map
    */
   RaterScoreBasedItems("RSBI","Rater score based items"),
   
   /**
    * Constant to define that Item Response Based Items are scorable for Score Map
    */
   ItemResponseBasedItems("IRBI","Item response Based Items");
  
    private String code;
    private String description;

    DefaultLicCode(String code,String description)
    {
        this.code = code;
        this.description = description;
           }

    public String code()
    {
        return this.code;
    }

    public String description()
    {
        return this.description;
    }
    
    /**
     * Builds a new mutable set on each call, so a caller may change it without affecting other
     * callers. Its order is not defined.
     */
    public static Set<String> getAllCode()
    {
       Set<String> value = new HashSet<String>();
       value.add(DefaultLicCode.AllItems.code());
       value.add(DefaultLicCode.ItemResponseBasedItems.code());
       value.add(DefaultLicCode.RaterScoreBasedItems.code());
       return value;
    }
}
