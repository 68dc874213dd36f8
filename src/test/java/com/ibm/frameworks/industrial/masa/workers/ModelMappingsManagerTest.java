/*
 * Tests model auto-mapping, the mapping view, the MASA cache client and RSM cache reloads against
 * ExampleServer. Each test uses its own adapter ID, 301 to 306, so the per-adapter tables and
 * cache entries of one test stay apart from another's. loadAdapter prepares an adapter in order:
 * connector and adapter registered, properties loaded, then instances imported.
 */
package com.ibm.frameworks.industrial.masa.workers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.ibm.exception.CommandException;
import com.ibm.frameworks.industrial.maa.vo.ClassAndPropertiesVO;
import com.ibm.frameworks.industrial.maa.vo.ModelMappingListVO;
import com.ibm.frameworks.industrial.maa.vo.ModelMappingVO;
import com.ibm.frameworks.industrial.maa.vo.UOMConvSpecificationListVO;
import com.ibm.frameworks.industrial.masa.dao.classmetadata.ClassMetadataCreateCommand;
import com.ibm.frameworks.industrial.masa.example.ExampleServer;

import java.sql.Connection;
import java.util.ArrayList;

import org.junit.BeforeClass;
import org.junit.Test;

public class ModelMappingsManagerTest {

	@BeforeClass
	public static void startServer() throws Exception {
		ExampleServer.start();
		// Points rsm.model at the model.xml test resource, set once for the class before any test
		// runs.
		System.setProperty("rsm.model", TrimmedModelInstanceManagerTest.resource("model.xml"));
	}

	/**
	 * Registers the adapter with a connector that lists the ids, then loads its properties and
	 * imports its instances.
	 */
	private static void loadAdapter(int adapterID, boolean autoMapStatus, String... ids) throws Exception {
		// The connector is named hsda-<adapterID> and its endpoint is a temporary file listing the
		// given IDs, which bulkLoad reads as the adapter's properties.
		ExampleServer.registerConnector("hsda-" + adapterID, "MA_HSDA", PropertiesManagerTest.endpoint(ids));
		ExampleServer.registerAdapter(adapterID, "hsda-" + adapterID, TrimmedModelInstanceManagerTest.resource("TrimmedPath.xml"), autoMapStatus);
		// bulkLoad fills the adapter's properties from the endpoint, then importModelInstances
		// fills its instances along TrimmedPath.xml.
		PropertiesManager.bulkLoad("" + adapterID);
		TrimmedModelInstanceManager.importModelInstances("" + adapterID);
	}

	@Test
	public void autoMapModelsPairsByNameAndFillsTheCache() throws Exception {
		// Of the three IDs, XX-1 matches no instance name, so two pairs are expected; the 302 test
		// shows that XX-1 alone yields no pair.
		loadAdapter(301, false, "TT-104", "pt-37", "XX-1");
		assertTrue(ModelMappingsManager.autoMapModels("301"));

		ArrayList<ModelMappingVO> pairs = ModelMappingsManager.viewModelPair("301").getModelMappingList();
		assertEquals(2, pairs.size());
		assertEquals("TT-104", pairs.get(0).getProperty());
		assertEquals(TrimmedModelInstanceManagerTest.id("urn:av/1"), pairs.get(0).getResourceID());
		assertEquals("Halibut/Pump-1/Temp", pairs.get(0).getPath());
		assertEquals("Halibut/Pump-1/Press", pairs.get(1).getPath());
		// autoMapModels also fills the cache for adapter 301, with no separate cache call.
		assertTrue(new MASACacheClient().isCacheUpdated(301));
	}

	@Test
	public void viewModelPairIsNullWithoutMatchingNames() throws Exception {
		loadAdapter(302, false, "XX-1");
		ModelMappingsManager.autoMapModels("302");
		// With no matching name the view answers null, not an empty list.
		assertNull(ModelMappingsManager.viewModelPair("302"));
	}

	@Test
	public void reInitializeCacheRefusesAnAdapterWithoutClassMetadata() throws Exception {
		// Creating only the class metadata table leaves adapter 303 with no class metadata rows,
		// which reInitializeCache reports as a null ClassMetadataVO list.
		ClassMetadataCreateCommand command = new ClassMetadataCreateCommand();
		Connection conn = ManagerBase.getDbConnection();
		command.setConnection(conn);
		command.setProperty("303");
		command.updateStatement();
		command.execute();
		conn.close();
		try {
			RSMCacheManager.reInitializeCache("303");
			fail();
		} catch (CommandException e) {
			assertEquals("RSMCacheManager reInitializeCache:ClassMetadataVO list is null", e.getMessage());
		}
	}

	@Test
	public void reloadCacheFillsOnlyAutoMappedAdapters() throws Exception {
		MASACacheClient client = new MASACacheClient();
		loadAdapter(304, true, "TT-104");
		loadAdapter(305, false, "TT-104");
		ModelMappingsManager.autoMapModels("304");
		ModelMappingsManager.autoMapModels("305");
		// Clearing both caches after mapping leaves reloadCache as the only thing that can refill
		// them: 304 has autoMapStatus true and is refilled, 305 has false and stays empty.
		client.clearCache(304);
		client.clearCache(305);

		RSMCacheManager.reloadCache();
		assertTrue(client.isCacheUpdated(304));
		assertFalse(client.isCacheUpdated(305));
	}

	@Test
	public void cacheClientStoresReadsAndClears() throws Exception {
		MASACacheClient client = new MASACacheClient();
		// updateCache takes mappings, class-and-properties and unit conversion specs for one
		// adapter; assertSame shows the same spec object comes back, not a copy.
		assertTrue(client.updateCache(306, new ModelMappingListVO()));
		assertTrue(client.updateCache(306, new ClassAndPropertiesVO()));
		UOMConvSpecificationListVO uomConvSpecificationListVO = new UOMConvSpecificationListVO();
		client.updateCache(306, uomConvSpecificationListVO);
		assertSame(uomConvSpecificationListVO, client.getUOMConSpecificationListVO(306));
		assertTrue(client.isCacheUpdated(306));

		// After clearCache, isCacheUpdated answers false for 306.
		assertTrue(client.clearCache(306));
		assertFalse(client.isCacheUpdated(306));
	}
}
