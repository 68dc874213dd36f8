/*
 * Stand-in for the outside model service's ClassInformationDto: a class and its own properties.
 */
package com.ibm.iif.ims.adapt.rsm.dto;

public class ClassInformationDto {

	private InformationTripletDto classDto;
	private InformationTripletDto[] properties;

	public ClassInformationDto(InformationTripletDto classDto, InformationTripletDto[] properties) {
		this.classDto = classDto;
		this.properties = properties;
	}

	public InformationTripletDto getClassDto() {
		return classDto;
	}

	public InformationTripletDto[] getProperties() {
		return properties;
	}
}
