package org.synorel.skm.oasys.service.module.scrinfo.testdata.validate.item.impl;

import java.util.List;
import java.util.regex.Pattern;

import org.synorel.skm.oasys.service.OASYSServiceException;

/**
 * The Class ValidatorUtils.
 * 
 */
public final class ValidatorUtils {

    /** Pattern to check valid symbols. */
    private static final Pattern validSymbols = Pattern.compile("([0-9/.+-])*");

    /** The Constructor. */
    private ValidatorUtils() {
    }

    /**
     * Method to check the presence of valid symbols.
     * 
     * @param keyset
     *            the key set
     * @param accessionNo
     *            the accession no
     */
    public static void checkForValidSymbols(String keyset, String accessionNo) {
        // matches() requires the whole string to consist only of digits, '/', '.', '+' and '-'.
        // The empty string passes. Order is not checked, so "1//2" passes here and is left to
        // later parsing.
        if (!validSymbols.matcher(keyset).matches()) {
            throw new OASYSServiceException(ErrorMessageService.getMessage(ValidatorErrorMessages.ERM1113,
                    new Object[] { accessionNo }));
        }
    }

    /**
     * Method to check presence of valid symbols.
     * 
     * @param keyset
     *            the key set
     */
    public static void checkForValidSymbols(String keyset) {
        if (!validSymbols.matcher(keyset).matches()) {
            // Same symbol rule as above. The raw response is quoted in the message.
            throw new OASYSServiceException("Invalid candidate response: " + keyset);
        }
    }

    /**
     * Method to validate and create whole number.
     * 
     * @param number
     *            the whole number to be validated
     * @return the validated whole number
     */
    public static Number validateAndCreateWholeNumber(String number) {
        try {
            // There is no integral check: "2.5" yields a Number of 2.5, and signs such as "-3" or
            // "+2" are accepted.
            return new Number(Double.parseDouble(number));
        } catch (NumberFormatException e) {
            throw new OASYSServiceException("Invalid numeric value: " + number + "; error: " + e, e);
        }
    }

    /**
     * Method to validate and create Fraction.
     * 
     * @param fractionSet
     *            the fraction set to be converted to entity
     * @return the entity
     */
    public static Fraction validateAndCreateFraction(String fractionSet) {
        // A leading or trailing slash is caught before the split and gets its own message.
        // Otherwise "/3" would split into an empty numerator and fail as a number.
        if (fractionSet.startsWith("/") || fractionSet.endsWith("/")) {
            throw new OASYSServiceException("Invalid Fraction value: " + fractionSet);
        }
        // Exactly one slash is needed. "1/2/3" and "1//2" both give more than two parts.
        String[] values = fractionSet.split("/");
        if (values.length != 2) {
            throw new OASYSServiceException("Invalid numerator or denominator: " + fractionSet);
        }

        try {
            Double numerator = Double.parseDouble(values[0]);
            Double denominator = Double.parseDouble(values[1]);
            // Zero and negative denominators are rejected, so the sign must sit in the numerator:
            // "-1/2" is accepted and "1/-2" is not. The numerator may be zero.
            if (denominator <= 0) {
                throw new OASYSServiceException("Denominator should be positive: " + values[1]);
            }
            return new Fraction(numerator, denominator);
        } catch (NumberFormatException e) {
            throw new OASYSServiceException("Invalid numerator or denominator: " + fractionSet + "; error: " + e, e);
        }
    }

    /**
     * Method to add the error message and object to form formatted error
     * message.
     * 
     * @param message
     *            the error message pattern
     * @param objects
     *            the objects to be embedded
     * @param errors
     *            the error messages
     */
    public static void stackErrorMessages(String message, Object[] objects, List<String> errors) {
        // The list must be non-null and modifiable. Messages are appended in call order.
        errors.add(ErrorMessageService.getMessage(message, objects));
    }
}
