/*
 * Wraps class-to-property links in a list that starts empty. The getter and setter hand over the
 * stored list itself rather than a copy.
 */
package com.ibm.frameworks.industrial.maa.vo;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The class to property links of one adapter.
 */
public class ClassPropertiesListVO implements Serializable {

	private static final long serialVersionUID = 1L;

	private ArrayList<ClassPropertiesVO> classPropertiesList = new ArrayList<ClassPropertiesVO>();

	public ArrayList<ClassPropertiesVO> getClassPropertiesList() {
		return classPropertiesList;
	}

	public void setClassPropertiesList(ArrayList<ClassPropertiesVO> classPropertiesList) {
		this.classPropertiesList = classPropertiesList;
	}
}
