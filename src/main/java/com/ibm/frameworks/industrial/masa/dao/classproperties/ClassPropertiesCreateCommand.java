/*
 * Builds the CREATE TABLE for one adapter's class-to-property links. updateStatement uses
 * adapterID as it stands when called, so setProperty must come first.
 */
package com.ibm.frameworks.industrial.masa.dao.classproperties;

import com.ibm.frameworks.industrial.masa.dao.CommandBase;

/**
 * Creates CLASS_PROPERTIES_<adapterID>.
 */
public class ClassPropertiesCreateCommand extends CommandBase {

	public void updateStatement() {
		statement = "CREATE TABLE CLASS_PROPERTIES_" + adapterID + " (CLASS_RESOURCE_ID VARCHAR(1024), PROPERTIES_RESOURCE_ID VARCHAR(1024))";
	}
}
