/*
 * Rebuilds a per-adapter cache from database metadata. reloadCache walks the adapters returned by
 * AdapterInstanceManager.listServerAdapters. For each adapter flagged for auto-mapping whose cache
 * MASACacheClient reports as not updated, it calls reInitializeCache with the adapter id as a
 * string. reInitializeCache reads four lists on one connection and writes nothing unless every
 * list is non-empty; it then stores two entries for the adapter: the combined class and property
 * metadata, and the model mappings. Because reInitializeCache is static synchronized, only one
 * rebuild runs at a time.
 */
package com.ibm.frameworks.industrial.masa.workers;

import com.ibm.exception.CommandException;
import com.ibm.frameworks.industrial.maa.vo.AdapterInstanceListVO;
import com.ibm.frameworks.industrial.maa.vo.AdapterInstanceVO;
import com.ibm.frameworks.industrial.maa.vo.ClassAndPropertiesVO;
import com.ibm.frameworks.industrial.maa.vo.ClassMetadataListVO;
import com.ibm.frameworks.industrial.maa.vo.ClassMetadataVO;
import com.ibm.frameworks.industrial.maa.vo.ClassPropertiesListVO;
import com.ibm.frameworks.industrial.maa.vo.ClassPropertiesVO;
import com.ibm.frameworks.industrial.maa.vo.ModelMappingListVO;
import com.ibm.frameworks.industrial.maa.vo.ModelMappingVO;
import com.ibm.frameworks.industrial.maa.vo.PropertiesMetadataListVO;
import com.ibm.frameworks.industrial.maa.vo.PropertiesMetadataVO;
import com.ibm.frameworks.industrial.masa.dao.classmetadata.ClassMetadataListCommand;
import com.ibm.frameworks.industrial.masa.dao.classproperties.ClassPropertiesListCommand;
import com.ibm.frameworks.industrial.masa.dao.modelmapping.ModelMappingListCommand;
import com.ibm.frameworks.industrial.masa.dao.propertiesmetadata.PropertiesMetadataListCommand;
import com.ibm.frameworks.industrial.servicefactory.JndiServiceFactory;

import java.sql.Connection;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.logging.Logger;

public class RSMCacheManager extends ManagerBase
{
	protected static Logger m_log = Logger.getLogger("com.ibm.frameworks.industrial.masa.workers.RSMCacheManager");
	private static final String copyWriteStmt =  "/** \n" +
	  										 "\t * (C)Copyright IBM Corp. 2004, 2003 \n" +
	  										 "\t * ALL RIGHTS RESERVED "  + "\n" +
	  										 "\t */";
													
