/*
 * Collects ModelInstanceVO entries in the order they are added. Unlike most of the list holders it
 * has no setter, so its list only grows through addModelInstanceVO.
 */
package com.ibm.frameworks.industrial.maa.vo;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The model instances visited for one adapter.
 */
public class ModelInstanceListVO implements Serializable {

	private static final long serialVersionUID = 1L;

	private ArrayList<ModelInstanceVO> modelInstanceVO = new ArrayList<ModelInstanceVO>();

	public ArrayList<ModelInstanceVO> getModelInstanceVO() {
		return modelInstanceVO;
	}

	public void addModelInstanceVO(ModelInstanceVO instanceVO) {
		modelInstanceVO.add(instanceVO);
	}
}
