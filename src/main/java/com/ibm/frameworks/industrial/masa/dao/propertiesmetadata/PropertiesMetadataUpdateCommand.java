package com.ibm.frameworks.industrial.masa.dao.propertiesmetadata;

import com.ibm.frameworks.industrial.maa.vo.PropertiesMetadataListVO;
import com.ibm.frameworks.industrial.maa.vo.PropertiesMetadataVO;
import com.ibm.frameworks.industrial.masa.dao.CommandBase;

/**
 * Inserts rows into PROPERTIES_METADATA_<adapterID>.
 */
public class PropertiesMetadataUpdateCommand extends CommandBase {

	/**
	 * One row for each value object of the list, inserted as one batch by execute.
	 */
	public void updateStatement(PropertiesMetadataListVO listVO) {
		statement = "INSERT INTO PROPERTIES_METADATA_" + adapterID + " (RESOURCE_ID, DESCRIPTION, DATA_TYPE) VALUES (?, ?, ?)";
		// Each value object gives one parameter array in the statement's column order; an empty
		// list adds nothing to the batch.
		for (PropertiesMetadataVO vo : listVO.getPropertiesMetadataList()) {
			batch.add(new Object[] { vo.getResourceID(), vo.getDescription(), vo.getDataType() });
		}
	}
}
