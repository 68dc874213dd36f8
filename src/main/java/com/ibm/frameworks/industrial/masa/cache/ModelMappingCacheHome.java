package com.ibm.frameworks.industrial.masa.cache;

import java.rmi.RemoteException;

import javax.ejb.CreateException;

/**
 * The home of the model mapping cache bean, bound in JNDI under
 * ejb/com/ibm/frameworks/industrial/masa/cache/ModelMappingCacheHome.
 */
public interface ModelMappingCacheHome {

	/**
	 * Each call gives a new bean; the beans share one cache through static maps.
	 */
	public ModelMappingCache create() throws CreateException, RemoteException;
}
