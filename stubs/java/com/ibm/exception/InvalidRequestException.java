/*
 * Stand-in for the outside framework's InvalidRequestException: a checked exception with a message.
 */
package com.ibm.exception;

public class InvalidRequestException extends Exception {

	private static final long serialVersionUID = 1L;

	public InvalidRequestException(String message) {
		super(message);
	}
}
