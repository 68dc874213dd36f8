/*
 * Runs the jobs for adapter 1 in a fixed order against the single in-memory database that
 * ExampleServer.start sets up. The connector row goes in before the adapter row that names it, and
 * both go in before any job runs. The jobs take the adapter id as the string "1", while
 * MASACacheClient takes the number 1; both refer to the row registered with id 1. Every result
 * goes through print, so the example's own lines can be told apart from the workers' output.
 */
package com.ibm.frameworks.industrial.masa.example;

import com.ibm.frameworks.industrial.maa.vo.ModelMappingListVO;
import com.ibm.frameworks.industrial.maa.vo.ModelMappingVO;
import com.ibm.frameworks.industrial.maa.vo.PropertyVO;
import com.ibm.frameworks.industrial.maa.vo.TrimmedModelInstanceVO;
import com.ibm.frameworks.industrial.maa.vo.UOMConvSpecificationVO;
import com.ibm.frameworks.industrial.masa.dao.property.PropertyListCommand;
import com.ibm.frameworks.industrial.masa.workers.MASACacheClient;
import com.ibm.frameworks.industrial.masa.workers.ModelMappingsManager;
import com.ibm.frameworks.industrial.masa.workers.PropertiesManager;
import com.ibm.frameworks.industrial.masa.workers.RSMCacheManager;
import com.ibm.frameworks.industrial.masa.workers.TrimmedModelInstanceManager;
import com.ibm.frameworks.industrial.servicefactory.JndiServiceFactory;

import java.io.File;
import java.sql.Connection;

/**
 * The whole flow for one adapter: starts the server's part, registers adapter 1 and its MA_HSDA
 * connector (whose endpoint is example/items.txt), then runs every job once and prints what it
 * gives. Run from the project folder; the workers' own output comes between the example's lines,
 * which start with "example:".
 */
public class MasaExample {

	public static void main(String[] args) throws Exception {
		ExampleServer.start();
		// Set before any job runs, so any code that reads the rsm.model system property gets the
		// example model file.
		System.setProperty("rsm.model", "example/model.xml");
		// The path is relative, so File resolves it against the working directory; run from
		// another folder, the URI points to a file that does not exist.
		ExampleServer.registerConnector("hsda", "MA_HSDA", new File("example/items.txt").toURI().toString());
		ExampleServer.registerAdapter(1, "hsda", "example/TrimmedPath.xml", true);

		print("bulkLoad: " + PropertiesManager.bulkLoad("1"));
		// The command is driven by hand: give it a connection, set the adapter id through
		// setProperty, then call execute, which fills getResults.
		PropertyListCommand command = new PropertyListCommand();
		Connection conn = JndiServiceFactory.getSingleton().getConnection();
		command.setConnection(conn);
		command.setProperty("1");
		command.execute();
		// Closing here is possible because execute has already copied every row into the command's
		// results list.
		conn.close();
		// getResults returns a raw ArrayList, so each element is cast to PropertyVO.
		for (Object property : command.getResults()) {
			print("property " + ((PropertyVO) property).getProperty());
		}

		print("importModelInstances: " + TrimmedModelInstanceManager.importModelInstances("1"));
		for (TrimmedModelInstanceVO instance : TrimmedModelInstanceManager.viewModelInstances("1").getTrimmedModelInstanceList()) {
			print("instance " + instance.getName() + " at " + instance.getPath() + " (" + instance.getResourceID() + ")");
		}
		// Each call makes a new MASACacheClient.
		for (UOMConvSpecificationVO spec : new MASACacheClient().getUOMConSpecificationListVO(1).getUOMConvSpecificationVO()) {
			print("uom " + spec.getResourceID() + " " + spec.getUibFromBackendValue() + " " + spec.getUibToBackendValue());
		}

		print("autoMapModels: " + ModelMappingsManager.autoMapModels("1"));
		ModelMappingListVO pairs = ModelMappingsManager.viewModelPair("1");
		for (ModelMappingVO pair : pairs.getModelMappingList()) {
			print("pair " + pair.getProperty() + " -> " + pair.getPath());
		}

		// Runs before isCacheUpdated so the check sees the reloaded cache.
		RSMCacheManager.reloadCache();
		print("isCacheUpdated: " + new MASACacheClient().isCacheUpdated(1));
	}

	/**
	 * The "example: " prefix lets these lines be picked out of the workers' output.
	 */
	private static void print(String line) {
		System.out.println("example: " + line);
	}
}
