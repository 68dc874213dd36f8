package com.ibm.frameworks.industrial.maa.vo;

import java.io.Serializable;

/**
 * One pair of a property and the model instance whose name matches it.
 */
public class ModelMappingVO implements Serializable {

	private static final long serialVersionUID = 1L;

	private String property;
	/**
	 * resourceID and path belong to the matched model instance; property is the item id it was
	 * matched to.
	 */
	private String resourceID;
	private String path;

	public String getProperty() {
		return property;
	}

	public void setProperty(String property) {
		this.property = property;
	}

	public String getResourceID() {
		return resourceID;
	}

	public void setResourceID(String resourceID) {
		this.resourceID = resourceID;
	}

	public String getPath() {
		return path;
	}

	public void setPath(String path) {
		this.path = path;
	}
}
