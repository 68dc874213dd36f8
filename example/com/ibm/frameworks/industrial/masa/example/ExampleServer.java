package com.ibm.frameworks.industrial.masa.example;

import com.ibm.frameworks.industrial.masa.cache.ModelMappingCacheBean;
import com.ibm.frameworks.industrial.masa.cache.ModelMappingCacheHome;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.util.Arrays;

import javax.naming.Context;
import javax.naming.InitialContext;
import javax.sql.DataSource;

import org.h2.jdbcx.JdbcDataSource;

/**
 * The server's part for the example and the tests: an in-memory JNDI, an H2 database bound under
 * jdbc/masa whose URL runs masa-schema.sql, and the cache bean's home. Adapters and connectors
 * are rows that the caller registers.
 */
public class ExampleServer {

	/**
	 * JNDI name of the cache home. It must match the name the cache clients look up, or they find
	 * no bean.
	 */
	private static final String CACHE_HOME = "ejb/com/ibm/frameworks/industrial/masa/cache/ModelMappingCacheHome";

	private static DataSource dataSource = null;

	/**
	 * Starts the server's part once; later calls do nothing.
	 */
	public static synchronized void start() throws Exception {
		// dataSource is assigned only after both binds, so it also serves as the started flag.
		if (dataSource != null) {
			return;
		}
		// Both properties must be set before the first InitialContext is built. Shared mode lets
		// every later InitialContext see these binds.
		System.setProperty(Context.INITIAL_CONTEXT_FACTORY, "org.osjava.sj.MemoryContextFactory");
		System.setProperty("org.osjava.sj.jndi.shared", "true");
		JdbcDataSource h2 = new JdbcDataSource();
		// DB_CLOSE_DELAY=-1 keeps the in-memory database alive between connections; without it the
		// data would vanish when the last connection closes. INIT runs the schema script as a
		// connection opens.
		h2.setURL("jdbc:h2:mem:masa;DB_CLOSE_DELAY=-1;INIT=RUNSCRIPT FROM 'classpath:masa-schema.sql'");
		InitialContext context = new InitialContext();
		context.bind("jdbc/masa", h2);
		// The lambda serves as create(), so each create() gives a new bean. All beans share the
		// bean's static maps.
		context.bind(CACHE_HOME, (ModelMappingCacheHome) ModelMappingCacheBean::new);
		dataSource = h2;
	}

	/**
	 * Starts the server's part, then runs the main of the class that the first argument names,
	 * with the other arguments: for the mains that need the server, such as MASACacheClient's.
	 */
	public static void main(String[] args) throws Exception {
		start();
		// The cast passes the copied array as the single String[] argument rather than spreading
		// it as varargs.
		Class.forName(args[0]).getMethod("main", String[].class).invoke(null, (Object) Arrays.copyOfRange(args, 1, args.length));
	}

	public static void registerAdapter(int adapterID, String connectorName, String trimmedPathName, boolean autoMapStatus) throws Exception {
		update("INSERT INTO ADAPTER_INSTANCE (ADAPTER_ID, CONNECTOR_NAME, TRIMMED_PATH_NAME, AUTO_MAP_STATUS) VALUES (?, ?, ?, ?)",
				adapterID, connectorName, trimmedPathName, autoMapStatus);
	}

	public static void registerConnector(String connectorName, String connectorType, String serviceEndpointURL) throws Exception {
		update("INSERT INTO CONNECTOR_INSTANCE (CONNECTOR_NAME, CONNECTOR_TYPE, SERVICE_ENDPOINT_URL) VALUES (?, ?, ?)",
				connectorName, connectorType, serviceEndpointURL);
	}

	/**
	 * Runs one statement with its values as parameters.
	 */
	private static void update(String sql, Object... values) throws Exception {
		// Starting here lets registerAdapter and registerConnector be called before start.
		start();
		try (Connection conn = dataSource.getConnection(); PreparedStatement stmt = conn.prepareStatement(sql)) {
			for (int i = 0; i < values.length; i++) {
				stmt.setObject(i + 1, values[i]);
			}
			stmt.executeUpdate();
		}
	}
}
