/*
 * Stand-in for the outside model service's Navigation: one step of a query, through an
 * association to instances of a class that meet a criterion.
 */
package com.ibm.gs.util.dto;

public class Navigation {

	private String associationType;
	private String associationURI;
	private String navCriterion;
	private String[] properties;

	public String getAssociationType() {
		return associationType;
	}

	public void setAssociationType(String associationType) {
		this.associationType = associationType;
	}

	public String getAssociationURI() {
		return associationURI;
	}

	public void setAssociationURI(String associationURI) {
		this.associationURI = associationURI;
	}

	public String getNavCriterion() {
		return navCriterion;
	}

	public void setNavCriterion(String navCriterion) {
		this.navCriterion = navCriterion;
	}

	public String[] getProperties() {
		return properties;
	}

	public void setProperties(String[] properties) {
		this.properties = properties;
	}
}
