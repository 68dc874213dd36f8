/*
 * Wraps an adapter's model mappings in a list that starts empty. The getter and setter share the
 * stored list itself with the caller.
 */
package com.ibm.frameworks.industrial.maa.vo;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The model mappings of one adapter.
 */
public class ModelMappingListVO implements Serializable {

	private static final long serialVersionUID = 1L;

	private ArrayList<ModelMappingVO> modelMappingList = new ArrayList<ModelMappingVO>();

	public ArrayList<ModelMappingVO> getModelMappingList() {
		return modelMappingList;
	}

	public void setModelMappingList(ArrayList<ModelMappingVO> modelMappingList) {
		this.modelMappingList = modelMappingList;
	}
}
