/*
 * Gives workers a client for the remote model mapping cache. It looks up the cache home through
 * JNDI, creates one bean handle, and forwards clear, update, read and status calls to it with the
 * adapter ID. The handle is held in a static field shared by every instance, and each public
 * method creates it on first use by calling initFacade, so no separate setup call is needed.
 * Failures are handled differently by method: clearCache and the UOM read log and return false or
 * null, the updateCache overloads log and rethrow, and isCacheUpdated turns a missing record into
 * false.
 */
package com.ibm.frameworks.industrial.masa.workers;

import com.ibm.exception.NoRecordException;
import com.ibm.frameworks.industrial.maa.vo.ClassAndPropertiesVO;
import com.ibm.frameworks.industrial.maa.vo.ModelInstanceListVO;
import com.ibm.frameworks.industrial.maa.vo.ModelMappingListVO;
import com.ibm.frameworks.industrial.maa.vo.UOMConvSpecificationListVO;
import com.ibm.frameworks.industrial.masa.cache.ModelMappingCache;
import com.ibm.frameworks.industrial.masa.cache.ModelMappingCacheHome;

import java.rmi.RemoteException;
import java.util.logging.Logger;

import javax.ejb.CreateException;
import javax.naming.InitialContext;
import javax.naming.NamingException;
import javax.rmi.PortableRemoteObject;

public class MASACacheClient {
	
	private static Logger m_log = Logger.getLogger(MASACacheClient.class.getName());
	/**
	 * Static, so a handle created by any instance serves all later instances; it stays null until
	 * initFacade gets a handle.
	 */
	private static ModelMappingCache facade = null;

	
	// get a handle to the ModelMappingCache EJB.
	public void initFacade() {
		// If lookup or create fails, the failure is thrown on as an IllegalStateException with
		// its cause, which none of the callers' catch blocks handle.
		ModelMappingCacheHome facadeHome = null;

		try {
			
			// The lookup result goes through PortableRemoteObject.narrow rather than a plain cast,
			// as RMI-IIOP requires for remote home references.
			facadeHome = (ModelMappingCacheHome) PortableRemoteObject.narrow(new InitialContext().lookup("ejb/com/ibm/frameworks/industrial/masa/cache/ModelMappingCacheHome"), ModelMappingCacheHome.class);
			
			//get handle to the ModelMappingCache EJB by calling the ModelMappingCacheHome.create() method
			if (facadeHome != null){
				facade = facadeHome.create();
				m_log.info("Received the ModelMappingCacheLocal bean handle");
			}

		} catch (NamingException ne) {
			m_log.severe("NamingException getting ModelMappingCacheLocalHome EJB facade home." + ne);
			ne.printStackTrace();
			throw new IllegalStateException("NamingException getting ModelMappingCacheLocalHome EJB facade home.", ne);
		} catch (CreateException e){
			m_log.severe("CreateException getting ModelMappingCacheLocal object." + e);
			e.printStackTrace();
			throw new IllegalStateException("CreateException getting ModelMappingCacheLocal object.", e);
		} catch (RemoteException e){
			m_log.severe("RemoteException getting ModelMappingCacheLocal object." + e);
			e.printStackTrace();
			throw new IllegalStateException("RemoteException getting ModelMappingCacheLocal object.", e);
		}
		
	}
	
	
	// clear the cache
	public boolean clearCache(long adapterID) {
		
		// initialize the facade
		if (facade == null){
			initFacade();
		}
		
		// A false result can mean either that the bean returned false or that one of the three
		// checked exceptions was caught and logged here; callers cannot tell the two apart.
		try {
			return facade.clearCache(adapterID);
		} catch(NoRecordException e) {
			m_log.severe(e.getMessage());
			e.printStackTrace();
		} catch(NamingException e) {
			m_log.severe(e.getMessage());
			e.printStackTrace();
		} catch(RemoteException e) {
			m_log.severe(e.getMessage());
			e.printStackTrace();
		}
		return false;
	}
	
	// build cache client methods
	public boolean updateCache(long adapterID, ModelMappingListVO modelMappingListVO) throws NoRecordException, NamingException, RemoteException {
		
		// initialize the facade
		if (facade == null){
			initFacade();
		}
		
		// Each updateCache overload logs and prints the exception, then rethrows the same object,
		// so callers see the original type and stack trace.
		try {
			
			return facade.updateCache(adapterID, modelMappingListVO);
			
		} catch(NoRecordException e) {
			m_log.severe(e.getMessage());
			e.printStackTrace();
			throw e;
		} catch(NamingException e) {
			m_log.severe(e.getMessage());
			e.printStackTrace();
			throw e;
		} catch(RemoteException e) {
			m_log.severe(e.getMessage());
			e.printStackTrace();
			throw e;
		}
	}

