/*
 * Checks that TrimmedPathParser turns trimmed-path XML into a TrimmedPathDto. Node 1, which has no
 * parent, becomes the root, and the other nodes fill the node list in document order with their
 * parent ids. Class, association and filter property names gain the cim: prefix. Each node's
 * property list takes its class's naming or mapping property and ends with rdf:type and
 * cim:description. Enabled filters become criterion strings.
 */
package com.ibm.frameworks.industrial.masa.workers.trimmedpath;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.ArrayList;

import org.junit.Test;

public class TrimmedPathParserTest {

	/**
	 * The four nodes are Site at the root, Equipment under it, and AnalogValue twice, once under
	 * Equipment and once directly under Site. The filters on nodes 1 and 2 are enabled and the one
	 * on node 3 is not.
	 */
	static final String TRIMMED_PATH = "<TrimmedPath>"
			+ "<ClassProperties Class='Site'><NamingProperty>Site.code</NamingProperty></ClassProperties>"
			+ "<ClassProperties Class='AnalogValue'><MappingProperty>AnalogValue.tagName</MappingProperty></ClassProperties>"
			+ "<Nodes><Node id='1'><Class>Site</Class></Node>"
			+ "<Node id='2'><Class>Equipment</Class><Association>Site.Equipments</Association><ParentNode id='1'/></Node>"
			+ "<Node id='3'><Class>AnalogValue</Class><Association>Equipment.Values</Association><ParentNode id='2'/></Node>"
			+ "<Node id='4'><Class>AnalogValue</Class><Association>Site.Values</Association><ParentNode id='1'/></Node></Nodes>"
			+ "<Filters><Filter Node='1' Enabled='1'><Rule><Property>name</Property><Value>Halibut</Value></Rule></Filter>"
			+ "<Filter Node='2' Enabled='1'><Rule><Property>Equipment.kind</Property><Value>Pump</Value></Rule></Filter>"
			+ "<Filter Node='3' Enabled='0'><Rule><Property>name</Property><Value>Temp</Value></Rule></Filter></Filters>"
			+ "</TrimmedPath>";

	@Test
	public void readTrimmedPathBuildsNodesPropertiesAndFilters() throws Exception {
		TrimmedPathDto dto = new TrimmedPathParser().readTrimmedPath(TRIMMED_PATH);

		NavigationNode root = dto.getRootNode();
		assertEquals(1, root.getNodeID());
		assertEquals("cim:Site", root.getClassName());
		// Site has a naming property, which takes the place of cim:name at the front of the list.
		assertArrayEquals(new String[] { "cim:Site.code", "rdf:type", "cim:description" }, root.getProperties());
		assertEquals("cim:name = 'Halibut'", FilterNodeWorker.parseFilterNodeAsString(root.getFilterNodeList()));

		ArrayList<NavigationNode> nodes = dto.getNodeList();
		assertEquals(3, nodes.size());
		NavigationNode equipment = nodes.get(0);
		assertEquals(1, equipment.getParentNodeID());
		assertEquals("cim:Equipment", equipment.getClassName());
		assertEquals("cim:Site.Equipments", equipment.getAssociationName());
		// Equipment has no ClassProperties entry, so it keeps the default cim:name.
		assertArrayEquals(new String[] { "cim:name", "rdf:type", "cim:description" }, equipment.getProperties());
		// A filter property that already names its class, such as Equipment.kind, gets the cim:
		// prefix just like a bare name.
		assertEquals("cim:Equipment.kind = 'Pump'", FilterNodeWorker.parseFilterNodeAsString(equipment.getFilterNodeList()));

		NavigationNode value = nodes.get(1);
		assertEquals(2, value.getParentNodeID());
		assertEquals("cim:Equipment.Values", value.getAssociationName());
		// A mapping property is added after cim:name rather than replacing it.
		assertArrayEquals(new String[] { "cim:name", "cim:AnalogValue.tagName", "rdf:type", "cim:description" }, value.getProperties());
		// With its only filter disabled, the node's filter list is null rather than empty.
		assertNull("a disabled filter is dropped", value.getFilterNodeList());
		// Node 4 comes last in document order and hangs directly off the root.
		assertEquals(4, nodes.get(2).getNodeID());
		assertEquals(1, nodes.get(2).getParentNodeID());
	}
}
