/*
 * Groups three separately built lists (class metadata, class-to-property links and property
 * metadata) into one object, so the cache can store them together through one updateCache call
 * under a single adapter id.
 */
package com.ibm.frameworks.industrial.maa.vo;

import java.io.Serializable;

/**
 * The class, property and link metadata of one adapter, cached together.
 */
public class ClassAndPropertiesVO implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * All three fields start null. Nothing here checks that they belong to the same adapter; the
	 * code that fills them must keep them consistent.
	 */
	private ClassMetadataListVO classMetadataListVO;
	private ClassPropertiesListVO classPropertiesListVO;
	private PropertiesMetadataListVO propertiesMetadataListVO;

	public ClassMetadataListVO getClassMetadataListVO() {
		return classMetadataListVO;
	}

	public void setClassMetadataListVO(ClassMetadataListVO classMetadataListVO) {
		this.classMetadataListVO = classMetadataListVO;
	}

	public ClassPropertiesListVO getClassPropertiesListVO() {
		return classPropertiesListVO;
	}

	public void setClassPropertiesListVO(ClassPropertiesListVO classPropertiesListVO) {
		this.classPropertiesListVO = classPropertiesListVO;
	}

	public PropertiesMetadataListVO getPropertiesMetadataListVO() {
		return propertiesMetadataListVO;
	}

	public void setPropertiesMetadataListVO(PropertiesMetadataListVO propertiesMetadataListVO) {
		this.propertiesMetadataListVO = propertiesMetadataListVO;
	}
}
