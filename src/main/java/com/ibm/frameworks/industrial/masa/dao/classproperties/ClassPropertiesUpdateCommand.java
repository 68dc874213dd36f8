package com.ibm.frameworks.industrial.masa.dao.classproperties;

import com.ibm.frameworks.industrial.maa.vo.ClassPropertiesListVO;
import com.ibm.frameworks.industrial.maa.vo.ClassPropertiesVO;
import com.ibm.frameworks.industrial.masa.dao.CommandBase;

/**
 * Inserts rows into CLASS_PROPERTIES_<adapterID>.
 */
public class ClassPropertiesUpdateCommand extends CommandBase {

	/**
	 * One row for each value object of the list, inserted as one batch by execute.
	 */
	public void updateStatement(ClassPropertiesListVO listVO) {
		statement = "INSERT INTO CLASS_PROPERTIES_" + adapterID + " (CLASS_RESOURCE_ID, PROPERTIES_RESOURCE_ID) VALUES (?, ?)";
		// The values in each array follow the statement's column list; changing the order of one
		// without the other swaps the columns.
		for (ClassPropertiesVO vo : listVO.getClassPropertiesList()) {
			batch.add(new Object[] { vo.getClassResourceID(), vo.getPropertiesResourceID() });
		}
	}
}
