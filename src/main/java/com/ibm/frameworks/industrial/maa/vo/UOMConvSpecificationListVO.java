/*
 * Wraps unit conversion entries in a list that starts empty and has no setter. Despite its
 * singular name, getUOMConvSpecificationVO returns the whole stored list.
 */
package com.ibm.frameworks.industrial.maa.vo;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The unit conversion values of one adapter's measurement value instances.
 */
public class UOMConvSpecificationListVO implements Serializable {

	private static final long serialVersionUID = 1L;

	private ArrayList<UOMConvSpecificationVO> uomConvSpecificationList = new ArrayList<UOMConvSpecificationVO>();

	public ArrayList<UOMConvSpecificationVO> getUOMConvSpecificationVO() {
		return uomConvSpecificationList;
	}

	public void addUOMConvSpecificationVO(UOMConvSpecificationVO uomConvSpecificationVO) {
		uomConvSpecificationList.add(uomConvSpecificationVO);
	}
}
