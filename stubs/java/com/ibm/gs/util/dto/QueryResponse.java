/*
 * Stand-in for the outside model service's QueryResponse: the instances of one query's page.
 */
package com.ibm.gs.util.dto;

public class QueryResponse {

	private InstanceDetail[] instances;
	private boolean moreToCome;
	private long handle;
	private boolean success;
	private GenericServiceFault genericServiceFault;

	public InstanceDetail[] getInstances() {
		return instances;
	}

	public void setInstances(InstanceDetail[] instances) {
		this.instances = instances;
	}

	public boolean isMoreToCome() {
		return moreToCome;
	}

	public void setMoreToCome(boolean moreToCome) {
		this.moreToCome = moreToCome;
	}

	public long getHandle() {
		return handle;
	}

	public void setHandle(long handle) {
		this.handle = handle;
	}

	public boolean isSuccess() {
		return success;
	}

	public void setSuccess(boolean success) {
		this.success = success;
	}

	public GenericServiceFault getGenericServiceFault() {
		return genericServiceFault;
	}

	public void setGenericServiceFault(GenericServiceFault genericServiceFault) {
		this.genericServiceFault = genericServiceFault;
	}
}
