/*
 * Wraps PropertyVO entries in a list that starts empty; the getter and setter hand over the stored
 * list itself.
 */
package com.ibm.frameworks.industrial.maa.vo;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The properties of one adapter.
 */
public class PropertyListVO implements Serializable {

	private static final long serialVersionUID = 1L;

	private ArrayList<PropertyVO> propertyList = new ArrayList<PropertyVO>();

	public ArrayList<PropertyVO> getPropertyList() {
		return propertyList;
	}

	public void setPropertyList(ArrayList<PropertyVO> propertyList) {
		this.propertyList = propertyList;
	}
}
