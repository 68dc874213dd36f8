/*
 * Lists the adapter's property metadata: getStatement selects resource ID, description and data
 * type, and readRow builds one PropertiesMetadataVO per row.
 */
package com.ibm.frameworks.industrial.masa.dao.propertiesmetadata;

import com.ibm.frameworks.industrial.maa.vo.PropertiesMetadataVO;
import com.ibm.frameworks.industrial.masa.dao.CommandBase;

import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * Reads the rows of PROPERTIES_METADATA_<adapterID>, each as a PropertiesMetadataVO.
 */
public class PropertiesMetadataListCommand extends CommandBase {

	protected String getStatement() {
		return "SELECT RESOURCE_ID, DESCRIPTION, DATA_TYPE FROM PROPERTIES_METADATA_" + adapterID;
	}

	protected Object readRow(ResultSet rs) throws SQLException {
		PropertiesMetadataVO vo = new PropertiesMetadataVO();
		// Columns are read by position, so reordering the SELECT would swap these fields.
		vo.setResourceID(rs.getString(1));
		vo.setDescription(rs.getString(2));
		vo.setDataType(rs.getString(3));
		return vo;
	}
}
