/*
 * Describes one visited model instance by its path name, label, description and resource id. It
 * refers to other entries only by resource id: typeResourceID points to its type and
 * parentResourceID to its parent. All the fields are unchecked strings that start null.
 */
package com.ibm.frameworks.industrial.maa.vo;

import java.io.Serializable;

/**
 * One model instance visited along the trimmed path, with its place in the hierarchy.
 */
public class ModelInstanceVO implements Serializable {

	private static final long serialVersionUID = 1L;

	private String pathName;
	private String description;
	private String label;
	private String resourceID;
	private String typeResourceID;
	/**
	 * Stores the parent's id, not the parent object, so walking up the hierarchy means finding
	 * another entry whose resourceID equals this value.
	 */
	private String parentResourceID;

	public String getPathName() {
		return pathName;
	}

	public void setPathName(String pathName) {
		this.pathName = pathName;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getLabel() {
		return label;
	}

	public void setLabel(String label) {
		this.label = label;
	}

	public String getResourceID() {
		return resourceID;
	}

	public void setResourceID(String resourceID) {
		this.resourceID = resourceID;
	}

	public String getTypeResourceID() {
		return typeResourceID;
	}

	public void setTypeResourceID(String typeResourceID) {
		this.typeResourceID = typeResourceID;
	}

	public String getParentResourceID() {
		return parentResourceID;
	}

	public void setParentResourceID(String parentResourceID) {
		this.parentResourceID = parentResourceID;
	}
}
