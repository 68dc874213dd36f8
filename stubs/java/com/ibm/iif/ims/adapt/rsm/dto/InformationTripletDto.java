/*
 * Stand-in for the outside model service's InformationTripletDto: what the model says of one
 * class or property.
 */
package com.ibm.iif.ims.adapt.rsm.dto;

public class InformationTripletDto {

	private String label;
	private String comment;
	private String resourceID;
	private String uri;
	private String dataType;

	public String getLabel() {
		return label;
	}

	public void setLabel(String label) {
		this.label = label;
	}

	public String getComment() {
		return comment;
	}

	public void setComment(String comment) {
		this.comment = comment;
	}

	public String getResourceID() {
		return resourceID;
	}

	public void setResourceID(String resourceID) {
		this.resourceID = resourceID;
	}

	public String getUri() {
		return uri;
	}

	public void setUri(String uri) {
		this.uri = uri;
	}

	public String getDataType() {
		return dataType;
	}

	public void setDataType(String dataType) {
		this.dataType = dataType;
	}
}
