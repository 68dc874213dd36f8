/*
 * Builds a TrimmedPathDto from an XML string whose first TrimmedPath element holds
 * ClassProperties, Nodes and Filters children. readTrimmedPath stores each ClassProperties entry
 * in two maps as it meets them, then parses Nodes and then Filters. That order is needed because
 * node parsing reads those maps through getProperties, and filter parsing attaches filters to
 * nodes that are already stored in the DTO. The maps and the DTO are instance fields, so a second
 * call on the same parser builds on what earlier calls left behind.
 */
package com.ibm.frameworks.industrial.masa.workers.trimmedpath;

import com.ibm.config.BaseConfig;
import com.ibm.iif.ims.adapt.config.RsmConfig;
import com.ibm.xmlutil.XmlUtilities;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Uses getNamedAttribute, getNamedIntegerAttribute and ignoreNode, which it inherits rather than
 * defines.
 */
public class TrimmedPathParser extends BaseConfig {

	private static final String copyWriteStmt = "/** \n" + "\t * (C)Copyright Example Vendor 2004, 2003 \n"
			+ "\t * ALL RIGHTS RESERVED \n" + "\t */";

	private static Logger s_log = Logger.getLogger(TrimmedPathParser.class.getName());
	/**
	 * Both maps key a "cim:"-prefixed class name to a "cim:"-prefixed property name. For example,
	 * Class="Disk" with NamingProperty "Label" stores "cim:Disk" -> "cim:Label". A repeated class
	 * keeps the last entry read.
	 */
	private HashMap<String, String> namingProperties = new HashMap<String, String>();
	private HashMap<String, String> mappingProperties = new HashMap<String, String>();
	/**
	 * Filled by parseNodes and parseFilters, and returned as the same object rather than a copy.
	 */
	private TrimmedPathDto trimmedPathDto = new TrimmedPathDto();

	// Parses the trimmed path configuration XML into a TrimmedPathDto
	public TrimmedPathDto readTrimmedPath(String configString) throws Exception {
		Document doc = XmlUtilities.parseXmlString(configString);

		NodeList configNodeList = doc.getElementsByTagName("TrimmedPath");

		if (s_log.isLoggable(Level.FINE)) {
			s_log.fine("Got trimmedPathNode ");
		}
		// Only the first TrimmedPath element is used; any others are ignored.
		Node trimmedPathNode = configNodeList.item(0);
		NodeList trimmedPathItemList = trimmedPathNode.getChildNodes();
		if (s_log.isLoggable(Level.FINE)) {
			s_log.fine("Got item count = " + trimmedPathItemList.getLength());
		}

		// Nodes and Filters are held back until the loop finishes. This way every ClassProperties
		// entry is known before nodes look them up, even if it appears later in the XML.
		Node filters = null;
		Node navNode = null;

		for (int i = 0; i < trimmedPathItemList.getLength(); i++) {
			Node item = trimmedPathItemList.item(i);

			if ("ClassProperties".equals(item.getNodeName())) {
				parseClassProperties(item);
			} else if ("Nodes".equals(item.getNodeName())) {
				navNode = item;
			} else if ("Filters".equals(item.getNodeName())) {
				filters = item;
			}
		} // for

		// Nodes must be parsed before filters, because filters are matched against node ids that
		// are already in the DTO.
		if (navNode != null) {
			parseNodes(navNode);
		}

		if (filters != null) {
			parseFilters(filters);
		}
		s_log.info("Read trimmed path config done");
		return trimmedPathDto;
	}

	private void parseClassProperties(Node item) {

		String className = getNamedAttribute(item, "Class", null);
		String namingProperty = readChildElementText(item, "NamingProperty");
		String mappingProperty = readChildElementText(item, "MappingProperty");

		if (namingProperty != null) {
			namingProperties.put("cim:" + className, "cim:"
					+ namingProperty);
		}

		if (mappingProperty != null) {
			mappingProperties.put("cim:" + className,
					"cim:" + mappingProperty);
		}

	}

