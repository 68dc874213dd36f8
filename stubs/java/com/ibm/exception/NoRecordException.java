/*
 * Stand-in for the outside framework's NoRecordException: a checked exception with a message.
 */
package com.ibm.exception;

public class NoRecordException extends Exception {

	private static final long serialVersionUID = 1L;

	public NoRecordException(String message) {
		super(message);
	}
}
