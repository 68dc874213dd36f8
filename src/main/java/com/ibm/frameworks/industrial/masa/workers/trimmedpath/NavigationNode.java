/*
 * Holds one trimmed path node: its own ID, the ID of its parent node, the class it stands for, the
 * association followed from the parent, the properties to read and its filters. Nodes link upward
 * only, through parentNodeID.
 */
package com.ibm.frameworks.industrial.masa.workers.trimmedpath;

import java.util.ArrayList;

/**
 * One node of a trimmed path: a class reached from its parent node through an association.
 */
public class NavigationNode {

	private int nodeID;
	private int parentNodeID;
	private String className;
	private String associationName;
	private String[] properties;
	/**
	 * Null until setFilterNodeList is called, so callers must handle a node without filters;
	 * FilterNodeWorker.parseFilterNodeAsString turns a set list into an AND-joined criterion.
	 */
	private ArrayList<FilterNode> filterNodeList = null;

	public int getNodeID() {
		return nodeID;
	}

	public void setNodeID(int nodeID) {
		this.nodeID = nodeID;
	}

	public int getParentNodeID() {
		return parentNodeID;
	}

	public void setParentNodeID(int parentNodeID) {
		this.parentNodeID = parentNodeID;
	}

	public String getClassName() {
		return className;
	}

	public void setClassName(String className) {
		this.className = className;
	}

	public String getAssociationName() {
		return associationName;
	}

	public void setAssociationName(String associationName) {
		this.associationName = associationName;
	}

	public String[] getProperties() {
		return properties;
	}

	public void setProperties(String[] properties) {
		this.properties = properties;
	}

	public ArrayList<FilterNode> getFilterNodeList() {
		return filterNodeList;
	}

	public void setFilterNodeList(ArrayList<FilterNode> filterNodeList) {
		this.filterNodeList = filterNodeList;
	}
}
