/*
 * Tests importing model instances along a trimmed path, and GWSWorker's querying of the generic
 * model service. importModelInstances is checked by what it leaves in adapter 201's tables and
 * cache. loadModelInstances is checked by the responses it answers for BRANCHING_PATH, including
 * paging set through gs.pageSize and a mocked service. resource, id and count are helpers that the
 * other manager tests also call.
 */
package com.ibm.frameworks.industrial.masa.workers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.mockito.ArgumentMatchers.any;

import com.ibm.DAFIdentifiers.ResourceID;
import com.ibm.exception.CommandException;
import com.ibm.frameworks.industrial.maa.vo.ClassMetadataVO;
import com.ibm.frameworks.industrial.maa.vo.TrimmedModelInstanceVO;
import com.ibm.frameworks.industrial.maa.vo.UOMConvSpecificationVO;
import com.ibm.frameworks.industrial.masa.dao.classmetadata.ClassMetadataListCommand;
import com.ibm.frameworks.industrial.masa.example.ExampleServer;
import com.ibm.frameworks.industrial.masa.workers.trimmedpath.GWSWorker;
import com.ibm.gs.util.dto.InstanceDetail;
import com.ibm.gs.util.dto.QueryResponse;
import com.ibm.gs.workers.GenericServiceWorker;

import java.io.File;
import java.sql.Connection;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;

import org.junit.BeforeClass;
import org.junit.Test;
import org.mockito.MockedStatic;
import org.mockito.Mockito;

public class TrimmedModelInstanceManagerTest {

	/**
	 * Four nodes form a tree with two leaves: Site (1) to Equipment (2) to AnalogValue (3), and
	 * Site (1) to AnalogValue (4); the tests expect one response per root-to-leaf path, two in
	 * all.
	 */
	static final String BRANCHING_PATH = "<TrimmedPath><Nodes><Node id='1'><Class>Site</Class></Node>"
			+ "<Node id='2'><Class>Equipment</Class><Association>Site.Equipments</Association><ParentNode id='1'/></Node>"
			+ "<Node id='3'><Class>AnalogValue</Class><Association>Equipment.Values</Association><ParentNode id='2'/></Node>"
			+ "<Node id='4'><Class>AnalogValue</Class><Association>Site.Values</Association><ParentNode id='1'/></Node>"
			+ "</Nodes></TrimmedPath>";

	@BeforeClass
	public static void startServer() throws Exception {
		ExampleServer.start();
		System.setProperty("rsm.model", resource("model.xml"));
	}

	static String resource(String name) throws Exception {
		// Resolves a classpath resource to a file path, the form that the adapter registration and
		// the rsm.model property take.
		return new File(TrimmedModelInstanceManagerTest.class.getResource("/" + name).toURI()).getPath();
	}

	static String id(String uri) {
		ResourceID id = new ResourceID(uri);
		// Builds the string form in which stored resource IDs are compared: container high,
		// container low, fragment high and fragment low, joined by underscores.
		return id.getContainer().getHigh() + "_" + id.getContainer().getLow() + "_" + id.getFragment().getHigh() + "_" + id.getFragment().getLow();
	}

	static int count(Connection conn, String table) throws Exception {
		// Counts all rows of a table; the caller supplies an open connection and closes it.
		ResultSet rs = conn.createStatement().executeQuery("SELECT COUNT(*) FROM " + table);
		rs.next();
		return rs.getInt(1);
	}

