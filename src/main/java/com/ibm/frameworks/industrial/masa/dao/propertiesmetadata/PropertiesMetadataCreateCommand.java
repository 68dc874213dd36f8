/*
 * Creates the adapter's PROPERTIES_METADATA table with RESOURCE_ID, DESCRIPTION and DATA_TYPE
 * columns of VARCHAR(1024); adapter 201 gets PROPERTIES_METADATA_201.
 */
package com.ibm.frameworks.industrial.masa.dao.propertiesmetadata;

import com.ibm.frameworks.industrial.masa.dao.CommandBase;

/**
 * Creates PROPERTIES_METADATA_<adapterID>.
 */
public class PropertiesMetadataCreateCommand extends CommandBase {

	public void updateStatement() {
		statement = "CREATE TABLE PROPERTIES_METADATA_" + adapterID + " (RESOURCE_ID VARCHAR(1024), DESCRIPTION VARCHAR(1024), DATA_TYPE VARCHAR(1024))";
	}
}
