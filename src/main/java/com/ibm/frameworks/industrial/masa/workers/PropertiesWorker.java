/*
 * Fetches the list of item identifiers from a remote adapter web service and wraps each one in a
 * PropertyVO inside a PropertyListVO. getPropertyListVO picks one of two generated HTTP binding
 * stubs from the connector type, points it at the caller's endpoint URL, and makes a single
 * getListOfItemIds call. Every failure or empty answer becomes a CommandException.
 * getDummyPropertyListVO returns a fixed eight-entry list without any remote call, and the class
 * keeps no per-call state beyond its static logger and constant strings.
 */
package com.ibm.frameworks.industrial.masa.workers;

import MAAdapterLib.GetListOfItemIds_IIFMAHSDAAdapterExceptionMsg;
import MAAdapterLib.GetListOfItemIds_IIFMATSDAAdapterExceptionMsg;
import MAAdapterLib.IIFMAHSDAAdapterExport1_IIFMAHSDAAdapterHttpBindingStub;
import MAAdapterLib.IIFMATSDAAdapterExport1_IIFMATSDAAdapterHttpBindingStub;

import com.ibm.exception.CommandException;
import com.ibm.frameworks.industrial.maa.vo.PropertyListVO;
import com.ibm.frameworks.industrial.maa.vo.PropertyVO;
import com.ibm.ws.webservices.engine.client.Service;

import java.net.URL;
import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.logging.Logger;

public class PropertiesWorker
{
	protected static Logger m_log = Logger.getLogger("com.ibm.frameworks.industrial.masa.workers.PropertiesWorker");
	protected static final String getPOIList_HSDA="{0}/IndFrwksHSDAConnWSClient/HsdaConnectorFacade?rqstType=getPOIList&endPointURL={1}";
	protected static final String getPOIList_TSDA="{0}/IndFrwksTSDAConnWSClient/TsdaConnectorFacade?rqstType=getPOIList&endPointURL={1}";
	private static final String copyWriteStmt =     "/** \n" +
													"\t * (C)Copyright IBM Corp. 2004, 2003 \n" +
													"\t * ALL RIGHTS RESERVED "  + "\n" +
													"\t */";
	/**
	 * Builds the same eight hard-coded identifiers, in the order listed, as a new list on every
	 * call, so one caller's changes never reach another.
	 */
	public static PropertyListVO getDummyPropertyListVO()
	{
		PropertyListVO propertyListVO = new PropertyListVO();
		ArrayList<PropertyVO> propertyList = new ArrayList<PropertyVO>();
		propertyList.add(new PropertyVO("TT-104"));
		propertyList.add(new PropertyVO("PT-37"));
		propertyList.add(new PropertyVO("LT-24"));
		propertyList.add(new PropertyVO("FT-102"));
		propertyList.add(new PropertyVO("PT-39"));
		propertyList.add(new PropertyVO("FT-101"));
		propertyList.add(new PropertyVO("PT-38"));
		propertyList.add(new PropertyVO("LT-25"));
		propertyListVO.setPropertyList(propertyList);
		return propertyListVO;
	}
	
	/**
	 * Returns one PropertyVO per identifier the service reports, in the order the array holds
	 * them, and never an empty list. connectorType is compared ignoring case, so "ma_tsda" selects
	 * the TSDA stub. An unknown type, a null connectorType, an empty or null answer, a malformed
	 * URL or a remote fault all end in a CommandException whose message starts with
	 * "PropertiesWorker bulkLoad:".
	 */
	public static PropertyListVO getPropertyListVO(String connectorType, String serviceEndpointURL) throws CommandException
	{
		PropertyListVO propertyListVO = new PropertyListVO();
		ArrayList<PropertyVO> propertyList = new ArrayList<PropertyVO>();
		String[] poi = null;
		try
		{			
			System.out.println("BulkLoad0:" + connectorType);
			if(connectorType.equalsIgnoreCase("MA_HSDA"))
			{				
				System.out.println ("BulkLoad1 CALL PROXY START:" + connectorType);
				// A new stub is built on every call from serviceEndpointURL; new URL throws for a
				// malformed address, and the general catch below converts that exception.
				IIFMAHSDAAdapterExport1_IIFMAHSDAAdapterHttpBindingStub hsdaStub = new IIFMAHSDAAdapterExport1_IIFMAHSDAAdapterHttpBindingStub(new URL(serviceEndpointURL),new Service());				
				hsdaStub.setTimeout(6000000);
				// The timeout was set to 6000000 on the line above, before this call, so it applies
				// to it.
				poi = hsdaStub.getListOfItemIds(null);
				System.out.println ("BulkLoad1 CALL PROXY END:" + connectorType);
			}
			else if(connectorType.equalsIgnoreCase("MA_TSDA"))
			{							
				System.out.println("BulkLoad1:" + connectorType);
				IIFMATSDAAdapterExport1_IIFMATSDAAdapterHttpBindingStub tsdaStub = new IIFMATSDAAdapterExport1_IIFMATSDAAdapterHttpBindingStub(new URL(serviceEndpointURL),new Service());
				tsdaStub.setTimeout(6000000);
				System.out.println("BulkLoad1:" + connectorType);
				// Both branches pass null as the request argument and leave the result in poi for
				// the shared check that follows.
				poi = tsdaStub.getListOfItemIds(null);
			}
			else
			{
				System.out.println("BulkLoad3:" + connectorType);
				m_log.severe("PropertiesWorker bulkLoad:Unknown connectorType");
				throw new CommandException("PropertiesWorker bulkLoad:Unknown connectorType");
			}
			
			// A null array and a zero-length array are treated alike: both fail the call rather
			// than returning an empty list.
			if( poi!=null && poi.length>0 )
			{
				for (int i=0;i<poi.length;i++)
				{
					propertyList.add(new PropertyVO(poi[i]));
				}				
			}
			else
			{
				m_log.severe("PropertiesWorker bulkLoad:POI Returned is zero");
				throw new CommandException("PropertiesWorker bulkLoad:POI Returned is zero");
			}			
		}
		catch( RemoteException e )
		{
			e.printStackTrace();
			m_log.severe(e.getMessage());
			throw new CommandException( "PropertiesWorker bulkLoad:"+e.getMessage() );
		}
		catch (GetListOfItemIds_IIFMATSDAAdapterExceptionMsg e)
		{
			e.printStackTrace();
			m_log.severe(e.getMessage());
			throw new CommandException( "PropertiesWorker bulkLoad:"+e.getMessage() );
		}
		catch (GetListOfItemIds_IIFMAHSDAAdapterExceptionMsg e)
		{
			e.printStackTrace();
			m_log.severe(e.getMessage());
			throw new CommandException( "PropertiesWorker bulkLoad:"+e.getMessage() );
		}
		catch (Exception e)
		{
			e.printStackTrace();
			m_log.severe(e.getMessage());
			throw new CommandException( "PropertiesWorker bulkLoad:"+e.getMessage() );
		}
		
		propertyListVO.setPropertyList(propertyList);
		return propertyListVO;
	}

	public static String getCopyWriteStmt() {
		return copyWriteStmt;
	}

}
