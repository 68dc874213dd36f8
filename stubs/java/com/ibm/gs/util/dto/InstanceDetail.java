/*
 * Stand-in for the outside model service's InstanceDetail: one instance's values and the
 * instances that the query's next navigation reaches from it.
 */
package com.ibm.gs.util.dto;

import java.util.HashMap;

public class InstanceDetail {

	private HashMap<String, String> values;
	private AssociatedInstanceDetail associations;

	public InstanceDetail(HashMap<String, String> values, AssociatedInstanceDetail associations) {
		this.values = values;
		this.associations = associations;
	}

	/**
	 * The instance's value of the property, or null.
	 */
	public String getPropertyValue(String property) {
		return values.get(property);
	}

	public AssociatedInstanceDetail getAssociations() {
		return associations;
	}
}
