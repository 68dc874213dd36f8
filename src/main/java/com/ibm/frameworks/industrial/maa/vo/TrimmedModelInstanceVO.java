/*
 * Holds one instance's resource id, path and name as unchecked strings. The example prints them as
 * "instance <name> at <path> (<resourceID>)".
 */
package com.ibm.frameworks.industrial.maa.vo;

import java.io.Serializable;

/**
 * A measurement value instance found along the trimmed path.
 */
public class TrimmedModelInstanceVO implements Serializable {

	private static final long serialVersionUID = 1L;

	private String resourceID;
	private String path;
	private String name;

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

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}
}
