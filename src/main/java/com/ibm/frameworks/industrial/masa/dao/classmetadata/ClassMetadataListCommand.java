/*
 * Reads an adapter's class metadata rows. getStatement builds the table name from adapterID only
 * when execute runs, so setProperty only has to come before execute; readRow maps the three
 * columns in SELECT order.
 */
package com.ibm.frameworks.industrial.masa.dao.classmetadata;

import com.ibm.frameworks.industrial.maa.vo.ClassMetadataVO;
import com.ibm.frameworks.industrial.masa.dao.CommandBase;

import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * Reads the rows of CLASS_METADATA_<adapterID>, each as a ClassMetadataVO.
 */
public class ClassMetadataListCommand extends CommandBase {

	protected String getStatement() {
		return "SELECT NAME, DESCRIPTION, RESOURCE_ID FROM CLASS_METADATA_" + adapterID;
	}

	protected Object readRow(ResultSet rs) throws SQLException {
		ClassMetadataVO vo = new ClassMetadataVO();
		vo.setName(rs.getString(1));
		vo.setDescription(rs.getString(2));
		vo.setResourceID(rs.getString(3));
		return vo;
	}
}
