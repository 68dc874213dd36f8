/*
 * Lists the adapter's model instances: getStatement selects resource ID, path and name, and
 * readRow maps each row to a TrimmedModelInstanceVO.
 */
package com.ibm.frameworks.industrial.masa.dao.modelinstance;

import com.ibm.frameworks.industrial.maa.vo.TrimmedModelInstanceVO;
import com.ibm.frameworks.industrial.masa.dao.CommandBase;

import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * Reads the rows of MODEL_INSTANCE_<adapterID>, each as a TrimmedModelInstanceVO.
 */
public class ModelInstanceListCommand extends CommandBase {

	protected String getStatement() {
		return "SELECT RESOURCE_ID, PATH, NAME FROM MODEL_INSTANCE_" + adapterID;
	}

	protected Object readRow(ResultSet rs) throws SQLException {
		TrimmedModelInstanceVO vo = new TrimmedModelInstanceVO();
		// Positions 1 to 3 follow the SELECT order, which is also the column order that
		// ModelInstanceUpdateCommand inserts.
		vo.setResourceID(rs.getString(1));
		vo.setPath(rs.getString(2));
		vo.setName(rs.getString(3));
		return vo;
	}
}
