/*
 * Stand-in for the outside model service's RootNode: the class a query starts from, the
 * properties it asks for and the criterion its instances must meet.
 */
package com.ibm.gs.util.dto;

public class RootNode {

	private String rootNodeURI;
	private String[] properties;
	private String rootCriterion;

	public String getRootNodeURI() {
		return rootNodeURI;
	}

	public void setRootNodeURI(String rootNodeURI) {
		this.rootNodeURI = rootNodeURI;
	}

	public String[] getProperties() {
		return properties;
	}

	public void setProperties(String[] properties) {
		this.properties = properties;
	}

	public String getRootCriterion() {
		return rootCriterion;
	}

	public void setRootCriterion(String rootCriterion) {
		this.rootCriterion = rootCriterion;
	}
}
