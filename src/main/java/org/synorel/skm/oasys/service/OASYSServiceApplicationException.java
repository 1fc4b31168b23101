/*
 * Defines an unchecked exception for application errors in the OASYS service, with the usual four
 * constructors that pass a message and/or cause straight to RuntimeException.
 */
package org.synorel.skm.oasys.service;

import java.io.Serializable;

/**
 * Being a RuntimeException, callers need not declare or catch it.
 */
public class OASYSServiceApplicationException extends java.lang.RuntimeException implements
		Serializable {
	private static final long serialVersionUID = 1L;

	public OASYSServiceApplicationException() {
		super();
	}

	/**
	 * @param message
	 * @param cause
	 */
	public OASYSServiceApplicationException(java.lang.String message,
			java.lang.Throwable cause) {
		super(message, cause);
	}

	/**
	 * @param message
	 */
	public OASYSServiceApplicationException(java.lang.String message) {
		super(message);
	}

	/**
	 * @param cause
	 */
	public OASYSServiceApplicationException(java.lang.Throwable cause) {
		super(cause);
	}

}