	// build cache client methods
	public boolean updateCache(long adapterID, ModelInstanceListVO modelInstanceListVO) throws NoRecordException, NamingException, RemoteException {
		
		// initialize the facade
		if (facade == null){
			initFacade();
		}
		
		// Same log-and-rethrow pattern as the mapping list overload; only the value object type
		// passed to the bean differs.
		try {
			
			return facade.updateCache(adapterID, modelInstanceListVO);
			
		} catch(NoRecordException e) {
			m_log.severe(e.getMessage());
			e.printStackTrace();
			throw e;
		} catch(NamingException e) {
			m_log.severe(e.getMessage());
			e.printStackTrace();
			throw e;
		} catch(RemoteException e) {
			m_log.severe(e.getMessage());
			e.printStackTrace();
			throw e;
		}
		
		
	}

	// build cache client methods
	public boolean updateCache(long adapterID, ClassAndPropertiesVO classAndPropertiesVO) throws NoRecordException, NamingException, RemoteException {
		
		// initialize the facade
		if (facade == null){
			initFacade();
		}
		try {
			
			return facade.updateCache(adapterID, classAndPropertiesVO);
			
		} catch(NoRecordException e) {
			m_log.severe(e.getMessage());
			e.printStackTrace();
			throw e;
		} catch(NamingException e) {
			m_log.severe(e.getMessage());
			e.printStackTrace();
			throw e;
		} catch(RemoteException e) {
			m_log.severe(e.getMessage());
			e.printStackTrace();
			throw e;
		}
	}

	// build cache client methods
	public boolean updateCache(long adapterID, UOMConvSpecificationListVO uomConSpecificationListVO) throws NoRecordException, NamingException, RemoteException {
		
		// initialize the facade
		if (facade == null){
			initFacade();
		}
		try {
			
			return facade.updateCache(adapterID, uomConSpecificationListVO);
			
		} catch(NoRecordException e) {
			m_log.severe(e.getMessage());
			e.printStackTrace();
			throw e;
		} catch(NamingException e) {
			m_log.severe(e.getMessage());
			e.printStackTrace();
			throw e;
		} catch(RemoteException e) {
			m_log.severe(e.getMessage());
			e.printStackTrace();
			throw e;
		}
	}

	// read the UOM conversion specifications from the cache
	public UOMConvSpecificationListVO getUOMConSpecificationListVO(long adapterID) {
		
		// initialize the facade
		if (facade == null) {
			initFacade();
		}
		
		// Returns null both when the bean returns null and when a lookup, remote or missing-record
		// exception is caught, so callers must treat null as no data.
		try {

			return facade.getUOMConSpecificationListVO(adapterID);
			
		} catch(NoRecordException e) {
			m_log.severe(e.getMessage());
			e.printStackTrace();
		} catch(NamingException e) {
			m_log.severe(e.getMessage());
			e.printStackTrace();
		} catch(RemoteException e) {
			m_log.severe(e.getMessage());
			e.printStackTrace();
		}
		return null;
	}

	
	
	public boolean isCacheUpdated(long adapterID) throws Exception {

		// initialize the facade
		if (facade == null){
			initFacade();
		}
		
		// NoRecordException is caught before the general Exception clause, so a missing record
		// becomes false with only a warning, while every other exception is logged with a stack
		// trace and rethrown. An IllegalStateException from initFacade arises before this try and
		// reaches the caller without passing these clauses.
		try {
		
			return facade.isCacheUpdated(adapterID);
		
		} catch(NoRecordException e) {
			m_log.warning(e.getMessage());
			return false;
		} catch(NamingException e) {
			m_log.severe(e.getMessage());
			e.printStackTrace();
			throw e;
		} catch(RemoteException e) {
			m_log.severe(e.getMessage());
			e.printStackTrace();
			throw e;
		} catch(Exception e) {
			m_log.severe(e.getMessage());
			e.printStackTrace();
			throw e;
		}

	}

	
	public static void main (String[] args) {
		
		// Runs one UOM read for adapter 12 and discards the result; it needs a JNDI context in
		// which the cache home is bound, otherwise initFacade throws.
		new MASACacheClient().getUOMConSpecificationListVO(12);
	}
	
}
