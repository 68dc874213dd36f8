/*
 * Wraps class metadata entries in a list that starts empty. The getter returns the stored list
 * itself, so adding to it changes this object.
 */
package com.ibm.frameworks.industrial.maa.vo;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The class metadata of one adapter.
 */
public class ClassMetadataListVO implements Serializable {

	private static final long serialVersionUID = 1L;

	private ArrayList<ClassMetadataVO> classMetadataList = new ArrayList<ClassMetadataVO>();

	public ArrayList<ClassMetadataVO> getClassMetadataList() {
		return classMetadataList;
	}

	public void setClassMetadataList(ArrayList<ClassMetadataVO> classMetadataList) {
		this.classMetadataList = classMetadataList;
	}
}
