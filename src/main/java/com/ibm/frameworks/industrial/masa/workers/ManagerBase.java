package com.ibm.frameworks.industrial.masa.workers;

import com.ibm.exception.CommandException;
import com.ibm.frameworks.industrial.masa.dao.CommandBase;
import com.ibm.frameworks.industrial.servicefactory.JndiServiceFactory;

import java.sql.Connection;
import java.util.Collection;
import java.util.logging.Logger;

/**
 * Database helpers that the managers share.
 */
public class ManagerBase {

	protected static Logger m_log = Logger.getLogger("com.ibm.frameworks.industrial.masa.workers.ManagerBase");

	/**
	 * A connection of the MASA data source; the caller closes it through JndiServiceFactory.
	 */
	protected static Connection getDbConnection() throws CommandException {
		try {
			// Any failure, naming or SQL, is logged and turned into a CommandException that
			// carries only the message.
			return JndiServiceFactory.getSingleton().getConnection();
		} catch (Exception e) {
			m_log.severe("getDbConnection:" + e.getMessage());
			throw new CommandException("getDbConnection:" + e.getMessage());
		}
	}

	/**
	 * Runs the list command on the connection and answers its rows, an ArrayList of value objects.
	 */
	protected static Collection getListResults(CommandBase command, Connection conn) throws CommandException {
		// The connection must be set before execute runs, and the caller still owns it and closes
		// it.
		command.setConnection(conn);
		command.execute();
		return command.getResults();
	}
}
