/*
 * Tests PropertiesManager.bulkLoad and PropertiesWorker.getPropertyListVO, which read property
 * names from a connector's endpoint file. endpoint writes such a file, and each test registers its
 * own adapter IDs, 101 to 104, on ExampleServer.
 */
package com.ibm.frameworks.industrial.masa.workers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.ibm.exception.CommandException;
import com.ibm.frameworks.industrial.maa.vo.PropertyListVO;
import com.ibm.frameworks.industrial.maa.vo.PropertyVO;
import com.ibm.frameworks.industrial.masa.dao.property.PropertyListCommand;
import com.ibm.frameworks.industrial.masa.example.ExampleServer;

import java.io.File;
import java.nio.file.Files;
import java.sql.Connection;
import java.util.ArrayList;
import java.util.Arrays;

import org.junit.BeforeClass;
import org.junit.Test;

public class PropertiesManagerTest {

	@BeforeClass
	public static void startServer() throws Exception {
		ExampleServer.start();
	}

	/**
	 * An endpoint file that lists the ids, one a line, as a file: URL.
	 */
	static String endpoint(String... ids) throws Exception {
		// The file is removed when the JVM exits; Files.write puts each ID on its own line, and
		// the file: URI becomes the connector's endpoint URL.
		File file = File.createTempFile("items", ".txt");
		file.deleteOnExit();
		Files.write(file.toPath(), Arrays.asList(ids));
		return file.toURI().toString();
	}

	@Test
	public void bulkLoadRebuildsPropertiesFromTheConnector() throws Exception {
		// 230 IDs, ID-0 to ID-229, give a larger list than the other tests use.
		String[] ids = new String[230];
		for (int i = 0; i < ids.length; i++) {
			ids[i] = "ID-" + i;
		}
		ExampleServer.registerConnector("hsda-101", "MA_HSDA", endpoint(ids));
		ExampleServer.registerAdapter(101, "hsda-101", null, false);

		PropertiesManager.bulkLoad("101");
		// A second load must still leave 230 rows, not 460, so bulkLoad replaces the table's
		// contents rather than appending to them.
		PropertiesManager.bulkLoad("101");

		PropertyListCommand command = new PropertyListCommand();
		command.setProperty("101");
		Connection conn = ManagerBase.getDbConnection();
		ArrayList<PropertyVO> rows = (ArrayList<PropertyVO>) ManagerBase.getListResults(command, conn);
		conn.close();
		assertEquals(230, rows.size());
		// Rows come back in the order the endpoint listed them.
		for (int i = 0; i < ids.length; i++) {
			assertEquals(ids[i], rows.get(i).getProperty());
		}
	}

	@Test
	public void getPropertyListVOReadsTsdaAndRefusesAnUnknownType() throws Exception {
		// An empty line and a padded ID test the parsing: the blank line is skipped and "  PT-38 "
		// is trimmed, giving two properties; the lowercase type ma_tsda is also accepted.
		String url = endpoint("FT-101", "", "  PT-38 ");
		PropertyListVO list = PropertiesWorker.getPropertyListVO("ma_tsda", url);
		assertEquals("FT-101", list.getPropertyList().get(0).getProperty());
		assertEquals("PT-38", list.getPropertyList().get(1).getProperty());
		assertEquals(2, list.getPropertyList().size());
		try {
			PropertiesWorker.getPropertyListVO("MA_OPC", url);
			fail();
		} catch (CommandException e) {
			assertEquals("PropertiesWorker bulkLoad:PropertiesWorker bulkLoad:Unknown connectorType", e.getMessage());
		}
	}

	private static void assertBulkLoadFails(String adapterID, String message) {
		try {
			PropertiesManager.bulkLoad(adapterID);
			fail();
		} catch (CommandException e) {
			assertEquals(message, e.getMessage());
		}
	}

	@Test
	public void bulkLoadFailsWithoutConnectorOrItems() throws Exception {
		// Three failure paths, each with its own message: no connector name, a connector name that
		// was never registered, and an endpoint file with no IDs.
		ExampleServer.registerAdapter(102, null, null, false);
		assertBulkLoadFails("102", "bulkLoad:connectorName is null:102");

		ExampleServer.registerAdapter(103, "unknown-103", null, false);
		assertBulkLoadFails("103", "bulkLoad:ConnectorInstanceVO is null");

		ExampleServer.registerConnector("hsda-104", "MA_HSDA", endpoint());
		ExampleServer.registerAdapter(104, "hsda-104", null, false);
		assertBulkLoadFails("104", "PropertiesWorker bulkLoad:PropertiesWorker bulkLoad:POI Returned is zero");
	}
}