	private void parseNodes(Node item) {
		NodeList typeChildList = item.getChildNodes();
		if (s_log.isLoggable(Level.FINE)) {
			s_log.fine("Got type item count = " + typeChildList.getLength());
		}
		for (int i = 0; i < typeChildList.getLength(); i++) {
			Node typeItem = typeChildList.item(i);
			if (s_log.isLoggable(Level.FINE)) {
				s_log.fine("item " + typeItem.getNodeName());
			}
			if ("Node".equals(typeItem.getNodeName())) {
				NavigationNode navNode = new NavigationNode();
				// -1 is passed as the fallback when the id is absent.
				int nodeID = getNamedIntegerAttribute(typeItem, "id", -1);
				String className = readChildElementText(typeItem, "Class");
				String associationName = readChildElementText(typeItem, "Association");
				String parentNode_S = readChildElementAttribute(typeItem, "ParentNode", "id");
				System.out.println("className:" + className + " parentNode_S:" + parentNode_S
						+ " associationName:" + associationName);
				navNode.setProperties(getProperties("cim:" + className));
				navNode.setAssociationName("cim:" + associationName);
				navNode.setClassName("cim:" + className);
				navNode.setNodeID(nodeID);
				// A node with no ParentNode id becomes the root; a later such node replaces the
				// earlier root. Every other node is appended to the node list.
				if (parentNode_S == null) {
					trimmedPathDto.setRootNode(navNode);
				} else {
					// A non-numeric parent id throws NumberFormatException, which propagates out
					// of readTrimmedPath.
					int parentNode = Integer.parseInt(parentNode_S);
					navNode.setParentNodeID(parentNode);
					trimmedPathDto.getNodeList().add(navNode);
				}
			}
		}
	}

	private void parseFilters(Node item) {
		NodeList typeChildList = item.getChildNodes();
		if (s_log.isLoggable(Level.FINE)) {
			s_log.fine("Got type item count = " + typeChildList.getLength());
		}
		for (int i = 0; i < typeChildList.getLength(); i++) {
			Node typeItem = typeChildList.item(i);
			if (s_log.isLoggable(Level.FINE)) {
				s_log.fine("item " + typeItem.getNodeName());
			}
			if ("Filter".equals(typeItem.getNodeName())) {
				FilterNode filterNode = new FilterNode();
				Rule rule = new Rule();
				int nodeID = getNamedIntegerAttribute(typeItem, "Node", -1);
				int enabled = getNamedIntegerAttribute(typeItem, "Enabled", -1);
				// Only filters with Enabled equal to 1 are built. All others are skipped entirely.
				if (enabled == 1) {
					Node ruleNode = readChildElement(typeItem, "Rule");
					String property = readChildElementText(ruleNode, "Property");
					String value = readChildElementText(ruleNode, "Value");
					rule.setProperty("cim:" + property);
					rule.setValue(value);
					System.out.println(rule.getProperty() + ":" + rule.getValue());
					filterNode.setRule(rule);
					filterNode.setNodeID(nodeID);
					filterNode.setEnabled(enabled);
					// A filter whose id matches the root goes on the root's list. Otherwise it is
					// added to every listed node with that id, since the loop does not stop at the
					// first match, and all of them share the same FilterNode instance. A filter
					// with id -1 is attached nowhere.
					if (nodeID != -1 && nodeID == trimmedPathDto.getRootNode().getNodeID()) {
						ArrayList<FilterNode> filterNodeList = trimmedPathDto.getRootNode()
								.getFilterNodeList();
						if (filterNodeList == null) {
							filterNodeList = new ArrayList<FilterNode>();
						}
						filterNodeList.add(filterNode);
						trimmedPathDto.getRootNode().setFilterNodeList(filterNodeList);
					} else {
						if (nodeID != -1) {
							ArrayList<NavigationNode> nodeList = trimmedPathDto.getNodeList();
							Iterator<NavigationNode> itr = nodeList.iterator();
							while (itr.hasNext()) {
								NavigationNode element = itr.next();
								if (nodeID == element.getNodeID()) {
									ArrayList<FilterNode> filterNodeList = element
											.getFilterNodeList();
									if (filterNodeList == null) {
										filterNodeList = new ArrayList<FilterNode>();
									}
									filterNodeList.add(filterNode);
									element.setFilterNodeList(filterNodeList);
								}
							}
						}
					}
				}
			}
		}
	}

