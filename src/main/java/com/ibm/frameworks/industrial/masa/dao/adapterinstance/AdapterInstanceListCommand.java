/*
 * Reads adapter rows into AdapterInstanceVO objects. The constructor sets a query over all rows;
 * calling findAllKeysByAdapterID before execute narrows it to one adapter.
 */
package com.ibm.frameworks.industrial.masa.dao.adapterinstance;

import com.ibm.frameworks.industrial.maa.vo.AdapterInstanceVO;
import com.ibm.frameworks.industrial.masa.dao.CommandBase;

import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * Reads the rows of ADAPTER_INSTANCE: all of them, or one adapter's.
 */
public class AdapterInstanceListCommand extends CommandBase {

	public AdapterInstanceListCommand() {
		statement = "SELECT ADAPTER_ID, CONNECTOR_NAME, TRIMMED_PATH_NAME, AUTO_MAP_STATUS FROM ADAPTER_INSTANCE";
	}

	/**
	 * Adds the WHERE clause to the statement and binds the id as a String, the only parameter of
	 * the query.
	 */
	public void findAllKeysByAdapterID(String adapterID) {
		statement = statement + " WHERE ADAPTER_ID = ?";
		parameters = new Object[] { adapterID };
	}

	/**
	 * Reads the columns by position, so it depends on the column order of the SELECT set in the
	 * constructor.
	 */
	protected Object readRow(ResultSet rs) throws SQLException {
		AdapterInstanceVO vo = new AdapterInstanceVO();
		vo.setAdapterID(rs.getInt(1));
		vo.setConnectorName(rs.getString(2));
		vo.setTrimmedPathName(rs.getString(3));
		vo.setAutoMapStatus(rs.getBoolean(4));
		return vo;
	}
}