	/** 
	 * Reinitializes the cache of every auto-mapped adapter whose cache is not yet updated.
	 */
	public static void reloadCache()				
	{
		System.out.println("reloadCache start");
		AdapterInstanceVO adapterInstanceVO = null;
		AdapterInstanceListVO adapterInstanceListVO = null;
		// Errors here are only logged: if listing the adapters fails, adapterInstanceListVO stays
		// null and the method does nothing.
		try
		{
			adapterInstanceListVO = AdapterInstanceManager.listServerAdapters();
		} catch(CommandException e)
		{
			m_log.severe(e.getMessage());
			e.printStackTrace();
		}
		if(adapterInstanceListVO != null)
		{
			ArrayList<AdapterInstanceVO> adapterInstanceList = adapterInstanceListVO.getAdapterInstanceList();
			
			if(adapterInstanceList != null && adapterInstanceList.size() > 0 )
			{
				Iterator<AdapterInstanceVO> itr = adapterInstanceList.iterator();
				System.out.println("reloadCache adapterInstanceList size:" + adapterInstanceList.size());
				while(itr.hasNext())
				{
					adapterInstanceVO = itr.next();
					int adapterID = adapterInstanceVO.getAdapterID();
					boolean autoMapStatus = adapterInstanceVO.getAutoMapStatus();
					// Adapters whose autoMapStatus is false are skipped, and only a line on
					// standard output records them.
					if(autoMapStatus)
					{	
						System.out.println("reloadCache adapterID:" + adapterID);
						//check if the cache is updated for this adapterID
						try
						{
							System.out.println("reloadCache adapterID checking load status:");
							boolean isCacheexist=new MASACacheClient().isCacheUpdated(adapterID);
							// A rebuild happens only when isCacheUpdated returns false. An
							// exception from the check or the rebuild is logged, and the loop
							// moves on to the next adapter, so one failing adapter does not stop
							// the others.
							if(!isCacheexist )
							{
								try
								{
									System.out.println("reloadCache start for adapterID:" + adapterID);
									// The int id becomes its decimal string, for example 12
									// becomes "12", and reInitializeCache parses it back to a
									// number when it stores the cache entries.
									reInitializeCache(""+adapterID+"");
								} catch(CommandException e)
								{
									m_log.severe(e.getMessage());
									e.printStackTrace();
								}
							}
						}catch(Exception e)
						{
							m_log.severe(e.getMessage());
							e.printStackTrace();							
						}
					}
					else
					{
						System.out.println("AutoMapStatus is false for the adapter :"+adapterID); 
					}
				}
			}
		}
		System.out.println("reloadCache end");
	}
	/**
	 * Loads the metadata and model mappings of the given adapter from the database into the cache.
	 */
	public static synchronized boolean reInitializeCache(String adapterID) throws CommandException
	{
		Connection conn = null;
		ClassMetadataListCommand listCommand1 = null;
		ClassPropertiesListCommand listCommand3 = null;
		PropertiesMetadataListCommand listCommand2 = null;		
		ClassAndPropertiesVO classAndPropertiesVO = null;
		ClassMetadataListVO classMetadataListVO = null;
		ClassPropertiesListVO classPropertiesListVO = null;
		PropertiesMetadataListVO propertiesMetadataListVO = null;
		ModelMappingListCommand listCommand5 = null;
		ModelMappingListVO modelMappingListVO = null;
		try
		{
			// One connection serves all four list commands, and the finally block closes it
			// whether the reads succeed or throw.
			conn = getDbConnection();
			
			// master cache refresh
			listCommand1 = new ClassMetadataListCommand();
			listCommand1.setConnection(conn);
			listCommand1.setProperty(adapterID);
			// The cast to ArrayList below needs getListResults to return an ArrayList; any other
			// Collection raises ClassCastException, which the generic catch turns into a
			// CommandException.
			Collection<ClassMetadataVO> coll1 = (Collection<ClassMetadataVO>) getListResults(listCommand1, conn);
			// Each of the four lists must be non-null and non-empty. The first empty one throws
			// before anything is written, so an adapter that has class metadata but no model
			// mappings leaves the cache untouched.
			if(coll1 != null && coll1.size() > 0)
			{				
				classMetadataListVO = new ClassMetadataListVO();
				classMetadataListVO.setClassMetadataList((ArrayList) coll1);
			}
			else
			{
				m_log.severe("RSMCacheManager reInitializeCache:ClassMetadataVO list is null");
				throw new CommandException("RSMCacheManager reInitializeCache:ClassMetadataVO list is null");
			}
			
			listCommand2 = new PropertiesMetadataListCommand();
			listCommand2.setConnection(conn);
			listCommand2.setProperty(adapterID);
			Collection<PropertiesMetadataVO> coll2 = (Collection<PropertiesMetadataVO>) getListResults(listCommand2, conn);
			if(coll2 != null && coll2.size() > 0)
			{
				propertiesMetadataListVO = new PropertiesMetadataListVO();
				propertiesMetadataListVO.setPropertiesMetadataList((ArrayList) coll2);
			}
			else
			{
				m_log.severe("RSMCacheManager reInitializeCache:PropertiesMetadataVO list is null");
				throw new CommandException("RSMCacheManager reInitializeCache:PropertiesMetadataVO list is null");
			}
			
			listCommand3 = new ClassPropertiesListCommand();
			listCommand3.setConnection(conn);
			listCommand3.setProperty(adapterID);
			Collection<ClassPropertiesVO> coll3 = (Collection<ClassPropertiesVO>) getListResults(listCommand3, conn);
			if(coll3 != null && coll3.size() > 0)
			{
				classPropertiesListVO = new ClassPropertiesListVO();
				classPropertiesListVO.setClassPropertiesList((ArrayList) coll3);
			}
			else
			{
				m_log.severe("RSMCacheManager reInitializeCache:ClassPropertiesVO list is null");
				throw new CommandException("RSMCacheManager reInitializeCache:ClassPropertiesVO list is null");
			}
			
			// The three metadata lists are bundled into one ClassAndPropertiesVO, which becomes
			// the first of the two cache entries.
			classAndPropertiesVO = new ClassAndPropertiesVO();
			classAndPropertiesVO.setClassMetadataListVO(classMetadataListVO);
			classAndPropertiesVO.setClassPropertiesListVO(classPropertiesListVO);
			classAndPropertiesVO.setPropertiesMetadataListVO(propertiesMetadataListVO);
			
			/**
			 * Caching of data mapping lists
			 */
			listCommand5 = new ModelMappingListCommand();
			listCommand5.setConnection(conn);
			listCommand5.setProperty(adapterID);
			Collection<ModelMappingVO> coll5 = (Collection<ModelMappingVO>) getListResults(listCommand5, conn);
			if(coll5 != null && coll5.size() > 0)
			{
				modelMappingListVO = new ModelMappingListVO();
				modelMappingListVO.setModelMappingList((ArrayList) coll5);
			}
			else
			{
				m_log.severe("RSMCacheManager reInitializeCache:ModelMappingVO list is null");
				throw new CommandException("RSMCacheManager reInitializeCache:ModelMappingVO list is null");
			}
			
			// Both updates run only after all four reads have succeeded. adapterID must be a
			// decimal integer: for "7" the metadata is stored under the int key 7 and the mappings
			// under the long key 7L. A non-numeric id throws NumberFormatException here, after the
			// reads, and it is rethrown as a CommandException.
			new MASACacheClient().updateCache(Integer.parseInt(adapterID),classAndPropertiesVO);
			System.out.println("Updating Cache adapterID:" + adapterID + " modelMappingListVO size :" + modelMappingListVO.getModelMappingList().size());
			new MASACacheClient().updateCache(Long.parseLong(adapterID),modelMappingListVO);
		} 
		catch(CommandException e1)
		{
			e1.printStackTrace(); 
			m_log.severe("reInitializeCache:" + e1.getLocalizedMessage());
			throw e1;
		}
		catch(Exception e1)
		{
			e1.printStackTrace();
			System.out.println("reInitializeCache:" + e1.getMessage());
			throw new CommandException("reInitializeCache:" + e1.getMessage());
		}
		finally
		{
			if(conn != null)
			{
				JndiServiceFactory.getSingleton().closeConnection(conn);
			}
		}
		// True is returned only on success; every failure path throws instead.
		return true;
	}

	public static String getCopyWriteStmt() {
		return copyWriteStmt;
	}
}
