/*
 * Defines an unchecked exception for OASYS service failures, carrying a message and an optional
 * cause.
 */
package org.synorel.skm.oasys.service;

public class OASYSServiceException extends RuntimeException {

	private static final long serialVersionUID = 1L;

	/**
	 * @param message
	 */
	public OASYSServiceException(String message) {
		super(message);
	}

	/**
	 * @param message
	 * @param cause
	 */
	public OASYSServiceException(String message, Throwable cause) {
		super(message, cause);
	}

}