	/**
	 * Returns the text content of the first direct child with the given name, or null when there
	 * is no such child.
	 */
	private String readChildElementText(Node item, String childElementName) {
		Node typeItem = readChildElement(item, childElementName);
		if (typeItem != null) {
			String name = typeItem.getTextContent();

			if (name == null) {
				s_log.warning("Ignoring " + typeItem.getNodeName() + " item without text ");
			} else {
				if (s_log.isLoggable(Level.FINE)) {
					s_log.fine("Got " + childElementName + ", " + typeItem.getNodeName());
				}
				return name;
			}
		}
		return null;
	}

	/**
	 * Returns the named attribute of the first matching direct child. It returns null when the
	 * child is absent or getNamedAttribute yields null; the latter case is logged as a warning.
	 */
	private String readChildElementAttribute(Node item, String childElementName,
			String attributeName) {
		Node typeItem = readChildElement(item, childElementName);
		if (typeItem != null) {
			String name = getNamedAttribute(typeItem, attributeName, null);

			if (name == null) {
				s_log.warning("Ignoring " + typeItem.getNodeName() + " item without text ");
			} else {
				if (s_log.isLoggable(Level.FINE)) {
					s_log.fine("Got " + childElementName + ", " + typeItem.getNodeName());
				}
				return name;

			}
		}
		return null;
	}

	/**
	 * Scans the direct children in document order and returns the first one whose node name
	 * matches. Each child before the match, including text nodes, is passed to ignoreNode, and
	 * children after the match are not visited.
	 */
	private Node readChildElement(Node item, String childElementName) {
		NodeList typeChildList = item.getChildNodes();
		if (s_log.isLoggable(Level.FINE)) {
			s_log.fine("Got type item count = " + typeChildList.getLength());
		}
		if (typeChildList != null) {
			for (int i = 0; i < typeChildList.getLength(); i++) {
				Node typeItem = typeChildList.item(i);
				if (s_log.isLoggable(Level.FINE)) {
					s_log.fine("item " + typeItem.getNodeName());
				}
				if (childElementName.equals(typeItem.getNodeName())) {
					return typeItem;
				} else {
					ignoreNode(typeItem);
				}
			}
		} else {
			return null;
		}
		return null;
	}

	/**
	 * Builds the property array for a "cim:"-prefixed class name. The naming property falls back
	 * to the RSM "name" setting. Without a mapping property it returns three entries: [name, type,
	 * description]. With one it returns four: [name, mapping, type, description]. So only index 0
	 * means the same thing in both shapes.
	 */
	private String[] getProperties(String className) {
		String nameProperty = namingProperties.get(className);
		String mappingProperty = mappingProperties.get(className);
		String[] properties, defaultProperies;

		if (nameProperty == null) {
			nameProperty = RsmConfig.getRsmProperty("name");
		}

		defaultProperies = new String[] { nameProperty, RsmConfig.getRsmProperty("type"),
				RsmConfig.getRsmProperty("description") };

		if (mappingProperty == null) {
			return defaultProperies;
		}

		properties = new String[] { nameProperty, mappingProperty,
				RsmConfig.getRsmProperty("type"), RsmConfig.getRsmProperty("description") };
		return properties;
	}

	/**
	 * Returns the live map, so changes made by callers affect later getProperties lookups.
	 */
	public HashMap<String, String> getNamingProperties() {
		return namingProperties;
	}

	public HashMap<String, String> getMappingProperties() {
		return mappingProperties;
	}

	/**
	 * Reads TrimmedPath.xml from the working directory, decodes it with the platform default
	 * charset, parses it, and discards the result. Any exception is printed rather than rethrown.
	 */
	public static void main(String[] args) {
		try {
			byte[] buffer = new byte[(int) new File("TrimmedPath.xml").length()];
			BufferedInputStream f = new BufferedInputStream(new FileInputStream("TrimmedPath.xml"));
			f.read(buffer);
			f.close();
			String contents = new String(buffer);
			TrimmedPathParser trimmedPathParser = new TrimmedPathParser();
			trimmedPathParser.readTrimmedPath(contents);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Returns the constant statement string unchanged.
	 */
	public static String getCopyWriteStmt() {
		return copyWriteStmt;
	}
}
