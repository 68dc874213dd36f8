/*
 * Part of the stand-in for the outside model service: the one in-memory model that
 * GenericServiceWorker and RsmAccess read, loaded from the XML file that the system property
 * rsm.model names (read again when the property names another file). The file holds Class
 * elements (uri, label, comment, superClass, with Property children: uri, dataType) and Instance
 * elements (uri, type, with Value children: property, text; and Link children: association, to).
 */
package com.ibm.iif.ims.adapt.rsm;

import com.ibm.iif.ims.adapt.config.RsmConfig;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.LinkedHashMap;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class RsmModel {

	private static String modelPath = null;
	private static RsmModel model = null;

	private HashMap<String, Element> classes = new HashMap<String, Element>();
	private LinkedHashMap<String, Element> instances = new LinkedHashMap<String, Element>();

	public static synchronized RsmModel getModel() throws Exception {
		String path = System.getProperty("rsm.model");
		if (path == null) {
			throw new IOException("The system property rsm.model names no model file");
		}
		if (model == null || !path.equals(modelPath)) {
			Element root = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(new File(path)).getDocumentElement();
			RsmModel newModel = new RsmModel();
			newModel.index(root.getElementsByTagName("Class"), newModel.classes);
			newModel.index(root.getElementsByTagName("Instance"), newModel.instances);
			model = newModel;
			modelPath = path;
		}
		return model;
	}

	private void index(NodeList elements, HashMap<String, Element> byURI) {
		for (int i = 0; i < elements.getLength(); i++) {
			Element element = (Element) elements.item(i);
			byURI.put(element.getAttribute("uri"), element);
		}
	}

	/**
	 * The class of this URI, or null.
	 */
	public Element getClassElement(String uri) {
		return classes.get(uri);
	}

	/**
	 * The instance of this URI, or null.
	 */
	public Element getInstance(String uri) {
		return instances.get(uri);
	}

	/**
	 * Every instance, in the order of the file.
	 */
	public Iterable<Element> getInstances() {
		return instances.values();
	}

	/**
	 * The instance's values by property URI, with its URI and its class URI under the configured
	 * uri and type properties.
	 */
	public HashMap<String, String> getValues(Element instance) {
		HashMap<String, String> values = new HashMap<String, String>();
		NodeList valueList = instance.getElementsByTagName("Value");
		for (int i = 0; i < valueList.getLength(); i++) {
			Element value = (Element) valueList.item(i);
			values.put(value.getAttribute("property"), value.getTextContent());
		}
		values.put(RsmConfig.getRsmProperty("uri"), instance.getAttribute("uri"));
		values.put(RsmConfig.getRsmProperty("type"), instance.getAttribute("type"));
		return values;
	}
}
