/*
 * Lists the adapter's property names: getStatement selects the single PROPERTY column and readRow
 * wraps each value in a PropertyVO, one object per row.
 */
package com.ibm.frameworks.industrial.masa.dao.property;

import com.ibm.frameworks.industrial.maa.vo.PropertyVO;
import com.ibm.frameworks.industrial.masa.dao.CommandBase;

import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * Reads the rows of PROPERTIES_<adapterID>, each as a PropertyVO.
 */
public class PropertyListCommand extends CommandBase {

	protected String getStatement() {
		return "SELECT PROPERTY FROM PROPERTIES_" + adapterID;
	}

	protected Object readRow(ResultSet rs) throws SQLException {
		return new PropertyVO(rs.getString(1));
	}
}
