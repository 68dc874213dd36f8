package com.ibm.frameworks.industrial.masa.dao;

import com.ibm.exception.CommandException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.logging.Logger;

/**
 * Base of the JDBC commands. A command runs one statement on the connection it is given: with
 * its parameters once, or once for each row of its batch. A query keeps the rows it reads.
 */
public abstract class CommandBase {

	protected static Logger m_log = Logger.getLogger("com.ibm.frameworks.industrial.masa.dao.CommandBase");

	/**
	 * Owned by the caller. execute never closes it.
	 */
	protected Connection conn = null;
	/**
	 * Subclasses build table names from it, for example CLASS_METADATA_1 for "1".
	 */
	protected String adapterID = null;
	protected String statement = null;
	protected Object[] parameters = null;
	/**
	 * A non-empty batch switches execute to batch mode, and parameters are then ignored.
	 */
	protected ArrayList<Object[]> batch = new ArrayList<Object[]>();
	/**
	 * Never cleared, so a second execute appends to the rows already read.
	 */
	protected ArrayList<Object> results = new ArrayList<Object>();

	public void setConnection(Connection conn) {
		this.conn = conn;
	}

	/**
	 * The adapter whose tables the command works on.
	 */
	public void setProperty(String adapterID) {
		this.adapterID = adapterID;
	}

	/**
	 * The rows that a query read, in the order it read them.
	 */
	public ArrayList getResults() {
		return results;
	}

	protected String getStatement() {
		return statement;
	}

	/**
	 * Builds the value object of the current row of a query.
	 */
	protected Object readRow(ResultSet rs) throws SQLException {
		// A query subclass that does not override this adds one null per row.
		return null;
	}

	public void execute() throws CommandException {
		PreparedStatement stmt = null;
		try {
			// getStatement is called here, so subclasses that build the text on demand use the
			// current adapterID.
			stmt = conn.prepareStatement(getStatement());
			if (batch.isEmpty()) {
				setParameters(stmt, parameters);
				// True only when there is a result set; updates and DDL skip reading.
				if (stmt.execute()) {
					ResultSet rs = stmt.getResultSet();
					while (rs.next()) {
						results.add(readRow(rs));
					}
				}
			} else {
				for (int i = 0; i < batch.size(); i++) {
					setParameters(stmt, batch.get(i));
					stmt.addBatch();
				}
				// The per-row update counts are not checked.
				stmt.executeBatch();
			}
		} catch (SQLException e) {
			// The message carries the command's class name. The SQLException itself is not kept as
			// the cause.
			throw new CommandException(getClass().getSimpleName() + ":" + e.getMessage());
		} finally {
			if (stmt != null) {
				try {
					// A close failure is only logged, so it cannot replace a CommandException
					// already thrown.
					stmt.close();
				} catch (SQLException e) {
					m_log.severe("execute close:" + e.getMessage());
				}
			}
		}
	}

	private void setParameters(PreparedStatement stmt, Object[] values) throws SQLException {
		// Null means the statement takes no parameters. JDBC indexes start at 1.
		if (values != null) {
			for (int i = 0; i < values.length; i++) {
				stmt.setObject(i + 1, values[i]);
			}
		}
	}
}
