package com.ibm.frameworks.industrial.masa.dao.modelinstancedetails;

import com.ibm.frameworks.industrial.maa.vo.ModelInstanceListVO;
import com.ibm.frameworks.industrial.maa.vo.ModelInstanceVO;
import com.ibm.frameworks.industrial.masa.dao.CommandBase;

/**
 * Inserts rows into MODEL_DETAILS_<adapterID>.
 */
public class ModelInstanceDetailsUpdateCommand extends CommandBase {

	/**
	 * One row for each value object of the list, inserted as one batch by execute.
	 */
	public void updateStatement(ModelInstanceListVO listVO) {
		statement = "INSERT INTO MODEL_DETAILS_" + adapterID + " (PATH_NAME, DESCRIPTION, LABEL, RESOURCE_ID, TYPE_RESOURCE_ID, PARENT_RESOURCE_ID) VALUES (?, ?, ?, ?, ?, ?)";
		// Each row has six values in column-list order: path name, description, label, resource
		// ID, type resource ID and parent resource ID.
		for (ModelInstanceVO vo : listVO.getModelInstanceVO()) {
			batch.add(new Object[] { vo.getPathName(), vo.getDescription(), vo.getLabel(), vo.getResourceID(), vo.getTypeResourceID(), vo.getParentResourceID() });
		}
	}
}
