/*
 * Stand-in for the outside framework's CommandException: a checked exception with a message.
 */
package com.ibm.exception;

public class CommandException extends Exception {

	private static final long serialVersionUID = 1L;

	public CommandException(String message) {
		super(message);
	}
}
