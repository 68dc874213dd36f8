package com.ibm.frameworks.industrial.masa.dao.modelinstance;

import com.ibm.frameworks.industrial.maa.vo.TrimmedModelInstanceListVO;
import com.ibm.frameworks.industrial.maa.vo.TrimmedModelInstanceVO;
import com.ibm.frameworks.industrial.masa.dao.CommandBase;

/**
 * Inserts rows into MODEL_INSTANCE_<adapterID>.
 */
public class ModelInstanceUpdateCommand extends CommandBase {

	/**
	 * One row for each value object of the list, inserted as one batch by execute.
	 */
	public void updateStatement(TrimmedModelInstanceListVO listVO) {
		statement = "INSERT INTO MODEL_INSTANCE_" + adapterID + " (RESOURCE_ID, PATH, NAME) VALUES (?, ?, ?)";
		// Each value object adds one parameter array to the batch, so an empty list adds no rows
		// to insert.
		for (TrimmedModelInstanceVO vo : listVO.getTrimmedModelInstanceList()) {
			batch.add(new Object[] { vo.getResourceID(), vo.getPath(), vo.getName() });
		}
	}
}
