/*
 * Looks up connector rows by name: findAllKeysByConnectorName sets the query and its one bound
 * parameter, and readRow maps each row to a ConnectorInstanceVO.
 */
package com.ibm.frameworks.industrial.masa.dao.connectorinstance;

import com.ibm.frameworks.industrial.maa.vo.ConnectorInstanceVO;
import com.ibm.frameworks.industrial.masa.dao.CommandBase;

import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * Reads the rows of CONNECTOR_INSTANCE that have one connector name.
 */
public class ConnectorInstanceListCommand extends CommandBase {

	public void findAllKeysByConnectorName(String connectorName) {
		// Must be called before the command runs; the name is bound to the ? placeholder, so under
		// SQL's = comparison a null name matches no row.
		statement = "SELECT CONNECTOR_NAME, CONNECTOR_TYPE, SERVICE_ENDPOINT_URL FROM CONNECTOR_INSTANCE WHERE CONNECTOR_NAME = ?";
		parameters = new Object[] { connectorName };
	}

	protected Object readRow(ResultSet rs) throws SQLException {
		ConnectorInstanceVO vo = new ConnectorInstanceVO();
		// Column positions follow the SELECT: 1 is the name, 2 the type, 3 the endpoint URL.
		vo.setConnectorName(rs.getString(1));
		vo.setConnectorType(rs.getString(2));
		vo.setServiceEndpointURL(rs.getString(3));
		return vo;
	}
}
