/*
 * Rebuilds the per-adapter property table PROPERTIES_<adapterID> from the adapter's connector.
 * bulkLoad drops and recreates the table and resolves the connector name from the adapter
 * settings. It reads the first connector instance with that name to get its service endpoint URL
 * and connector type, fetches the property list from PropertiesWorker with those two values, and
 * writes it in batches of at most 100 over the same connection. Each missing link in that chain
 * stops the load with a CommandException, and the method is static synchronized, so loads for all
 * adapters run one at a time.
 */
package com.ibm.frameworks.industrial.masa.workers;

import com.ibm.exception.CommandException;
import com.ibm.frameworks.industrial.maa.vo.AdapterInstanceVO;
import com.ibm.frameworks.industrial.maa.vo.ConnectorInstanceVO;
import com.ibm.frameworks.industrial.maa.vo.PropertyListVO;
import com.ibm.frameworks.industrial.maa.vo.PropertyVO;
import com.ibm.frameworks.industrial.masa.dao.DeleteTableCommand;
import com.ibm.frameworks.industrial.masa.dao.connectorinstance.ConnectorInstanceListCommand;
import com.ibm.frameworks.industrial.masa.dao.property.PropertyCreateCommand;
import com.ibm.frameworks.industrial.masa.dao.property.PropertyUpdateCommand;
import com.ibm.frameworks.industrial.servicefactory.JndiServiceFactory;

import java.sql.Connection;
import java.util.ArrayList;
import java.util.Collection;
import java.util.logging.Logger;

/**
 * This class contains business logic to
 * provide property management capabalities
 */

public class PropertiesManager extends ManagerBase {

	private static final String copyWriteStmt = "/** \n" + 
												"\t * (C)Copyright Acme Widgets Inc. 2004, 2003 \n" + 
												"\t * ALL RIGHTS RESERVED \n" + 
												"\t */";
	
	protected static Logger m_log = Logger.getLogger("com.ibm.frameworks.industrial.masa.workers.PropertiesManager");

/**
 * Returns true both when properties were written and when none were found; failures surface only
 * as CommandException. The finally block still closes the connection on the early return after
 * batched writes.
 */
public static synchronized boolean bulkLoad(String adapterID) throws CommandException {

	Connection conn = null;
	try {
		conn = getDbConnection();
		String tableName = "PROPERTIES_" + adapterID;

		// Delete the table in case there is old data		
		try {
			// Delete failures are ignored so the create still runs; CommandException is dropped
			// without a trace and other exceptions only print a stack trace.
			DeleteTableCommand command = new DeleteTableCommand(tableName);
			command.setConnection(conn);
			command.execute();
		} catch (CommandException e) {
		} catch (Exception e1) {
			e1.printStackTrace();
		}

		System.out.println("BulkLoad DeleteTable done:");				
				
		// Create table
		PropertyCreateCommand command = new PropertyCreateCommand();
		command.setConnection(conn);
		command.setProperty(adapterID);
		command.updateStatement();
		command.execute();

		System.out.println("BulkLoad CreateTable done:");

		
		String serviceEndpointURL = null;
		String connectorType = null;
		
		// Get the conectorName from the adapter settings
        ConnectorInstanceVO connectorInstanceVO = null;
		// The adapter settings are read through AdapterInstanceManager, not over conn; a null
		// result or a null connector name aborts after the table has already been recreated empty.
		AdapterInstanceVO adapterInstanceVO = AdapterInstanceManager.getAdapterInstanceSettings(adapterID);
		if (adapterInstanceVO == null)
		{
			m_log.severe("bulkLoad adapterInstanceVO is null");
			throw new CommandException("bulkLoad:adapterInstanceVO is null:" + adapterID);
		}
		String connectorName = adapterInstanceVO.getConnectorName();
		if (connectorName == null)
		{
			m_log.severe("bulkLoad connectorName is null");
			throw new CommandException("bulkLoad:connectorName is null:" + adapterID);
		}

		// Get the serviceEndpointURL from ConnectorInstanceVO 
		ConnectorInstanceListCommand listCommand = new ConnectorInstanceListCommand();
		listCommand.findAllKeysByConnectorName(connectorName);
		
		// Get results from the DB
		Collection coll = getListResults(listCommand, conn);
		if ( coll != null && coll.size() > 0 ) {
			ArrayList connectorList = (ArrayList)coll;
			// When several connector instances share the name, only the first element of the
			// result is used.
			connectorInstanceVO = (ConnectorInstanceVO)connectorList.get(0);
		} 
		
		if (connectorInstanceVO == null)
		{
			m_log.severe("bulkLoad ConnectorInstanceVO is null");
			throw new CommandException("bulkLoad:ConnectorInstanceVO is null");
		}
		
		serviceEndpointURL = connectorInstanceVO.getServiceEndpointURL();
		if (serviceEndpointURL == null)
		{
			m_log.severe("bulkLoad serviceEndpointURL is null");
			throw new CommandException("bulkLoad:serviceEndpointURL is null");
		}
		
		connectorType = connectorInstanceVO.getConnectorType();
		if (connectorType == null)
		{
			m_log.severe("bulkLoad connectorType is null");
			throw new CommandException("bulkLoad:connectorType is null");
		}
		
		// Bulkload properties
		System.out.println("BulkLoad Start for adapter:" + adapterID);

		// The fetch uses the connector type and endpoint checked above; a null or empty result is
		// not an error and only logs that no items were found.
		PropertyListVO propertyListVO = PropertiesWorker.getPropertyListVO(connectorType, serviceEndpointURL);
		System.out.println("BulkLoad Done for adapter:" + adapterID);

		if ( propertyListVO != null && propertyListVO.getPropertyList() != null && propertyListVO.getPropertyList().size() > 0 ) {
			// Handle a lot of properties in chunks of 100
			if(propertyListVO.getPropertyList().size() > 100){
				PropertyListVO[] splitedVO = splitPropertyListVO(propertyListVO);
				for(int arrIndex = 0; arrIndex < splitedVO.length; arrIndex++){
				    PropertyUpdateCommand upCommand = new PropertyUpdateCommand();
				    upCommand.setConnection(conn);
				    upCommand.setProperty(adapterID);
				    upCommand.updateStatement(splitedVO[arrIndex]);
				    upCommand.execute();
				    
				}
				return true;
			}// All properties in one listVO
			else{
				PropertyUpdateCommand upCommand = new PropertyUpdateCommand();
				upCommand.setConnection(conn);
				upCommand.setProperty(adapterID);
				upCommand.updateStatement(propertyListVO);
				upCommand.execute();
			}
		} else {
			System.out.println("BulkLoad No Items found:");
			m_log.warning("BulkLoad No Items found:");
		}

	} catch (CommandException e1)	{
	    m_log.severe("bulkLoad:" + e1.getLocalizedMessage());
	    throw e1;
	} catch (Exception e1) {
	    m_log.severe("bulkLoad:" + e1.getMessage());
	    // Only the message is carried into the new CommandException; the original exception is not
	    // chained as its cause.
	    throw new CommandException("bulkLoad:" + e1.getMessage());
	} finally {
		if( conn != null ) 
			JndiServiceFactory.getSingleton().closeConnection(conn);
	}
		
	return true;
}


/**
  * getCopyWriteStmt
  * @return copyWriteStmt value.
*/
public static String getCopyWriteStmt() {
	return copyWriteStmt;
}

