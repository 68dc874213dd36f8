package com.ibm.frameworks.industrial.masa.dao.modelmapping;

import com.ibm.frameworks.industrial.maa.vo.ModelMappingListVO;
import com.ibm.frameworks.industrial.maa.vo.ModelMappingVO;
import com.ibm.frameworks.industrial.masa.dao.CommandBase;

/**
 * Inserts rows into MODEL_MAPPING_<adapterID>.
 */
public class ModelMappingUpdateCommand extends CommandBase {

	/**
	 * One row for each value object of the list, inserted as one batch by execute.
	 */
	public void updateStatement(ModelMappingListVO listVO) {
		statement = "INSERT INTO MODEL_MAPPING_" + adapterID + " (PROPERTY, RESOURCE_ID, PATH) VALUES (?, ?, ?)";
		// Values are bound in the order PROPERTY, RESOURCE_ID, PATH, and ModelMappingListCommand
		// reads them back by the same indexes.
		for (ModelMappingVO vo : listVO.getModelMappingList()) {
			batch.add(new Object[] { vo.getProperty(), vo.getResourceID(), vo.getPath() });
		}
	}
}
