/*
 * Reads the adapter's property-to-instance mappings as ModelMappingVO objects, and also reports
 * from the connection's metadata whether the JDBC driver is Oracle's.
 */
package com.ibm.frameworks.industrial.masa.dao.modelmapping;

import com.ibm.exception.CommandException;
import com.ibm.frameworks.industrial.maa.vo.ModelMappingVO;
import com.ibm.frameworks.industrial.masa.dao.CommandBase;

import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * Reads the rows of MODEL_MAPPING_<adapterID>, each as a ModelMappingVO.
 */
public class ModelMappingListCommand extends CommandBase {

	protected String getStatement() {
		return "SELECT PROPERTY, RESOURCE_ID, PATH FROM MODEL_MAPPING_" + adapterID;
	}

	protected Object readRow(ResultSet rs) throws SQLException {
		ModelMappingVO vo = new ModelMappingVO();
		// Positions follow the SELECT: 1 is PROPERTY, 2 RESOURCE_ID, 3 PATH.
		vo.setProperty(rs.getString(1));
		vo.setResourceID(rs.getString(2));
		vo.setPath(rs.getString(3));
		return vo;
	}

	/**
	 * Answers whether the connection's JDBC driver is Oracle's, from the connection's metadata.
	 */
	public boolean isOracleDriver() throws CommandException {
		try {
			// Needs a connection already set on the command; the match is a case-insensitive
			// substring test, so a driver name such as "Oracle JDBC driver" yields true.
			return conn.getMetaData().getDriverName().toLowerCase().indexOf("oracle") >= 0;
		} catch (SQLException e) {
			m_log.severe("isOracleDriver:" + e.getMessage());
			// The SQLException is logged and rethrown as a CommandException with the same message,
			// prefixed by the method name.
			throw new CommandException("isOracleDriver:" + e.getMessage());
		}
	}
}
