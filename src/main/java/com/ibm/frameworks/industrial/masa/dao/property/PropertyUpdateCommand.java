package com.ibm.frameworks.industrial.masa.dao.property;

import com.ibm.frameworks.industrial.maa.vo.PropertyListVO;
import com.ibm.frameworks.industrial.maa.vo.PropertyVO;
import com.ibm.frameworks.industrial.masa.dao.CommandBase;

/**
 * Inserts rows into PROPERTIES_<adapterID>.
 */
public class PropertyUpdateCommand extends CommandBase {

	/**
	 * One row for each value object of the list, inserted as one batch by execute.
	 */
	public void updateStatement(PropertyListVO listVO) {
		statement = "INSERT INTO PROPERTIES_" + adapterID + " (PROPERTY) VALUES (?)";
		// Each property becomes a one-element array for the insert's single placeholder.
		for (PropertyVO vo : listVO.getPropertyList()) {
			batch.add(new Object[] { vo.getProperty() });
		}
	}
}
