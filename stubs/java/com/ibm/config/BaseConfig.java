/*
 * Stand-in for the outside framework's BaseConfig: helpers that read attributes of DOM nodes.
 */
package com.ibm.config;

import java.util.logging.Level;
import java.util.logging.Logger;

import org.w3c.dom.Node;

public class BaseConfig {

	protected static Logger m_log = Logger.getLogger(BaseConfig.class.getName());

	/**
	 * Answers the node's attribute, or the default when the node has no such attribute.
	 */
	protected String getNamedAttribute(Node node, String name, String defaultValue) {
		if (node.getAttributes() == null) {
			return defaultValue;
		}
		Node attribute = node.getAttributes().getNamedItem(name);
		return attribute == null ? defaultValue : attribute.getNodeValue();
	}

	/**
	 * Answers the node's attribute as an int, or the default when it is missing or not a number.
	 */
	protected int getNamedIntegerAttribute(Node node, String name, int defaultValue) {
		String value = getNamedAttribute(node, name, null);
		try {
			return value == null ? defaultValue : Integer.parseInt(value.trim());
		} catch (NumberFormatException e) {
			m_log.warning("Not a number in attribute " + name + ": " + value);
			return defaultValue;
		}
	}

	/**
	 * Logs a node that the reader skips.
	 */
	protected void ignoreNode(Node node) {
		if (m_log.isLoggable(Level.FINE)) {
			m_log.fine("Ignoring " + node.getNodeName());
		}
	}
}
