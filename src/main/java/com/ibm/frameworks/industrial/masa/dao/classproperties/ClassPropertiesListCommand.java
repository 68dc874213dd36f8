/*
 * Lists the rows of the adapter's class-properties table: getStatement supplies the SELECT and
 * readRow maps each result row to a ClassPropertiesVO.
 */
package com.ibm.frameworks.industrial.masa.dao.classproperties;

import com.ibm.frameworks.industrial.maa.vo.ClassPropertiesVO;
import com.ibm.frameworks.industrial.masa.dao.CommandBase;

import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * Reads the rows of CLASS_PROPERTIES_<adapterID>, each as a ClassPropertiesVO.
 */
public class ClassPropertiesListCommand extends CommandBase {

	protected String getStatement() {
		return "SELECT CLASS_RESOURCE_ID, PROPERTIES_RESOURCE_ID FROM CLASS_PROPERTIES_" + adapterID;
	}

	/**
	 * Columns are read by position, so their order must match the SELECT: column 1 is
	 * CLASS_RESOURCE_ID and column 2 is PROPERTIES_RESOURCE_ID.
	 */
	protected Object readRow(ResultSet rs) throws SQLException {
		ClassPropertiesVO vo = new ClassPropertiesVO();
		vo.setClassResourceID(rs.getString(1));
		vo.setPropertiesResourceID(rs.getString(2));
		return vo;
	}
}
