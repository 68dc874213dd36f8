/*
 * Builds and reads the per-adapter model mapping table. autoMapModels drops and recreates
 * MODEL_MAPPING_<adapterID> and loads the adapter's model instances and properties over one
 * connection. It pairs each instance with every property whose name matches its own ignoring case,
 * writes the pairs in batches of at most 100, and asks the cache client whether the cache is
 * updated, reinitializing it through RSMCacheManager if not. viewModelPair reads the same table
 * back. Both methods close their connection in a finally block and turn unexpected exceptions into
 * CommandException, and autoMapModels is static synchronized, so rebuilds for all adapters run one
 * at a time.
 */
package com.ibm.frameworks.industrial.masa.workers;

import com.ibm.exception.CommandException;
import com.ibm.frameworks.industrial.maa.vo.ModelMappingListVO;
import com.ibm.frameworks.industrial.maa.vo.ModelMappingVO;
import com.ibm.frameworks.industrial.maa.vo.PropertyVO;
import com.ibm.frameworks.industrial.maa.vo.TrimmedModelInstanceVO;
import com.ibm.frameworks.industrial.masa.dao.DeleteTableCommand;
import com.ibm.frameworks.industrial.masa.dao.modelinstance.ModelInstanceListCommand;
import com.ibm.frameworks.industrial.masa.dao.modelmapping.ModelMappingCreateCommand;
import com.ibm.frameworks.industrial.masa.dao.modelmapping.ModelMappingListCommand;
import com.ibm.frameworks.industrial.masa.dao.modelmapping.ModelMappingUpdateCommand;
import com.ibm.frameworks.industrial.masa.dao.property.PropertyListCommand;
import com.ibm.frameworks.industrial.servicefactory.JndiServiceFactory;

import java.sql.Connection;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.logging.Logger;

/**
 * This class contains business logic to
 * provide Model Pair management capabalities
 */
 
public class ModelMappingsManager extends ManagerBase {

	private static final String copyWriteStmt = "/** \n" + 
											"\t * (C)Copyright Acme Widgets Inc. 2004, 2003 \n" + 
											"\t * ALL RIGHTS RESERVED \n" + 
											"\t */";
	
