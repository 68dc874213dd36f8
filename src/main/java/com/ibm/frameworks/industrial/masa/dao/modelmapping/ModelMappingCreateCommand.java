/*
 * Creates the adapter's MODEL_MAPPING table with PROPERTY, RESOURCE_ID and PATH columns of
 * VARCHAR(1024), which the mapping list and update commands read and fill.
 */
package com.ibm.frameworks.industrial.masa.dao.modelmapping;

import com.ibm.frameworks.industrial.masa.dao.CommandBase;

/**
 * Creates MODEL_MAPPING_<adapterID>.
 */
public class ModelMappingCreateCommand extends CommandBase {

	public void updateStatement() {
		statement = "CREATE TABLE MODEL_MAPPING_" + adapterID + " (PROPERTY VARCHAR(1024), RESOURCE_ID VARCHAR(1024), PATH VARCHAR(1024))";
	}
}
