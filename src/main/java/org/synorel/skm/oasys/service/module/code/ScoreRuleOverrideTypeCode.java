package org.synorel.skm.oasys.service.module.code;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * This enum represents the available types of Score Rule Override, identified by their override type code.
 *
 */
public enum ScoreRuleOverrideTypeCode implements Serializable
{
   /**
    * This is type specifies that Item should be added test level scoring
    */
   AddItemTLS("AITTLS", "Add Item to Test Level Scoring"),

   /**
    * This is type specifies that Item should be removed test level scoring
    */
   RemoveItemTLS("RIFTLS", "Remove Item from Test Level Scoring"),

   /**
    * This is type specifies that Item should not be scored and leave item in all scores
    */
   DoNotScoreLeaveItem("DNSL", "Do not Score Item & Leave item in all Scores"),

   /**
    * This is type specifies that Item should not be scored and removed from all scores
    */
   DoNotScoreRemoveItem("DNSR", "Do not Score Item & Remove item from all Scores"),

   /**
    * This is type specifies that Item should be replaced
    */
   ReplaceItem("RI", "Replace Item"),

   /**
    * This is type specifies that Item should scored right if the item is seen
    */
   ScoreRightIfSeen("SRS", "Score Right if Seen"),

   /**
    * This is type specifies that Item should scored right if if the candidate answers the item
    */
   ScoreRightIfAnswered("SRA", "Score Right if Answered"),

   /**
    * This is type specifies that Item key has to be changed from old key to new key
    */
   ItemKeyChange("IKC", "Item Key Change"),

   /**
    * This is type specifies that Item should be classification Change from old classification to new classification
    */
   ItemClfnChange("ICC", "Item Classification Change"),

   /**
    * This is type specifies that Usage Change
    */
   USAGECHANGE("UC", "Usage Change");

   private String code;

   private String description;

   /**
    * Construct a ScoreRuleOverrideTypeCode instance in the context of the specified code and description.
    * 
    * @param code the code of override type
    * @param description The description of override type
    */
   private ScoreRuleOverrideTypeCode(String code, String description)
   {
      this.code = code;
      this.description = description;
   }

   /**
    * @return the code of override type
    */
   public String code()
   {
      return this.code;
   }

   /**
    * @return the description of override type
    */
   public String description()
   {
      return this.description;
   }

   /**
    * This map is filled after all constants exist, because enum constants are created before later
    * static fields and blocks run. The constructor must therefore not touch it.
    */
   private static final Map<String, ScoreRuleOverrideTypeCode> codes = new HashMap<>();

   static
   {
      // Codes are unique today. A duplicate code would make the later constant win in the map.
      for (ScoreRuleOverrideTypeCode value : values())
      {
         codes.put(value.code(), value);
      }
   }

   /**
    * Gets the code Override type code
    * 
    * @param code the code to get
    * @return the Override type code.
    */
   public static ScoreRuleOverrideTypeCode get(String code)
   {
      // The match is exact and case sensitive. A null or unknown code returns null.
      return codes.get(code);
   }
}
