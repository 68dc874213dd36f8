/*
 * Holds one row of CLASS_METADATA_<adapterID>. ClassMetadataListCommand fills name, description
 * and resource id from the first, second and third selected columns, in that order.
 */
package com.ibm.frameworks.industrial.maa.vo;

import java.io.Serializable;

/**
 * The label, comment and resource id of one model class.
 */
public class ClassMetadataVO implements Serializable {

	private static final long serialVersionUID = 1L;

	private String name;
	private String description;
	private String resourceID;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getResourceID() {
		return resourceID;
	}

	public void setResourceID(String resourceID) {
		this.resourceID = resourceID;
	}
}
