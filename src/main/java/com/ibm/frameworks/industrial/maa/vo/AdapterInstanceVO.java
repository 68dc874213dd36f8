/*
 * Carries one adapter's id, connector name, trimmed path name and auto-map flag, with plain
 * accessors and no checks on the values.
 */
package com.ibm.frameworks.industrial.maa.vo;

import java.io.Serializable;

/**
 * One row of ADAPTER_INSTANCE.
 */
public class AdapterInstanceVO implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * The id is an int here, while the commands pass it as a String and the cache keys it by long.
	 */
	private int adapterID;
	private String connectorName;
	private String trimmedPathName;
	private boolean autoMapStatus;

	public int getAdapterID() {
		return adapterID;
	}

	public void setAdapterID(int adapterID) {
		this.adapterID = adapterID;
	}

	public String getConnectorName() {
		return connectorName;
	}

	public void setConnectorName(String connectorName) {
		this.connectorName = connectorName;
	}

	public String getTrimmedPathName() {
		return trimmedPathName;
	}

	public void setTrimmedPathName(String trimmedPathName) {
		this.trimmedPathName = trimmedPathName;
	}

	public boolean getAutoMapStatus() {
		return autoMapStatus;
	}

	public void setAutoMapStatus(boolean autoMapStatus) {
		this.autoMapStatus = autoMapStatus;
	}
}
