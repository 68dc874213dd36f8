/*
 * Keeps the cache in four static maps, one for each kind of data, all keyed by adapter id, so
 * every instance that the home creates sees the same data. The updateCache methods only put an
 * entry and never check anything, so they are how an adapter's record comes to exist. clearCache,
 * getUOMConSpecificationListVO and isCacheUpdated first call checkRecord, which throws if the
 * adapter is in none of the maps.
 */
package com.ibm.frameworks.industrial.masa.cache;

import com.ibm.exception.NoRecordException;
import com.ibm.frameworks.industrial.maa.vo.ClassAndPropertiesVO;
import com.ibm.frameworks.industrial.maa.vo.ModelInstanceListVO;
import com.ibm.frameworks.industrial.maa.vo.ModelMappingListVO;
import com.ibm.frameworks.industrial.maa.vo.UOMConvSpecificationListVO;

import java.util.HashMap;
import java.util.logging.Logger;

/**
 * The model mapping cache bean. The maps are static, so every bean instance shares one cache.
 */
public class ModelMappingCacheBean implements ModelMappingCache {

	protected static Logger m_log = Logger.getLogger("com.ibm.frameworks.industrial.masa.cache.ModelMappingCacheBean");

	/**
	 * The keys are Long, so a long argument is boxed; an adapter id of 1 and one of 1L reach the
	 * same entry.
	 */
	private static HashMap<Long, ModelMappingListVO> modelMappings = new HashMap<Long, ModelMappingListVO>();
	private static HashMap<Long, ModelInstanceListVO> modelInstances = new HashMap<Long, ModelInstanceListVO>();
	private static HashMap<Long, ClassAndPropertiesVO> classAndProperties = new HashMap<Long, ClassAndPropertiesVO>();
	private static HashMap<Long, UOMConvSpecificationListVO> uomConvSpecifications = new HashMap<Long, UOMConvSpecificationListVO>();

	/**
	 * An unknown adapter raises NoRecordException rather than returning false; a known one has its
	 * entries in all four maps removed and the call always returns true.
	 */
	public boolean clearCache(long adapterID) throws NoRecordException {
		checkRecord(adapterID);
		modelMappings.remove(adapterID);
		modelInstances.remove(adapterID);
		classAndProperties.remove(adapterID);
		uomConvSpecifications.remove(adapterID);
		m_log.info("clearCache adapterID:" + adapterID);
		return true;
	}

	/**
	 * Replaces any earlier list for the adapter; a null list still adds the key, which is enough
	 * to pass checkRecord.
	 */
	public boolean updateCache(long adapterID, ModelMappingListVO modelMappingListVO) {
		modelMappings.put(adapterID, modelMappingListVO);
		return true;
	}

	public boolean updateCache(long adapterID, ModelInstanceListVO modelInstanceListVO) {
		modelInstances.put(adapterID, modelInstanceListVO);
		return true;
	}

	public boolean updateCache(long adapterID, ClassAndPropertiesVO classAndPropertiesVO) {
		classAndProperties.put(adapterID, classAndPropertiesVO);
		return true;
	}

	public boolean updateCache(long adapterID, UOMConvSpecificationListVO uomConSpecificationListVO) {
		uomConvSpecifications.put(adapterID, uomConSpecificationListVO);
		return true;
	}

	/**
	 * Can return null: after only updateCache(1, modelMappingListVO), checkRecord(1) passes, but
	 * the UOM map has no entry for 1.
	 */
	public UOMConvSpecificationListVO getUOMConSpecificationListVO(long adapterID) throws NoRecordException {
		checkRecord(adapterID);
		return uomConvSpecifications.get(adapterID);
	}

	/**
	 * True once both the class and property metadata and the model mappings of the adapter are
	 * stored.
	 */
	public boolean isCacheUpdated(long adapterID) throws NoRecordException {
		// Instances and UOM values are not part of the check: with only those two stored for
		// adapter 1, this returns false instead of throwing.
		checkRecord(adapterID);
		return classAndProperties.containsKey(adapterID) && modelMappings.containsKey(adapterID);
	}

	/**
	 * Throws only when the adapter is absent from every map; an entry in any one map counts as a
	 * record.
	 */
	private void checkRecord(long adapterID) throws NoRecordException {
		if (!modelMappings.containsKey(adapterID) && !modelInstances.containsKey(adapterID)
				&& !classAndProperties.containsKey(adapterID) && !uomConvSpecifications.containsKey(adapterID)) {
			throw new NoRecordException("No cache record for adapterID:" + adapterID);
		}
	}
}
