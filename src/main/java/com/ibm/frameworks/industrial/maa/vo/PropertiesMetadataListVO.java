/*
 * Wraps property metadata entries in a list that starts empty. The getter returns the stored list
 * itself, and the setter keeps the caller's list, so both sides see later changes.
 */
package com.ibm.frameworks.industrial.maa.vo;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The property metadata of one adapter.
 */
public class PropertiesMetadataListVO implements Serializable {

	private static final long serialVersionUID = 1L;

	private ArrayList<PropertiesMetadataVO> propertiesMetadataList = new ArrayList<PropertiesMetadataVO>();

	public ArrayList<PropertiesMetadataVO> getPropertiesMetadataList() {
		return propertiesMetadataList;
	}

	public void setPropertiesMetadataList(ArrayList<PropertiesMetadataVO> propertiesMetadataList) {
		this.propertiesMetadataList = propertiesMetadataList;
	}
}
