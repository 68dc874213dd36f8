/*
 * Flattens a map of class descriptions into three value-object lists: one metadata entry per
 * class, one class-to-property link per property of each class, and one metadata entry per
 * distinct property resource ID. parseClassInformationDto fills the lists, and the three getters
 * hand back the list holders afterwards. The propertiesMap field remembers which property IDs
 * already have metadata, so repeated calls on one instance keep adding to the same holders without
 * repeating property metadata.
 */
package com.ibm.frameworks.industrial.masa.workers.trimmedpath;

import com.ibm.frameworks.industrial.maa.vo.ClassMetadataListVO;
import com.ibm.frameworks.industrial.maa.vo.ClassMetadataVO;
import com.ibm.frameworks.industrial.maa.vo.ClassPropertiesListVO;
import com.ibm.frameworks.industrial.maa.vo.ClassPropertiesVO;
import com.ibm.frameworks.industrial.maa.vo.PropertiesMetadataListVO;
import com.ibm.frameworks.industrial.maa.vo.PropertiesMetadataVO;
import com.ibm.iif.ims.adapt.rsm.dto.ClassInformationDto;
import com.ibm.iif.ims.adapt.rsm.dto.InformationTripletDto;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

public class ClassInformationDtoParser  {
	
	ClassMetadataListVO classMetadataListVO = new ClassMetadataListVO();
	ClassPropertiesListVO classPropertiesListVO = new ClassPropertiesListVO();
	PropertiesMetadataListVO propertiesMetadataListVO = new PropertiesMetadataListVO();
	/**
	 * Maps a property resource ID to its metadata entry. It lives as long as the instance, so a
	 * property shared by several classes, or met again in a later call, gets one metadata entry
	 * only.
	 */
	private HashMap<String, PropertiesMetadataVO> propertiesMap = new HashMap<String, PropertiesMetadataVO>();
	
	public void parseClassInformationDto(HashMap<String, ClassInformationDto> classInfo){
			
		// Lists are fetched from the holder fields created with the instance, and this method
		// never clears them, so a second call adds to what the first produced.
		ArrayList<ClassMetadataVO> classMetadataList = classMetadataListVO.getClassMetadataList();
		ArrayList<ClassPropertiesVO> classPropertiesList = classPropertiesListVO.getClassPropertiesList();
		ArrayList<PropertiesMetadataVO> propertiesMetadataList = propertiesMetadataListVO.getPropertiesMetadataList();
		        Iterator<ClassInformationDto> itr = classInfo.values().iterator();
		        while (itr.hasNext()){
		            ClassInformationDto classInformationDto = itr.next();
			
			ClassMetadataVO classMetadataVO = new ClassMetadataVO();
			InformationTripletDto classDto = classInformationDto.getClassDto();
			classMetadataVO.setName(classDto.getLabel());
			classMetadataVO.setDescription(classDto.getComment());
			classMetadataVO.setResourceID(classDto.getResourceID());
			classMetadataList.add(classMetadataVO);
			
			InformationTripletDto[] propertyDtos = classInformationDto.getProperties();
			// A class with an empty properties array still gets its metadata entry but produces no
			// links.
			for (int i = 0; i < propertyDtos.length; i++){
				InformationTripletDto propertyDto = propertyDtos[i];
				String resourceID = propertyDto.getResourceID();
				
				ClassPropertiesVO classPropertiesVO = new ClassPropertiesVO();						
				// A link is recorded for every property of every class, with no deduplication.
				// Example: classes A and B that both list property P yield the two links (A,P) and
				// (B,P), but only one metadata entry for P, taken from whichever class is reached
				// first.
				classPropertiesVO.setClassResourceID(classDto.getResourceID());
				classPropertiesVO.setPropertiesResourceID(resourceID);
				classPropertiesList.add(classPropertiesVO);
				
				if (!propertiesMap.containsKey(resourceID)){
					PropertiesMetadataVO propertiesMetadataVO = new PropertiesMetadataVO();
					propertiesMetadataVO.setResourceID(resourceID);
					// The property's URI, not a comment, is stored as its description.
					propertiesMetadataVO.setDescription(propertyDto.getUri());
					propertiesMetadataVO.setDataType(propertyDto.getDataType());
					propertiesMetadataList.add(propertiesMetadataVO);
					propertiesMap.put(resourceID, propertiesMetadataVO);
				}
			}
		}
		
	}

	public ClassMetadataListVO getClassMetadataListVO() {
		return classMetadataListVO;
	}

	public ClassPropertiesListVO getClassPropertiesListVO() {
		return classPropertiesListVO;
	}

	public PropertiesMetadataListVO getPropertiesMetadataListVO() {
		return propertiesMetadataListVO;
	}

}
