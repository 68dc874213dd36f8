package com.ibm.frameworks.industrial.servicefactory;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.logging.Logger;

import javax.naming.InitialContext;
import javax.naming.NamingException;
import javax.sql.DataSource;

/**
 * Hands out connections of the MASA data source, which the server binds under jdbc/masa.
 */
public class JndiServiceFactory {

	protected static Logger m_log = Logger.getLogger("com.ibm.frameworks.industrial.servicefactory.JndiServiceFactory");

	/**
	 * The instance is created when the class loads, so getSingleton needs no locking.
	 */
	private static JndiServiceFactory singleton = new JndiServiceFactory();

	/**
	 * Looked up on the first connection and kept.
	 */
	private DataSource dataSource = null;

	public static JndiServiceFactory getSingleton() {
		return singleton;
	}

	public synchronized Connection getConnection() throws NamingException, SQLException {
		// The lookup runs under the method's lock at most once while it succeeds; a failed lookup
		// leaves dataSource null, so the next call tries again.
		if (dataSource == null) {
			dataSource = (DataSource) new InitialContext().lookup("jdbc/masa");
		}
		return dataSource.getConnection();
	}

	/**
	 * Closes the connection; a failure is only logged.
	 */
	public void closeConnection(Connection conn) {
		try {
			conn.close();
		} catch (SQLException e) {
			m_log.severe("closeConnection:" + e.getMessage());
		}
	}
}
