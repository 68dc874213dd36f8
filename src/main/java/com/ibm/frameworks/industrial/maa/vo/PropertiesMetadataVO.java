/*
 * Carries one property's resource id, description and data type as unchecked strings. Because
 * description holds the property's URI, code that reads it should expect an identifier and not
 * free text.
 */
package com.ibm.frameworks.industrial.maa.vo;

import java.io.Serializable;

/**
 * The resource id, URI (as description) and data type of one model property.
 */
public class PropertiesMetadataVO implements Serializable {

	private static final long serialVersionUID = 1L;

	private String resourceID;
	private String description;
	private String dataType;

	public String getResourceID() {
		return resourceID;
	}

	public void setResourceID(String resourceID) {
		this.resourceID = resourceID;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getDataType() {
		return dataType;
	}

	public void setDataType(String dataType) {
		this.dataType = dataType;
	}
}
