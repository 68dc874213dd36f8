/*
 * Holds measurement value instances in a list that starts empty. addTrimmedModelInstanceVO appends
 * to whatever list is stored at the time, including one passed to the setter, so that caller's
 * list grows as well.
 */
package com.ibm.frameworks.industrial.maa.vo;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The measurement value instances of one adapter.
 */
public class TrimmedModelInstanceListVO implements Serializable {

	private static final long serialVersionUID = 1L;

	private ArrayList<TrimmedModelInstanceVO> trimmedModelInstanceList = new ArrayList<TrimmedModelInstanceVO>();

	public ArrayList<TrimmedModelInstanceVO> getTrimmedModelInstanceList() {
		return trimmedModelInstanceList;
	}

	public void setTrimmedModelInstanceList(ArrayList<TrimmedModelInstanceVO> trimmedModelInstanceList) {
		this.trimmedModelInstanceList = trimmedModelInstanceList;
	}

	public void addTrimmedModelInstanceVO(TrimmedModelInstanceVO trimmedModelInstanceVO) {
		trimmedModelInstanceList.add(trimmedModelInstanceVO);
	}
}
