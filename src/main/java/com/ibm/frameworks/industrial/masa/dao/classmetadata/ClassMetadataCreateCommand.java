/*
 * Builds the CREATE TABLE for one adapter's class metadata. updateStatement reads adapterID when
 * it is called, so setProperty must come first.
 */
package com.ibm.frameworks.industrial.masa.dao.classmetadata;

import com.ibm.frameworks.industrial.masa.dao.CommandBase;

/**
 * Creates CLASS_METADATA_<adapterID>.
 */
public class ClassMetadataCreateCommand extends CommandBase {

	public void updateStatement() {
		statement = "CREATE TABLE CLASS_METADATA_" + adapterID + " (NAME VARCHAR(1024), DESCRIPTION VARCHAR(1024), RESOURCE_ID VARCHAR(1024))";
	}
}
