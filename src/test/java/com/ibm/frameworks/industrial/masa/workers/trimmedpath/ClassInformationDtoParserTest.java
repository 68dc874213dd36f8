/*
 * Checks that ClassInformationDtoParser, given class-information DTOs keyed by class name, builds
 * one metadata row per class, one class-property link per declared property, and one metadata row
 * per distinct property resource id. A property declared by two classes is therefore stored once
 * but linked twice.
 */
package com.ibm.frameworks.industrial.masa.workers.trimmedpath;

import static org.junit.Assert.assertEquals;

import com.ibm.iif.ims.adapt.rsm.dto.ClassInformationDto;
import com.ibm.iif.ims.adapt.rsm.dto.InformationTripletDto;

import java.util.HashMap;

import org.junit.Test;

public class ClassInformationDtoParserTest {

	/**
	 * The label and URI are derived from the resource id, so each triplet is told apart by its
	 * resource id alone.
	 */
	private static InformationTripletDto triplet(String resourceID) {
		InformationTripletDto dto = new InformationTripletDto();
		dto.setResourceID(resourceID);
		dto.setLabel("label of " + resourceID);
		dto.setUri("uri of " + resourceID);
		return dto;
	}

	@Test
	public void sharedPropertyGetsOneMetadataRowAndOneLinkPerClass() {
		HashMap<String, ClassInformationDto> classInfo = new HashMap<String, ClassInformationDto>();
		// Site declares name and code and Equipment declares name. That makes two classes, three
		// declarations and two distinct properties (name, code).
		classInfo.put("cim:Site", new ClassInformationDto(triplet("site"), new InformationTripletDto[] { triplet("name"), triplet("code") }));
		classInfo.put("cim:Equipment", new ClassInformationDto(triplet("equipment"), new InformationTripletDto[] { triplet("name") }));

		ClassInformationDtoParser parser = new ClassInformationDtoParser();
		parser.parseClassInformationDto(classInfo);

		assertEquals(2, parser.getClassMetadataListVO().getClassMetadataList().size());
		assertEquals(3, parser.getClassPropertiesListVO().getClassPropertiesList().size());
		assertEquals(2, parser.getPropertiesMetadataListVO().getPropertiesMetadataList().size());
		int nameLinks = 0;
		// Counting over all three links, instead of checking positions, keeps the test free of
		// HashMap iteration order. Two are expected, one from Site and one from Equipment.
		for (int i = 0; i < 3; i++) {
			if ("name".equals(parser.getClassPropertiesListVO().getClassPropertiesList().get(i).getPropertiesResourceID())) {
				nameLinks++;
			}
		}
		assertEquals(2, nameLinks);
	}
}
