package com.ibm.frameworks.industrial.maa.vo;

import java.io.Serializable;

/**
 * One property (an item id that the adapter's connector lists).
 */
public class PropertyVO implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Set only by the constructor; there is no setter.
	 */
	private String property;

	public PropertyVO(String property) {
		this.property = property;
	}

	public String getProperty() {
		return property;
	}
}