	@Test
	public void importModelInstancesFillsTheTablesAlongTheTrimmedPath() throws Exception {
		// Adapter 201 has no connector, only a trimmed path.
		ExampleServer.registerAdapter(201, null, resource("TrimmedPath.xml"), false);
		assertTrue(TrimmedModelInstanceManager.importModelInstances("201"));

		ArrayList<TrimmedModelInstanceVO> values = TrimmedModelInstanceManager.viewModelInstances("201").getTrimmedModelInstanceList();
		// Three values in order: the two under Halibut/Pump-1, then the one under Cod/Pump-2.
		assertEquals(3, values.size());
		assertEquals("Halibut/Pump-1/Temp", values.get(0).getPath());
		assertEquals("TT-104", values.get(0).getName());
		assertEquals(id("urn:av/1"), values.get(0).getResourceID());
		assertEquals("Halibut/Pump-1/Press", values.get(1).getPath());
		assertEquals("Cod/Pump-2/Flow", values.get(2).getPath());
		assertEquals("FT-102", values.get(2).getName());

		// FT-102 has neither conversion value, so it has no spec.
		ArrayList<UOMConvSpecificationVO> specs = new MASACacheClient().getUOMConSpecificationListVO(201).getUOMConvSpecificationVO();
		// Only two of the three values get a spec; urn:av/2 has only the to-backend value, so its
		// from-backend value is null.
		assertEquals(2, specs.size());
		assertEquals(id("urn:av/1"), specs.get(0).getResourceID());
		assertEquals("1.8", specs.get(0).getUibFromBackendValue());
		assertEquals("0.5556", specs.get(0).getUibToBackendValue());
		assertEquals(id("urn:av/2"), specs.get(1).getResourceID());
		assertNull(specs.get(1).getUibFromBackendValue());
		assertEquals("14.5", specs.get(1).getUibToBackendValue());

		Connection conn = ManagerBase.getDbConnection();
		// Row counts of the other tables that the import fills: 7 model details, 6 properties
		// metadata and 6 class-properties rows.
		assertEquals(7, count(conn, "MODEL_DETAILS_201"));
		assertEquals(6, count(conn, "PROPERTIES_METADATA_201"));
		assertEquals(6, count(conn, "CLASS_PROPERTIES_201"));
		ClassMetadataListCommand command = new ClassMetadataListCommand();
		command.setProperty("201");
		HashSet<String> classes = new HashSet<String>();
		for (Object row : ManagerBase.getListResults(command, conn)) {
			classes.add(((ClassMetadataVO) row).getName());
		}
		conn.close();
		// Five distinct class names, collected into a set so that repeated names count once.
		assertEquals(5, classes.size());
		assertTrue(classes.contains("Identified object"));
		assertTrue(classes.contains("Measurement"));
	}

	@Test
	public void loadModelInstancesAnswersEachPathAndMergesPages() throws Exception {
		QueryResponse[] responses = new GWSWorker().loadModelInstances(BRANCHING_PATH);
		// One response per leaf path: the first response's first instance has two associated
		// instances, and the second reaches the instance named Ambient.
		assertEquals(2, responses.length);
		assertEquals(2, responses[0].getInstances()[0].getAssociations().getAssociatedInstances().length);
		assertEquals("Ambient", responses[1].getInstances()[0].getAssociations().getAssociatedInstances()[0].getPropertyValue("cim:name"));

		// A page size of 1 forces one instance per page; the property is cleared in finally so
		// later tests use the default.
		System.setProperty("gs.pageSize", "1");
		try {
			responses = new GWSWorker().loadModelInstances(BRANCHING_PATH);
		} finally {
			System.clearProperty("gs.pageSize");
		}
		assertEquals(2, responses.length);
		// Pages are merged into one response, whose handle is -1 and which holds both instances,
		// the second named Cod.
		assertEquals(-1L, responses[0].getHandle());
		assertEquals(2, responses[0].getInstances().length);
		assertEquals("Cod", responses[0].getInstances()[1].getPropertyValue("cim:name"));
	}

	@Test
	public void loadModelInstancesOnTheSameWorkerAgainSendsTheSameQueries() throws Exception {
		GWSWorker worker = new GWSWorker();
		// A second call on the same worker still answers two responses, so nothing from the first
		// call piles up in the worker.
		worker.loadModelInstances(BRANCHING_PATH);
		assertEquals(2, worker.loadModelInstances(BRANCHING_PATH).length);
	}

	/**
	 * The timeout fails the test rather than letting it hang if the paging loop never ends.
	 */
	@Test(timeout = 10000)
	public void loadModelInstancesEndsWhenAFollowingPageIsEmpty() throws Exception {
		QueryResponse page = new QueryResponse();
		page.setMoreToCome(true);
		page.setHandle(1);
		page.setInstances(new InstanceDetail[] { new InstanceDetail(new HashMap<String, String>(), null) });
		try (MockedStatic<GenericServiceWorker> service = Mockito.mockStatic(GenericServiceWorker.class)) {
			// The first query answers one page that claims more to come, with handle 1; the next
			// answers no page, and the worker must stop and keep the single instance.
			service.when(() -> GenericServiceWorker.query(any())).thenReturn(new QueryResponse[] { page }).thenReturn(new QueryResponse[0]);
			assertEquals(1, new GWSWorker().loadModelInstances(BRANCHING_PATH)[0].getInstances().length);
		}
	}

	@Test
	public void importModelInstancesRefusesAnAdapterWithoutTrimmedPath() throws Exception {
		// Adapter 202 has neither a connector nor a trimmed path, so the import fails with a
		// message naming the adapter.
		ExampleServer.registerAdapter(202, null, null, false);
		try {
			TrimmedModelInstanceManager.importModelInstances("202");
			fail();
		} catch (CommandException e) {
			assertEquals("ImportModelInstances: trimmedPathName of the adapter 202 is null", e.getMessage());
		}
	}
}
