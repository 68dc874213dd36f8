/*
 * Creates the adapter's MODEL_INSTANCE table (MODEL_INSTANCE_201 for adapter 201) with three
 * VARCHAR(1024) columns, which ModelInstanceListCommand reads and ModelInstanceUpdateCommand
 * fills.
 */
package com.ibm.frameworks.industrial.masa.dao.modelinstance;

import com.ibm.frameworks.industrial.masa.dao.CommandBase;

/**
 * Creates MODEL_INSTANCE_<adapterID>.
 */
public class ModelInstanceCreateCommand extends CommandBase {

	public void updateStatement() {
		statement = "CREATE TABLE MODEL_INSTANCE_" + adapterID + " (RESOURCE_ID VARCHAR(1024), PATH VARCHAR(1024), NAME VARCHAR(1024))";
	}
}
