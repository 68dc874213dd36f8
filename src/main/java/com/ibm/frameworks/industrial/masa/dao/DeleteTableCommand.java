package com.ibm.frameworks.industrial.masa.dao;

/**
 * Drops a table; a table that does not exist fails with a CommandException.
 */
public class DeleteTableCommand extends CommandBase {

	public DeleteTableCommand(String tableName) {
		// The name is pasted into the SQL text because DDL cannot bind a table name as a
		// parameter.
		statement = "DROP TABLE " + tableName;
	}
}
