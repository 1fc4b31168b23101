package org.synorel.skm.oasys.service.module.code;

import java.io.Serializable;

/**
 * This class holds the Numeric specific constants
 * 
 *
 */

public class NumericAndFractionConstants  implements Serializable
{   
   /**
    * The serialVersionUID
    */
    private static final long serialVersionUID = 0L;
    
    /* Item Response Type Codes */
    /** Fraction Response Type Code */
    public static final Integer FRACTION = 7;
   
    /** Response Class Code */
    public static final Integer RESPONSE_CLASS = 3;

    /** Member Count for range score type numeric items*/
    public static final Integer MEMBER_COUNT_FOR_RANGE_SCORE_TYPE = 2;

    /** Member Count for match to key score type numeric items*/
    public static final Integer MEMBER_COUNT_FOR_MATCH_TO_KEY  = 1;

    /** DbLookup Score Type - Range */
    public static final Integer RANGE = 2;

    /** DbLookUp Score Type - Match To Key */
    public static final Integer MATCH_TO_KEY = 0;
    
    /** DbLookup Scoring Indicator For Fraction or Decimal Allowed flag*/
    public static final Integer FRACTION_OR_DECIMAL_INDICATOR = 0;
    
    /** DbLookup Scoring Indicator For Decimal Allowed flag*/
    public static final Integer DECIMAL_INDICATOR = 1;
    
    /** DbLookup Scoring Indicator For Fraction Allowed flag*/
    public static final Integer FRACTION_INDICATOR = 2;
    
    
    /** Key set Format value in DbLookup table*/
    public static final Integer KEY_SET_FORMAT_VALUE = 2; 
    
    /** Fraction Symbol*/
    public static final String FRACTION_SYMBOL = "/";
    
    /** Fraction Allowed specification*/
    public static final String FRACTION_ALLOWED = "FractionAllowed";
    
    /** Decimal Allowed specification*/
    public static final String DECIMALS_ALLOWED = "DecimalsAllowed";
    
    /** Key for storing the Item Accession number*/
    public static final String ITEM_ACC_NUMBER = "ItemAccessionNumber";
    
    /** Key for storing the Response Class*/
    public static final String RESPONSE_CLASS_STR = "ResponseClass";
    
    /** Key for storing the Response Type*/
    public static final String RESPONSE_TYPE = "ResponseType";
    
    /** Key for storing the Equivalent Flag*/
    public static final String EQUIVALENT_FLAG = "EquivalentFlag";
    /** Key for storing the Number Of Keyset Members*/
    public static final String  NUMBER_OF_KEYSET_MEMBERS = "NumberOfKeysetMembers";
    
    /** Key for storing the Key Weight*/
    public static final String KEY_WEIGHT ="KeyWeight";

    /** Key for storing Keyset Number */
    public static final String KEY_SETNO = "KeySetNo";

}
