/*
 * Pairs a resource id with two conversion values kept as strings: one for values coming from the
 * backend and one for values going to it. The example prints them as resource id, from-value,
 * to-value.
 */
package com.ibm.frameworks.industrial.maa.vo;

import java.io.Serializable;

/**
 * The unit conversion values of one measurement value instance.
 */
public class UOMConvSpecificationVO implements Serializable {

	private static final long serialVersionUID = 1L;

	private String resourceID;
	private String uibFromBackendValue;
	private String uibToBackendValue;

	public String getResourceID() {
		return resourceID;
	}

	public void setResourceID(String resourceID) {
		this.resourceID = resourceID;
	}

	public String getUibFromBackendValue() {
		return uibFromBackendValue;
	}

	public void setUibFromBackendValue(String uibFromBackendValue) {
		this.uibFromBackendValue = uibFromBackendValue;
	}

	public String getUibToBackendValue() {
		return uibToBackendValue;
	}

	public void setUibToBackendValue(String uibToBackendValue) {
		this.uibToBackendValue = uibToBackendValue;
	}
}
