/*
 * Holds the whole trimmed path XML as one string. Nothing here parses or checks it, so a broken
 * document fails only where it is read.
 */
package com.ibm.frameworks.industrial.maa.vo;

import java.io.Serializable;

/**
 * The text of a trimmed path XML file.
 */
public class TrimmedPathVO implements Serializable {

	private static final long serialVersionUID = 1L;

	private String trimmedPathXMLDocument;

	public String getTrimmedPathXMLDocument() {
		return trimmedPathXMLDocument;
	}

	public void setTrimmedPathXMLDocument(String trimmedPathXMLDocument) {
		this.trimmedPathXMLDocument = trimmedPathXMLDocument;
	}
}
