/*
 * Stand-in for the outside model service's GenericServiceFault: a failed query, with its code.
 */
package com.ibm.gs.util.dto;

public class GenericServiceFault extends Exception {

	private static final long serialVersionUID = 1L;

	private String errorCode;

	public GenericServiceFault(String message, String errorCode) {
		super(message);
		this.errorCode = errorCode;
	}

	public String getErrorCode() {
		return errorCode;
	}
}
