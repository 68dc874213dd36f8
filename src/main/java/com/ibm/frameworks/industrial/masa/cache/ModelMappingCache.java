/*
 * Declares the operations on a cache keyed by adapter id. Four updateCache overloads each store
 * one kind of loaded data; the others clear an adapter's data, read its unit conversion values and
 * check whether it is ready. Which overload runs is chosen at compile time from the static type of
 * the second argument, so a null argument needs a cast.
 */
package com.ibm.frameworks.industrial.masa.cache;

import com.ibm.exception.NoRecordException;
import com.ibm.frameworks.industrial.maa.vo.ClassAndPropertiesVO;
import com.ibm.frameworks.industrial.maa.vo.ModelInstanceListVO;
import com.ibm.frameworks.industrial.maa.vo.ModelMappingListVO;
import com.ibm.frameworks.industrial.maa.vo.UOMConvSpecificationListVO;

import java.rmi.RemoteException;

import javax.naming.NamingException;

/**
 * The model mapping cache: what the workers loaded for each adapter, kept by adapter id.
 */
public interface ModelMappingCache {

	/**
	 * Each method declares NamingException and RemoteException as well as NoRecordException, so
	 * callers handle failed lookups and remote calls as well as a missing adapter.
	 */
	public boolean clearCache(long adapterID) throws NoRecordException, NamingException, RemoteException;

	public boolean updateCache(long adapterID, ModelMappingListVO modelMappingListVO) throws NoRecordException, NamingException, RemoteException;

	public boolean updateCache(long adapterID, ModelInstanceListVO modelInstanceListVO) throws NoRecordException, NamingException, RemoteException;

	public boolean updateCache(long adapterID, ClassAndPropertiesVO classAndPropertiesVO) throws NoRecordException, NamingException, RemoteException;

	public boolean updateCache(long adapterID, UOMConvSpecificationListVO uomConSpecificationListVO) throws NoRecordException, NamingException, RemoteException;

	/**
	 * May declare NoRecordException when the adapter has no record at all.
	 */
	public UOMConvSpecificationListVO getUOMConSpecificationListVO(long adapterID) throws NoRecordException, NamingException, RemoteException;

	/**
	 * Reports whether enough of the adapter's data has been stored to use; each implementation
	 * decides which parts count.
	 */
	public boolean isCacheUpdated(long adapterID) throws NoRecordException, NamingException, RemoteException;
}
