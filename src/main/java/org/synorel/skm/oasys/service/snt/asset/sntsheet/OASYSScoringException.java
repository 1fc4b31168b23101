/*
 * Unchecked exception for scoring failures that can also carry an output string next to its cause.
 */
package org.synorel.skm.oasys.service.snt.asset.sntsheet;

public class OASYSScoringException extends RuntimeException {

	private static final long serialVersionUID = 1L;
	/**
	 * Set only by the (cause, output) constructor; every other constructor leaves it null.
	 */
	private String output;
	
	public OASYSScoringException() {
		super();
	}

	public OASYSScoringException(String message, Throwable cause) {
		super(message, cause);
	}

	public OASYSScoringException(String message) {
		super(message);
	}

	public OASYSScoringException(Throwable cause) {
		super(cause);
	}

	public OASYSScoringException(Throwable cause, String output) {
		super(cause);
		this.output = output;
	}

	public String getOutput() {
		return output;
	}

	
}
