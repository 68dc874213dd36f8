package com.ibm.frameworks.industrial.masa.workers.trimmedpath;

/**
 * A filter rule: the property and the value that it must have.
 */
public class Rule {

	private String property;
	/**
	 * FilterNodeWorker writes this value between single quotes after "property = ".
	 */
	private String value;

	public String getProperty() {
		return property;
	}

	public void setProperty(String property) {
		this.property = property;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}
}
