/*
 * Creates the adapter's MODEL_DETAILS table with six VARCHAR(1024) columns, in the same order as
 * the INSERT of ModelInstanceDetailsUpdateCommand; adapter 201 gets MODEL_DETAILS_201.
 */
package com.ibm.frameworks.industrial.masa.dao.modelinstancedetails;

import com.ibm.frameworks.industrial.masa.dao.CommandBase;

/**
 * Creates MODEL_DETAILS_<adapterID>.
 */
public class ModelInstanceDetailsCreateCommand extends CommandBase {

	public void updateStatement() {
		statement = "CREATE TABLE MODEL_DETAILS_" + adapterID + " (PATH_NAME VARCHAR(1024), DESCRIPTION VARCHAR(1024), LABEL VARCHAR(1024), RESOURCE_ID VARCHAR(1024), TYPE_RESOURCE_ID VARCHAR(1024), PARENT_RESOURCE_ID VARCHAR(1024))";
	}
}
