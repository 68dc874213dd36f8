/*
 * Creates the adapter's one-column PROPERTIES table, such as PROPERTIES_101, holding one property
 * name per row.
 */
package com.ibm.frameworks.industrial.masa.dao.property;

import com.ibm.frameworks.industrial.masa.dao.CommandBase;

/**
 * Creates PROPERTIES_<adapterID>.
 */
public class PropertyCreateCommand extends CommandBase {

	public void updateStatement() {
		statement = "CREATE TABLE PROPERTIES_" + adapterID + " (PROPERTY VARCHAR(1024))";
	}
}
