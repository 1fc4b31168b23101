/*
 * Defines the unchecked exception used to wrap any failure during field scoring, including
 * serialization errors, so callers need not declare checked exceptions.
 */
package org.synorel.skm.oasys.service.fieldscoring;

/**
 * A runtime exception to encapsulate any exceptions that occur while scoring.
 * 
 */
public class FieldScoringException extends RuntimeException {

    private static final long serialVersionUID = 3522727869324568888L;

    /**
     * Constructor.
     * 
     * @param message
     *            Error message
     * @param cause
     */
    public FieldScoringException(String message, Throwable cause) {
        super(message, cause);
    }

    /**
     * Constructor.
     * 
     * @param message
     *            Error message
     */
    public FieldScoringException(String message) {
        super(message);
    }

}