	protected static Logger m_log = Logger.getLogger("com.ibm.frameworks.industrial.masa.workers.ModelMappingsManager");

/**
 * Returns true whenever it finishes, including when no mappings were found; every failure outside
 * the delete step surfaces as CommandException instead of a false result.
 */
public static synchronized boolean autoMapModels(String adapterID) throws CommandException {

	Connection conn = null;
	String modelMappingTableName = "MODEL_MAPPING_" + adapterID;
	ModelMappingListVO modelMappingListVO = new ModelMappingListVO();

	try {
		conn = getDbConnection();

		// Delete the table in case there is old data		
		try 
		{
			// A failed delete never stops the rebuild: CommandException is dropped silently and
			// any other exception only prints its stack trace before the create step runs.
			DeleteTableCommand delCommand = new DeleteTableCommand(modelMappingTableName);
			delCommand.setConnection(conn);
			delCommand.execute();
		} 
		catch (CommandException e) {} 
		catch (Exception e1) {
			e1.printStackTrace();
		}

		System.out.println("AutoMapModels DeleteTable done:");
				
		// Create Model Pair Table
		ModelMappingCreateCommand creCommand = new ModelMappingCreateCommand();
		creCommand.setConnection(conn);
		creCommand.setProperty(adapterID);
		creCommand.updateStatement();
		creCommand.execute();

		System.out.println("AutoMapModels CreateTable done:");
		ArrayList<TrimmedModelInstanceVO> instanceList = null;

		// Get the list of all instances from MODEL_INSTANCE_ table
		ModelInstanceListCommand modelInstanceListCommand = new ModelInstanceListCommand();
		modelInstanceListCommand.setProperty(adapterID);
		
		
		Collection coll = getListResults(modelInstanceListCommand, conn);
 		// A null or empty result leaves instanceList null, which getModelMappingVOList treats as
 		// nothing to pair.
 		if ( coll != null && coll.size() > 0 )
			instanceList = (ArrayList<TrimmedModelInstanceVO>)coll;
				 	
		System.out.println("AutoMapModels load model instances done:");
		ArrayList<PropertyVO> propertyList = null;
					
		// Get the list of all properties from Property_ table
		PropertyListCommand command = new PropertyListCommand();
		command.setProperty(adapterID);
		coll = getListResults(command, conn);

		if ( coll != null && coll.size() > 0 ) {
			propertyList = (ArrayList<PropertyVO>)coll;
		}
			
		System.out.println("AutoMapModels load POI done:");
		// With either list null this is an empty list, so the else branch below logs that no
		// mappings exist and the cache is not checked.
		ArrayList<ModelMappingVO> modelMappings =  getModelMappingVOList(instanceList, propertyList);
		modelMappingListVO.setModelMappingList(modelMappings);
			
		// Populate the Model Pair table, in chunks of 100 mappings
		if (modelMappings != null && modelMappings.size() > 0){
            
            // Only lists larger than 100 are split, and exactly 100 go in one update. For 250
            // mappings the split gives chunks of 100, 100 and 50, each written by a fresh update
            // command on the same connection.
            if(modelMappingListVO.getModelMappingList().size() > 100){
                ModelMappingListVO[] splitedModelMappingVO = splitModelMappingListVO(modelMappingListVO);
                for(int arrIndex = 0; arrIndex < splitedModelMappingVO.length; arrIndex++){
                    ModelMappingUpdateCommand updCommand = new ModelMappingUpdateCommand();
		            updCommand.setConnection(conn);
		            updCommand.setProperty(adapterID);
                    updCommand.updateStatement(splitedModelMappingVO[arrIndex]);
                    updCommand.execute();
                }
            } else {                    
                ModelMappingUpdateCommand updCommand = new ModelMappingUpdateCommand();
		        updCommand.setConnection(conn);
		        updCommand.setProperty(adapterID);
                updCommand.updateStatement(modelMappingListVO);
                updCommand.execute();
            }
			
            
            // A non-numeric ID (NumberFormatException) or an unreachable cache bean
            // (IllegalStateException) is caught by the general Exception clause below and rethrown
            // as CommandException, after the table has already been written. A missing cache
            // record makes isCacheUpdated return false, which triggers the reinitialization.
            boolean isCacheInitialized = new MASACacheClient().isCacheUpdated(Long.parseLong(adapterID));
			
            if(!isCacheInitialized)
			{
			    RSMCacheManager.reInitializeCache(adapterID);
			}
            
		} else {
				System.out.println("AutoMapModels: No Mappings exists");
				m_log.warning("AutoMapModels: No Mappings exists:");
		}
			

		System.out.println("AutoMapModels done:");
			
	} catch (CommandException e1)	{

	    m_log.severe("autoMapModels:" + e1.getLocalizedMessage());
	    throw e1;
	} catch (Exception e1) {

	    m_log.severe("autoMapModels:" + e1.getMessage());
	    // Only the original exception's message is kept; it is not attached as the cause.
	    throw new CommandException("autoMapModels:" + e1.getMessage());
    } finally {
		// Runs on success and on every exception, closing the connection whenever one was
		// obtained.
		if( conn != null ) 
			JndiServiceFactory.getSingleton().closeConnection(conn);
	}

	return true;

}

/**
  * viewModelPair
  * @param	adapter id
  * @return	the ModelMappingVO list.
  * 	
*/
public static ModelMappingListVO viewModelPair(String adapterID) throws CommandException {
	Connection conn = null;
	ModelMappingListVO modelMappingListVO = null;

	try {
		conn = getDbConnection();
		ModelMappingListCommand command = new ModelMappingListCommand();
		command.setProperty(adapterID);
		command.setConnection(conn);
		command.isOracleDriver();		
			
		// Get results from the DB
		Collection collection = getListResults(command, conn);
		// When the table has no rows the method returns null rather than an empty list object, so
		// callers must check for null.
		if ( collection != null && collection.size() > 0 ) {
			ArrayList<ModelMappingVO> modelMappingList = (ArrayList<ModelMappingVO>)collection;
			modelMappingListVO = new ModelMappingListVO();
			modelMappingListVO.setModelMappingList(modelMappingList);
		} 
	} catch (CommandException e1)	{
	    m_log.severe("viewModelPair:" + e1.getLocalizedMessage());
	    throw e1;
	} catch (Exception e1) {
	    m_log.severe("viewModelPair:" + e1.getMessage());
	    throw new CommandException("viewModelPair:" + e1.getMessage());
	} finally {
			if( conn != null ) 
				JndiServiceFactory.getSingleton().closeConnection(conn);
	}

	return modelMappingListVO;
}

/**
  * getCopyWriteStmt
* @param none.
* @return	the copyWriteStmt value.
*/
public static String getCopyWriteStmt() {
	return copyWriteStmt;
}

/**
 * getModelMappingVOList
 * Pairs each model instance with the properties whose name matches it.
 * @param	instanceList
 * @param	propertyList
 * @return	ArrayList
 */
private static ArrayList<ModelMappingVO> getModelMappingVOList(ArrayList<TrimmedModelInstanceVO> instanceList, ArrayList<PropertyVO> propertyList) {
	
	ArrayList<ModelMappingVO> modelMappings = new ArrayList<ModelMappingVO>();
	
	// nothing to pair when either list could not be loaded
	if (instanceList == null || propertyList == null) {
		return modelMappings;
	}
	
	Iterator<TrimmedModelInstanceVO> itr = instanceList.iterator();
	while (itr.hasNext())
	{
		TrimmedModelInstanceVO trimmedModelInstanceVO = itr.next();
		String resourceID = trimmedModelInstanceVO.getResourceID();
		String path = trimmedModelInstanceVO.getPath();
		String name = trimmedModelInstanceVO.getName();
		System.out.println(name);
		// Each instance is compared with every property, so the work grows with the product of the
		// two list sizes.
		Iterator<PropertyVO> propertyItr = propertyList.iterator();
		while (propertyItr.hasNext())
		{
			PropertyVO propertyVO = propertyItr.next();
			// The mapping records the instance's spelling of the name, not the property's:
			// instance Pump1 and property PUMP1 give a mapping with property Pump1. Two properties
			// that are equal ignoring case both match, giving two identical mappings.
			if (propertyVO.getProperty().equalsIgnoreCase(name)){
				System.out.println("Added:" + name);
					ModelMappingVO modelMappingVO = new ModelMappingVO();
					modelMappingVO.setProperty(name);
					modelMappingVO.setResourceID(resourceID);
					modelMappingVO.setPath(path);	
					// add the ModelMappingVO to the list
					modelMappings.add(modelMappingVO);
			}
		}
	}	
	
	return modelMappings;
}	

// main used for test only
public static void main(String[] args) {

	String path = "Acme Oil Upstream/Great Banks/Halibut/NAT-200-TT-104/NAT-200-TT-104 (Temperature)/TT-104";
	// If the path has no slash, lastIndexOf returns -1 and the substring starts at 0, giving the
	// whole string; otherwise it is the text after the last slash.
	int index = path.lastIndexOf("/");
	String instanceName = path.substring(index + 1, path.length());
	System.out.println(instanceName);
}

/**
 * Cuts the list into consecutive chunks of 100 in original order, with any remainder as a shorter
 * final chunk; 100 or fewer come back as a one-element array holding the same object. For 200
 * mappings arrCount is 2 and remainingVO 0, giving two full chunks; for 250 there are three, the
 * last holding indices 200 to 249.
 */
private static ModelMappingListVO[] splitModelMappingListVO(
    ModelMappingListVO modelMappingListVO) {
    ModelMappingListVO[] modelMappingListVOArr = null;
    int listSize = modelMappingListVO.getModelMappingList().size();
    if(listSize > 100){
        int arrCount = listSize/100;
        int remainingVO = listSize%100; 
        if(remainingVO > 0)
         modelMappingListVOArr = new ModelMappingListVO[arrCount+1];
        else
            modelMappingListVOArr = new ModelMappingListVO[arrCount];
        for(int arrIndex =0; arrIndex < arrCount; arrIndex++){
            
            ModelMappingListVO splitListVO = new ModelMappingListVO();
            ArrayList<ModelMappingVO> splitArrList = new ArrayList<ModelMappingVO>();
            for(int count = 0; count < 100; count++)
                splitArrList.add(modelMappingListVO.getModelMappingList().get(arrIndex*100+count));
            splitListVO.setModelMappingList(splitArrList);
            modelMappingListVOArr[arrIndex] = splitListVO;
        }
        if(remainingVO > 0){
                ModelMappingListVO splitListVO = new ModelMappingListVO();
                ArrayList<ModelMappingVO> splitArrList = new ArrayList<ModelMappingVO>();
                for(int count = 0; count < remainingVO; count++)
                    splitArrList.add(modelMappingListVO.getModelMappingList().get(arrCount*100+count));
                splitListVO.setModelMappingList(splitArrList);
                modelMappingListVOArr[arrCount] = splitListVO;
        }
    } else {
        modelMappingListVOArr = new ModelMappingListVO[1];
        modelMappingListVOArr[0] = modelMappingListVO;
    }
    return modelMappingListVOArr;
}
}
