package com.ibm.frameworks.industrial.masa.workers.trimmedpath;

import java.util.ArrayList;

/**
 * A parsed trimmed path: the root node and every other node, each naming its parent.
 */
public class TrimmedPathDto {

	private NavigationNode rootNode = null;
	/**
	 * The list starts empty and getNodeList hands out this same list, so callers add nodes through
	 * it.
	 */
	private ArrayList<NavigationNode> nodeList = new ArrayList<NavigationNode>();

	public NavigationNode getRootNode() {
		return rootNode;
	}

	public void setRootNode(NavigationNode rootNode) {
		this.rootNode = rootNode;
	}

	public ArrayList<NavigationNode> getNodeList() {
		return nodeList;
	}
}
