package com.ibm.frameworks.industrial.masa.dao.classmetadata;

import com.ibm.frameworks.industrial.maa.vo.ClassMetadataListVO;
import com.ibm.frameworks.industrial.maa.vo.ClassMetadataVO;
import com.ibm.frameworks.industrial.masa.dao.CommandBase;

/**
 * Inserts rows into CLASS_METADATA_<adapterID>.
 */
public class ClassMetadataUpdateCommand extends CommandBase {

	/**
	 * One row for each value object of the list, inserted as one batch by execute.
	 */
	public void updateStatement(ClassMetadataListVO listVO) {
		// adapterID is read now, so setProperty must come first. Each call adds to the batch, so
		// two calls insert both lists.
		statement = "INSERT INTO CLASS_METADATA_" + adapterID + " (NAME, DESCRIPTION, RESOURCE_ID) VALUES (?, ?, ?)";
		for (ClassMetadataVO vo : listVO.getClassMetadataList()) {
			batch.add(new Object[] { vo.getName(), vo.getDescription(), vo.getResourceID() });
		}
	}
}
