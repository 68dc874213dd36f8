/*
 * Carries a connector's name, type and endpoint URL as unchecked strings. In the example, an
 * adapter refers to a connector by this name, the type is MA_HSDA and the endpoint is a file URI.
 */
package com.ibm.frameworks.industrial.maa.vo;

import java.io.Serializable;

/**
 * One row of CONNECTOR_INSTANCE.
 */
public class ConnectorInstanceVO implements Serializable {

	private static final long serialVersionUID = 1L;

	private String connectorName;
	private String connectorType;
	private String serviceEndpointURL;

	public String getConnectorName() {
		return connectorName;
	}

	public void setConnectorName(String connectorName) {
		this.connectorName = connectorName;
	}

	public String getConnectorType() {
		return connectorType;
	}

	public void setConnectorType(String connectorType) {
		this.connectorType = connectorType;
	}

	public String getServiceEndpointURL() {
		return serviceEndpointURL;
	}

	public void setServiceEndpointURL(String serviceEndpointURL) {
		this.serviceEndpointURL = serviceEndpointURL;
	}
}
