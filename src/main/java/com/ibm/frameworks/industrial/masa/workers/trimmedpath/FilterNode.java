package com.ibm.frameworks.industrial.masa.workers.trimmedpath;

/**
 * An enabled filter of a trimmed path: the rule that the instances of one node must meet.
 */
public class FilterNode {

	/**
	 * FilterNodeWorker reads only the rule; nodeID and enabled are just carried as they were set.
	 */
	private Rule rule;
	private int nodeID;
	private int enabled;

	public Rule getRule() {
		return rule;
	}

	public void setRule(Rule rule) {
		this.rule = rule;
	}

	public int getNodeID() {
		return nodeID;
	}

	public void setNodeID(int nodeID) {
		this.nodeID = nodeID;
	}

	public int getEnabled() {
		return enabled;
	}

	public void setEnabled(int enabled) {
		this.enabled = enabled;
	}
}
