/*
 * Stand-in for the outside model service's Query: a root, its navigations, and the handle of the
 * page to go on from (0 for the first).
 */
package com.ibm.gs.util.dto;

public class Query {

	private RootNode root;
	private Navigation[] navigations;
	private long handle = 0;

	public RootNode getRoot() {
		return root;
	}

	public void setRoot(RootNode root) {
		this.root = root;
	}

	public Navigation[] getNavigations() {
		return navigations;
	}

	public void setNavigations(Navigation[] navigations) {
		this.navigations = navigations;
	}

	public long getHandle() {
		return handle;
	}

	public void setHandle(long handle) {
		this.handle = handle;
	}
}
