/*
 * Stand-in for the outside model service's AssociatedInstanceDetail: the instances one level
 * down, empty past the last navigation.
 */
package com.ibm.gs.util.dto;

public class AssociatedInstanceDetail {

	private InstanceDetail[] associatedInstances;

	public AssociatedInstanceDetail(InstanceDetail[] associatedInstances) {
		this.associatedInstances = associatedInstances;
	}

	public InstanceDetail[] getAssociatedInstances() {
		return associatedInstances;
	}
}
