/*
 * Holds a list of AdapterInstanceVO that starts empty rather than null. The getter returns the
 * stored list itself and the setter keeps the caller's list, so changes on either side are shared.
 */
package com.ibm.frameworks.industrial.maa.vo;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The adapters of the server.
 */
public class AdapterInstanceListVO implements Serializable {

	private static final long serialVersionUID = 1L;

	private ArrayList<AdapterInstanceVO> adapterInstanceList = new ArrayList<AdapterInstanceVO>();

	public ArrayList<AdapterInstanceVO> getAdapterInstanceList() {
		return adapterInstanceList;
	}

	public void setAdapterInstanceList(ArrayList<AdapterInstanceVO> adapterInstanceList) {
		this.adapterInstanceList = adapterInstanceList;
	}
}
