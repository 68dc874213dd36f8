/*
 * Stand-in for the outside model service's RsmAccess: class details, ancestors and resource ids,
 * answered from the in-memory model of RsmModel.
 */
package com.ibm.iif.ims.adapt.rsm;

import com.ibm.DAFIdentifiers.ResourceID;
import com.ibm.exception.InvalidRequestException;
import com.ibm.exception.TransientException;
import com.ibm.iif.ims.adapt.rsm.dto.ClassInformationDto;
import com.ibm.iif.ims.adapt.rsm.dto.InformationTripletDto;

import java.util.ArrayList;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class RsmAccess {

	/**
	 * The class's label, comment, resource id and URI, and one triplet for each property that it
	 * declares.
	 */
	public ClassInformationDto getClassDetails(String classURI) throws TransientException, InvalidRequestException {
		Element classElement = getClassElement(classURI);
		InformationTripletDto classDto = new InformationTripletDto();
		classDto.setLabel(classElement.getAttribute("label"));
		classDto.setComment(classElement.getAttribute("comment"));
		classDto.setResourceID(toText(new ResourceID(classURI)));
		classDto.setUri(classURI);
		NodeList propertyList = classElement.getElementsByTagName("Property");
		InformationTripletDto[] properties = new InformationTripletDto[propertyList.getLength()];
		for (int i = 0; i < properties.length; i++) {
			Element property = (Element) propertyList.item(i);
			properties[i] = new InformationTripletDto();
			properties[i].setResourceID(toText(new ResourceID(property.getAttribute("uri"))));
			properties[i].setUri(property.getAttribute("uri"));
			properties[i].setDataType(property.getAttribute("dataType"));
		}
		return new ClassInformationDto(classDto, properties);
	}

	/**
	 * The URIs of the class's ancestors, nearest first.
	 */
	public String[] getSuperClassResourceIDs(String classURI) throws TransientException, InvalidRequestException {
		ArrayList<String> ancestors = new ArrayList<String>();
		String superClass = getClassElement(classURI).getAttribute("superClass");
		while (superClass.length() > 0) {
			ancestors.add(superClass);
			superClass = getClassElement(superClass).getAttribute("superClass");
		}
		return ancestors.toArray(new String[ancestors.size()]);
	}

	/**
	 * The resource id of a class or instance URI of the model.
	 */
	public ResourceID getClassResourceID(String uri) throws TransientException, InvalidRequestException {
		RsmModel model = getModel();
		if (model.getClassElement(uri) == null && model.getInstance(uri) == null) {
			throw new InvalidRequestException("Unknown URI: " + uri);
		}
		return new ResourceID(uri);
	}

	private Element getClassElement(String classURI) throws TransientException, InvalidRequestException {
		Element classElement = getModel().getClassElement(classURI);
		if (classElement == null) {
			throw new InvalidRequestException("Unknown class: " + classURI);
		}
		return classElement;
	}

	private RsmModel getModel() throws TransientException {
		try {
			return RsmModel.getModel();
		} catch (Exception e) {
			throw new TransientException("The model cannot be read: " + e.getMessage());
		}
	}

	/**
	 * The id as container high, container low, fragment high and fragment low, joined with
	 * underscores.
	 */
	private String toText(ResourceID id) {
		return id.getContainer().getHigh() + "_" + id.getContainer().getLow() + "_" + id.getFragment().getHigh() + "_" + id.getFragment().getLow();
	}
}