	/**
	 * Uses the same chunking rule as the model mapping split. For 300 properties arrCount is 3 and
	 * remainingVO 0, giving three full chunks, while 100 or fewer return a one-element array
	 * holding the original object.
	 */
	private static PropertyListVO[] splitPropertyListVO(
	    PropertyListVO propertyListVO) {
	    PropertyListVO[] propertyListVOArr = null;
	    int listSize = propertyListVO.getPropertyList().size();
	    if (listSize > 100) {
	        int arrCount = listSize / 100;
	        int remainingVO = listSize % 100;
	        if (remainingVO > 0)
	            propertyListVOArr = new PropertyListVO[arrCount + 1];
	        else
	            propertyListVOArr = new PropertyListVO[arrCount];
	        for (int arrIndex = 0; arrIndex < arrCount; arrIndex++) {
	            PropertyListVO splitListVO = new PropertyListVO();
	            ArrayList<PropertyVO> splitArrList = new ArrayList<PropertyVO>();
	            for (int count = 0; count < 100; count++)
	                splitArrList
	                    .add(propertyListVO.getPropertyList().get(
	                        arrIndex * 100 + count));
	            splitListVO.setPropertyList(splitArrList);
	            propertyListVOArr[arrIndex] = splitListVO;
	        }
	        if (remainingVO > 0) {
	            PropertyListVO splitListVO = new PropertyListVO();
	            ArrayList<PropertyVO> splitArrList = new ArrayList<PropertyVO>();
	            for (int count = 0; count < remainingVO; count++)
	                splitArrList.add(propertyListVO.getPropertyList().get(
	                    arrCount * 100 + count));
	            splitListVO.setPropertyList(splitArrList);
	            propertyListVOArr[arrCount] = splitListVO;
	        }
	    } else {
	        propertyListVOArr = new PropertyListVO[1];
	        propertyListVOArr[0] = propertyListVO;
	    }
	    return propertyListVOArr;
	}
}
