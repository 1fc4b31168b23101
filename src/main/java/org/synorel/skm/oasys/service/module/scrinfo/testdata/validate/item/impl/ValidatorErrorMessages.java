package org.synorel.skm.oasys.service.module.scrinfo.testdata.validate.item.impl;

import java.io.Serializable;

/**
 * The Class ValidatorErrorMessages.
 * 
 * This class containing error message patterns for Key Set Validator
 */
public class ValidatorErrorMessages implements Serializable {

    /**
     * The Constant serialVersionUID.
     */
    private static final long serialVersionUID = 0L;

    /** The Constant ERM1113. */
    public static final String ERM1113 = "Member values invalid for numeric/fraction items."
            + "Item Accession Number - \"{0}\".";

    /** The Constant ERM1098. */
    public static final String ERM1098 = "Required data, \"{0}\", missing for numeric entry/grid in item Accession Number - \"{1}\".";

    /** The Constant ERM1096. */
    public static final String ERM1096 = "Response type and class combination not supported."
            + "Accession Number - \"{0}\".";

    /** The Constant ERM1100. */
    public static final String ERM1100 = "Data for Fraction items should not include "
            + "DecimalsAllowed or FractionAllowed -  Accession Number \"{0}\".";

    /** The Constant ERM1103. */
    public static final String ERM1103 = "Key Set mismatch with FractionsAllowed - Accession Number \"{0}\".";
    /** The Constant ERM1104. */
    public static final String ERM1104 = "Invalid key set member for fraction response type - Accession Number \"{0}\".";
    /** The Constant ERM1101. */
    public static final String ERM1101 = "Scoring Method/Type invalid for item - Accession Number \"{0}\".";
    /** The Constant ERM1107. */
    public static final String ERM1107 = "Invalid range keyset - Accession Number \"{0}\".";
    /** The Constant ERM1102. */
    public static final String ERM1102 = "Key Set format invalid for item - Accession Number \"{0}\".";
    /** The Constant DECIMALS_ALLOWED_ERR. */
    public static final String DECIMALS_ALLOWED_ERR = "Key Set mismatch with DecimalsAllowed - Accession Number \"{0}\".";
    /** The Constant DECIMALS_AND_FRACTION_ALLOWED_ERR. */
    public static final String DECIMALS_AND_FRACTION_ALLOWED_ERR = "Key Set mismatch with DecimalsAllowed "
            + "and fractionsAllowed - Accession Number \"{0}\".";

}
