/*
 * Holds the two resource ids of one row of CLASS_PROPERTIES_<adapterID>.
 * ClassPropertiesCreateCommand creates that table with the columns CLASS_RESOURCE_ID and
 * PROPERTIES_RESOURCE_ID, each up to 1024 characters.
 */
package com.ibm.frameworks.industrial.maa.vo;

import java.io.Serializable;

/**
 * A link between a model class and one of its properties.
 */
public class ClassPropertiesVO implements Serializable {

	private static final long serialVersionUID = 1L;

	private String classResourceID;
	private String propertiesResourceID;

	public String getClassResourceID() {
		return classResourceID;
	}

	public void setClassResourceID(String classResourceID) {
		this.classResourceID = classResourceID;
	}

	public String getPropertiesResourceID() {
		return propertiesResourceID;
	}

	public void setPropertiesResourceID(String propertiesResourceID) {
		this.propertiesResourceID = propertiesResourceID;
	}
}
