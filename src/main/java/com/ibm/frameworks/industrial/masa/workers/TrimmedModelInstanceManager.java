/*
 * Rebuilds and reads the per-adapter model instance tables. importModelInstances clears five
 * tables named after the adapter ID and runs create commands for them. It then resolves the
 * adapter's trimmed path, has GWSWorker query the model instances that path describes, and walks
 * the returned instance trees recursively into model instance, trimmed instance and
 * unit-conversion lists plus a map of class information. Each list is written in batches of at
 * most 100 rows before the unit-conversion list is pushed to the cache. viewModelInstances reads
 * the stored trimmed instances back. The lists and the class map are created by the import method
 * and filled in place by the private parse helpers, which share no static state besides the
 * logger.
 */
package com.ibm.frameworks.industrial.masa.workers;

import com.ibm.DAFIdentifiers.ResourceID;
import com.ibm.exception.CommandException;
import com.ibm.exception.InvalidRequestException;
import com.ibm.exception.TransientException;
import com.ibm.frameworks.industrial.maa.vo.AdapterInstanceVO;
import com.ibm.frameworks.industrial.maa.vo.ClassMetadataListVO;
import com.ibm.frameworks.industrial.maa.vo.ClassMetadataVO;
import com.ibm.frameworks.industrial.maa.vo.ClassPropertiesListVO;
import com.ibm.frameworks.industrial.maa.vo.ClassPropertiesVO;
import com.ibm.frameworks.industrial.maa.vo.ModelInstanceListVO;
import com.ibm.frameworks.industrial.maa.vo.ModelInstanceVO;
import com.ibm.frameworks.industrial.maa.vo.PropertiesMetadataListVO;
import com.ibm.frameworks.industrial.maa.vo.PropertiesMetadataVO;
import com.ibm.frameworks.industrial.maa.vo.TrimmedModelInstanceListVO;
import com.ibm.frameworks.industrial.maa.vo.TrimmedModelInstanceVO;
import com.ibm.frameworks.industrial.maa.vo.TrimmedPathVO;
import com.ibm.frameworks.industrial.maa.vo.UOMConvSpecificationListVO;
import com.ibm.frameworks.industrial.maa.vo.UOMConvSpecificationVO;
import com.ibm.frameworks.industrial.masa.dao.DeleteTableCommand;
import com.ibm.frameworks.industrial.masa.dao.adapterinstance.AdapterInstanceListCommand;
import com.ibm.frameworks.industrial.masa.dao.classmetadata.ClassMetadataCreateCommand;
import com.ibm.frameworks.industrial.masa.dao.classmetadata.ClassMetadataUpdateCommand;
import com.ibm.frameworks.industrial.masa.dao.classproperties.ClassPropertiesCreateCommand;
import com.ibm.frameworks.industrial.masa.dao.classproperties.ClassPropertiesUpdateCommand;
import com.ibm.frameworks.industrial.masa.dao.modelinstance.ModelInstanceCreateCommand;
import com.ibm.frameworks.industrial.masa.dao.modelinstance.ModelInstanceListCommand;
import com.ibm.frameworks.industrial.masa.dao.modelinstance.ModelInstanceUpdateCommand;
import com.ibm.frameworks.industrial.masa.dao.modelinstancedetails.ModelInstanceDetailsCreateCommand;
import com.ibm.frameworks.industrial.masa.dao.modelinstancedetails.ModelInstanceDetailsUpdateCommand;
import com.ibm.frameworks.industrial.masa.dao.propertiesmetadata.PropertiesMetadataCreateCommand;
import com.ibm.frameworks.industrial.masa.dao.propertiesmetadata.PropertiesMetadataUpdateCommand;
import com.ibm.frameworks.industrial.masa.workers.trimmedpath.ClassInformationDtoParser;
import com.ibm.frameworks.industrial.masa.workers.trimmedpath.GWSWorker;
import com.ibm.frameworks.industrial.servicefactory.JndiServiceFactory;
import com.ibm.gs.util.dto.AssociatedInstanceDetail;
import com.ibm.gs.util.dto.InstanceDetail;
import com.ibm.gs.util.dto.QueryResponse;
import com.ibm.iif.ims.adapt.config.RsmConfig;
import com.ibm.iif.ims.adapt.rsm.RsmAccess;
import com.ibm.iif.ims.adapt.rsm.dto.ClassInformationDto;

import java.io.IOException;
import java.sql.Connection;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.logging.Logger;

/**
 * getDbConnection and getListResults are called unqualified from static methods with no static
 * imports, so they come from ManagerBase or its ancestors.
 */
public class TrimmedModelInstanceManager extends ManagerBase {

	private static final String copyWriteStmt = "/** \n\t * " +
            "(C)Copyright Example Holdings 2004, 2003 \n\t * " +
            "ALL RIGHTS RESERVED \n\t */";

	/**
	 * A reference to a Logger object that this class uses for logging purposes
	 */
	protected static Logger m_log = Logger.getLogger(TrimmedModelInstanceManager.class.getName());
	
	/* (non-Javadoc)
	 * Imports the modelInstance list for a specific adapter instance from the trimmed path xml file
	 * @param String adapterID
	 * @return boolean true on success
	 * @throws CommandException , IOException
	 */
	public synchronized static boolean importModelInstances(String adapterID)
	throws IOException, CommandException {
		// status is only ever set to true before a return; every failure leaves by throwing
		// instead, so this method never returns false.
		boolean status = false;
		// These containers start empty and are filled in place by parseQueryResponse; classInfo
		// maps a class URI to its details, so each class is fetched from RSM at most once per
		// import.
		TrimmedModelInstanceListVO trimmedModelInstanceListVO = new TrimmedModelInstanceListVO();
		UOMConvSpecificationListVO uomConvSpecificationListVO = new UOMConvSpecificationListVO();
		ModelInstanceListVO  modelInstanceListVO = new ModelInstanceListVO();
		HashMap<String, ClassInformationDto> classInfo = new HashMap<String, ClassInformationDto>();
		Connection conn = null;
	    AdapterInstanceVO adapterInstanceVO = null;
	    // The five table names are a fixed prefix plus the raw adapter ID, so an adapterID of "42"
	    // gives MODEL_INSTANCE_42, MODEL_DETAILS_42 and so on; only the delete commands take these
	    // names, while the create and update commands receive adapterID through setProperty.
	    String modelInstanceTableName = "MODEL_INSTANCE_"+adapterID;
	    String modelDetailsTableName = "MODEL_DETAILS_"+adapterID;
	    String classMetadataTableName = "CLASS_METADATA_"+adapterID;
	    String propertiesMetadataTableName = "PROPERTIES_METADATA_"+adapterID;
	    String classPropertiesTableName = "CLASS_PROPERTIES_"+adapterID;
	    
	    try {	    	
	    	// The one connection is shared by every command below and is released in the finally
	    	// block on every exit, including the early successful returns.
	    	conn = getDbConnection();
	    	
	    	/*Delete all the 5 tables*/	    	
	    	/*Delete MODEL_INSTANCE_*/
	    	try{
		    	// Each delete sits in its own try so a failure on one table does not stop the
		    	// others; a CommandException is ignored and any other exception is only printed,
		    	// so the import always goes on to the create step.
		    	DeleteTableCommand command = new DeleteTableCommand(modelInstanceTableName);
		    	command.setConnection(conn);
				command.execute();
	    	}catch(CommandException cex){
	    		
	    	}
	    	catch(Exception e){
	    		e.printStackTrace();
	    	}
	    	/*Delete MODEL_DETAILS_*/
	    	try{
		    	DeleteTableCommand command = new DeleteTableCommand(modelDetailsTableName);
		    	command.setConnection(conn);
				command.execute(); 
	    	}catch(CommandException cex){
	    		
	    	}
	    	catch(Exception e){
	    		e.printStackTrace();
	    	}
	    	/*Delete CLASS_METADATA_*/
	    	try{
		    	DeleteTableCommand command = new DeleteTableCommand(classMetadataTableName);
		    	command.setConnection(conn);
				command.execute();
	    	}catch(CommandException cex){
	    		
	    	}
	    	catch(Exception e){
	    		e.printStackTrace();
	    	}
	    	/*Delete PROPERTIES_METADATA_*/
	    	try{
		    	DeleteTableCommand command = new DeleteTableCommand(propertiesMetadataTableName);
		    	command.setConnection(conn);
				command.execute();
	    	}catch(CommandException cex){
	    		
	    	}
	    	catch(Exception e){
	    		e.printStackTrace();
	    	}
	    	/*Delete CLASS_PROPERTIES_*/
	    	try{
		    	DeleteTableCommand command = new DeleteTableCommand(classPropertiesTableName);
		    	command.setConnection(conn);
				command.execute();
	    	}catch(CommandException cex){
	    		
	    	}
	    	catch(Exception e){
	    		e.printStackTrace();
	    	}
	    	System.out.println("ImportModelInstances DeleteTable done:");
	    	
	    	/*ModelInstanceCreateCommand - MODEL_INSTANCE_*/			
	    	ModelInstanceCreateCommand command = new ModelInstanceCreateCommand();
			// Every command in this method follows the same sequence: setConnection, setProperty
			// with the adapter ID, updateStatement, then execute.
			command.setConnection(conn);
			command.setProperty(adapterID);
			command.updateStatement();
			command.execute();
			
			/*ModelInstanceDetailsCreateCommand - MODEL_DETAILS_*/
			ModelInstanceDetailsCreateCommand command1 = new ModelInstanceDetailsCreateCommand();
			command1.setConnection(conn);
			command1.setProperty(adapterID);
			command1.updateStatement();
			command1.execute();
			
			/*ClassMetadataCreateCommand - CLASS_METADATA_*/
			ClassMetadataCreateCommand command2 = new ClassMetadataCreateCommand();
			command2.setConnection(conn);
			command2.setProperty(adapterID);
			command2.updateStatement();
			command2.execute();
			
			/*ClassPropertiesCreateCommand - CLASS PROPERTIES_*/
			ClassPropertiesCreateCommand command3 = new ClassPropertiesCreateCommand();
			command3.setConnection(conn);
			command3.setProperty(adapterID);
			command3.updateStatement();
			command3.execute();
			
			/*PropertiesMetadataCreateCommand - PROPERTIES_METADATA_*/
			PropertiesMetadataCreateCommand command4 = new PropertiesMetadataCreateCommand();
			command4.setConnection(conn);
			command4.setProperty(adapterID);
			command4.updateStatement();
			command4.execute();
			
			System.out.println("ImportModelInstances CreateTable done:");
			
			/* Get the trimmed Path Name for the adapter ID*/
			AdapterInstanceListCommand listCommand = new AdapterInstanceListCommand();
			// Only the first element of the result collection is used if several adapter instances
			// match the ID.
			listCommand.findAllKeysByAdapterID(adapterID);
			Collection coll = getListResults(listCommand, conn);
			if(coll != null && coll.size() > 0) 
				adapterInstanceVO = (AdapterInstanceVO)(coll.toArray())[0];
			
			// No adapter instance or a null trimmed path name stops the import with a
			// CommandException, after the tables have already been recreated empty.
			if(adapterInstanceVO == null)
				throw new CommandException("ImportModelInstances: no adapter instance " + adapterID);
			String trimmedPathName = adapterInstanceVO.getTrimmedPathName();	
			// A trimmed path name is needed to load the XML document below, so a missing one stops
			// the import here.
			if(trimmedPathName==null){
				System.out.println("ImportModelInstances: trimmedPathName of the adapter " + adapterID + " is null");
				throw new CommandException("ImportModelInstances: trimmedPathName of the adapter " + adapterID + " is null");
			}
			
			System.out.println("ImportModelInstances from trimmed Path Start");		
			/*Loads the trimmed path and queries the model instances it describes*/
			TrimmedPathVO trimmedPathVO = TrimmedPathManager.getTrimmedPath(trimmedPathName);
			GWSWorker gwsWorker = new GWSWorker();
			QueryResponse[] queryResponse = gwsWorker.loadModelInstances(trimmedPathVO.getTrimmedPathXMLDocument());
			HashMap<String, String> namingProperties = gwsWorker.getNamingProperties();
			HashMap<String, String> mappingProperties = gwsWorker.getMappingProperties();
			
			/*Parse the Response to List VO's and Maps*/
			parseQueryResponse(trimmedModelInstanceListVO, modelInstanceListVO, uomConvSpecificationListVO, queryResponse, classInfo, namingProperties, mappingProperties);
			System.out.println("ImportModelInstances from trimmed Path Done");
			
			// No measurement-value leaves means nothing to store, so the method reports success
			// and returns with the tables created but empty and the cache left untouched.
			if(trimmedModelInstanceListVO == null || trimmedModelInstanceListVO.getTrimmedModelInstanceList() == null ||
					! (trimmedModelInstanceListVO.getTrimmedModelInstanceList().size()>0)){		
				System.out.println("ImportModelInstances No Items imported ,Please check the TrimmedPath xml file:");
				m_log.warning("ImportModelInstances No Items imported ,Please check the TrimmedPath xml file:");
				status = true;
				return status;
			}
					
			/*ModelInstanceUpdateCommand - MODEL_INSTANCE_*/
			if(trimmedModelInstanceListVO.getTrimmedModelInstanceList().size() > 100){
				System.out.println("Oracle issue Rows more than 100");
				TrimmedModelInstanceListVO[] splitedVO = splitTrimmedModelInstanceVO(trimmedModelInstanceListVO);
				for (int arrIndex = 0; arrIndex < splitedVO.length; arrIndex++) {
					ModelInstanceUpdateCommand upCommand = new ModelInstanceUpdateCommand();
					upCommand.setConnection(conn);
					upCommand.setProperty(adapterID);
					upCommand.updateStatement(splitedVO[arrIndex]);
					upCommand.execute();
				}
			}else{
				ModelInstanceUpdateCommand upCommand = new ModelInstanceUpdateCommand();
				upCommand.setConnection(conn);
				upCommand.setProperty(adapterID);
				upCommand.updateStatement(trimmedModelInstanceListVO);
				upCommand.execute();
			}
			System.out.println("ImportModelInstances UpdateTable Start");
			
			/*ModelInstancDetailsUpdateCommand - MODEL_DETAILS_*/
			if(modelInstanceListVO.getModelInstanceVO().size() > 100){
				ModelInstanceListVO[] splitedModelInstanceVO = splitModelInstanceListVO(modelInstanceListVO);
				for (int arrIndex = 0; arrIndex < splitedModelInstanceVO.length; arrIndex++) {
					ModelInstanceDetailsUpdateCommand upCommand1 = new ModelInstanceDetailsUpdateCommand();
					upCommand1.setConnection(conn);
					upCommand1.setProperty(adapterID);
					upCommand1.updateStatement(splitedModelInstanceVO[arrIndex]);
					upCommand1.execute();
				}
			}
			else{
				ModelInstanceDetailsUpdateCommand upCommand1 = new ModelInstanceDetailsUpdateCommand();
				upCommand1.setConnection(conn);
				upCommand1.setProperty(adapterID);
				upCommand1.updateStatement(modelInstanceListVO);
				upCommand1.execute();
			}
			
			/*parser class Information*/
			ClassInformationDtoParser classInformationDtoParser = new ClassInformationDtoParser();
			classInformationDtoParser.parseClassInformationDto(classInfo);
			
			/*ClassMetadataUpdateCommand - CLASS_METADATA*/
			if(classInformationDtoParser.getClassMetadataListVO() ==null || classInformationDtoParser.getClassMetadataListVO().getClassMetadataList() == null || ! (classInformationDtoParser.getClassMetadataListVO().getClassMetadataList().size()>0)){
				System.out.println("ImportModelInstances ClassMetadataListVO is null");	
				m_log.warning("ImportModelInstances ClassMetadataListVO is null");
				status = true;
				return status;
			}else if(classInformationDtoParser.getClassMetadataListVO().getClassMetadataList().size() > 100){
				ClassMetadataListVO[] splitedClassMetadataListVO = splitClassMetadataListVO(classInformationDtoParser.getClassMetadataListVO());
				for (int arrIndex = 0; arrIndex < splitedClassMetadataListVO.length; arrIndex++) {
					ClassMetadataUpdateCommand upCommand2 = new ClassMetadataUpdateCommand();
					upCommand2.setConnection(conn);
					upCommand2.setProperty(adapterID);
					upCommand2.updateStatement(splitedClassMetadataListVO[arrIndex]);
					upCommand2.execute();
				}
			}
			else{
				ClassMetadataUpdateCommand upCommand2 = new ClassMetadataUpdateCommand();
				upCommand2.setConnection(conn);
				upCommand2.setProperty(adapterID);
				upCommand2.updateStatement(classInformationDtoParser.getClassMetadataListVO());
				upCommand2.execute();
			}
			
			/*PropertiesMetadataUpdateCommand - PROPERTIES_METADATA*/
			if(classInformationDtoParser.getPropertiesMetadataListVO() ==null || classInformationDtoParser.getPropertiesMetadataListVO().getPropertiesMetadataList() == null || ! (classInformationDtoParser.getPropertiesMetadataListVO().getPropertiesMetadataList().size()>0)){
				System.out.println("ImportModelInstances PropertiesMetadataListVO is null");
				m_log.warning("ImportModelInstances PropertiesMetadataListVO is null");
				status = true;
				return status;
			}else if(classInformationDtoParser.getPropertiesMetadataListVO().getPropertiesMetadataList().size() > 100){
				PropertiesMetadataListVO[] splitedPropertiesMetadataListVO = splitPropertiesMetadataListVO(classInformationDtoParser.getPropertiesMetadataListVO());
				for (int arrIndex = 0; arrIndex < splitedPropertiesMetadataListVO.length; arrIndex++) {
					PropertiesMetadataUpdateCommand upCommand3 = new PropertiesMetadataUpdateCommand();
					upCommand3.setConnection(conn);
					upCommand3.setProperty(adapterID);
					upCommand3.updateStatement(splitedPropertiesMetadataListVO[arrIndex]);
					upCommand3.execute();
				}
			}
			else{
				PropertiesMetadataUpdateCommand upCommand3 = new PropertiesMetadataUpdateCommand();
				upCommand3.setConnection(conn);
				upCommand3.setProperty(adapterID);
				upCommand3.updateStatement(classInformationDtoParser.getPropertiesMetadataListVO());
				upCommand3.execute();
			}
			
			/*ClassPropertiesUpdateCommand - CLASS_PROPERTIES*/
			if(classInformationDtoParser.getClassPropertiesListVO() == null || classInformationDtoParser.getClassPropertiesListVO().getClassPropertiesList() == null || ! (classInformationDtoParser.getClassPropertiesListVO().getClassPropertiesList().size()>0)){
				System.out.println("ImportModelInstances ClassPropertiesListVO is null");	
				m_log.warning("ImportModelInstances ClassPropertiesListVO is null");
				status = true;
				return status;
			}else if(classInformationDtoParser.getClassPropertiesListVO().getClassPropertiesList().size() > 100){
				ClassPropertiesListVO[] splitedClassPropertiesListVO = splitClassPropertiesListVO(classInformationDtoParser.getClassPropertiesListVO());
				for (int arrIndex = 0; arrIndex < splitedClassPropertiesListVO.length; arrIndex++) {
					ClassPropertiesUpdateCommand upCommand4 = new ClassPropertiesUpdateCommand();
					upCommand4.setConnection(conn);
					upCommand4.setProperty(adapterID);
					upCommand4.updateStatement(splitedClassPropertiesListVO[arrIndex]);
					upCommand4.execute();
				}
			}
			else{
				ClassPropertiesUpdateCommand upCommand4 = new ClassPropertiesUpdateCommand();
				upCommand4.setConnection(conn);
				upCommand4.setProperty(adapterID);
				upCommand4.updateStatement(classInformationDtoParser.getClassPropertiesListVO());
				upCommand4.execute();
			}
			
			// The cache key is the adapter ID parsed as a long; a non-numeric ID throws
			// NumberFormatException here, after all tables are written, and the general catch
			// below turns it into a CommandException.
			new MASACacheClient().updateCache(Long.parseLong(adapterID), uomConvSpecificationListVO);
			System.out.println("ImportModelInstances UpdateTable Done");
			
		}catch (CommandException cex) {
			// CommandExceptions are logged and rethrown unchanged so callers see the original
			// failure.
			cex.printStackTrace();
			m_log.severe("importModelInstances:" + cex.getLocalizedMessage());
			throw cex;
		}
		catch (Exception e) {
			// Every other exception, including IOException and runtime errors, is rethrown as a
			// CommandException carrying only the original message, not the cause.
			e.printStackTrace();
			System.out.println("importModelInstances:" + e.getMessage());
			throw new CommandException("importModelInstances:"+e.getMessage());
		}finally{
			// Runs on success, early return and exception alike, so the connection never outlives
			// the call.
			if(conn != null)
			    JndiServiceFactory.getSingleton().closeConnection(conn);
		}
		status = true;
		return status;
	}

	/* (non-Javadoc)
	 * Views the trimmed model instance list stored for a specific adapter instance
	 * @param String adapterID
	 * @return TrimmedModelInstanceListVO, or null if nothing is stored
	 * @throws CommandException
	 */
	public static TrimmedModelInstanceListVO viewModelInstances(String adapterID)
			throws CommandException {
		// Unlike the import, this method is not synchronized, so it can run while an import is
		// rewriting the same tables.
		Connection conn = null;
		TrimmedModelInstanceListVO trimmedModelInstanceListVO = null;
		try {
			conn = getDbConnection();
			
			// The list command is only given the adapter ID; getListResults supplies the
			// connection and runs the query.
			ModelInstanceListCommand command = new ModelInstanceListCommand();
			command.setProperty(adapterID);
			Collection coll = getListResults(command, conn);
			// An empty or null result leaves the return value null rather than an empty list, so
			// callers must check for null.
			if(coll != null && coll.size() > 0){
				// The cast assumes getListResults returned an ArrayList of TrimmedModelInstanceVO;
				// any other collection type fails with a ClassCastException, which the general
				// catch turns into a CommandException.
				ArrayList<TrimmedModelInstanceVO> list = (ArrayList<TrimmedModelInstanceVO>) coll;
				trimmedModelInstanceListVO  = new TrimmedModelInstanceListVO();
				trimmedModelInstanceListVO.setTrimmedModelInstanceList(list);
			}
			
		}catch (CommandException cex) {
			// CommandExceptions are logged and rethrown as they are; other exceptions are wrapped
			// below with only their message.
			m_log.severe("viewModelInstances"+ cex.getLocalizedMessage());
			throw cex;
		}
		catch (Exception e) {
			System.out.println("viewModelInstances"+ e.getMessage());
			throw new CommandException("viewModelInstances:"+e.getMessage());
		}finally{
			if(conn != null)
			    JndiServiceFactory.getSingleton().closeConnection(conn);
		}
		return trimmedModelInstanceListVO;
	}
	
	/* (non-Javadoc)
	 * Parse the Query Response and prepare trimmedModelInstanceListVO, ModelInstanceListVO, ClassInformationDto
	 * @param TrimmedModelInstanceListVO trimmedModelInstanceListVO , ModelInstanceListVO modelInstanceListVO , UOMConvSpecificationListVO uomConvSpecificationListVO
	 * QueryResponse[] queryResponses , HashMap classInfo , HashMap namingProperties , HashMap mappingProperties
	 * @return void
	 * @throws TransientException, InvalidRequestException
	 */
	private static void parseQueryResponse(TrimmedModelInstanceListVO trimmedModelInstanceListVO, ModelInstanceListVO modelInstanceListVO, UOMConvSpecificationListVO uomConvSpecificationListVO, QueryResponse[] queryResponses, HashMap<String, ClassInformationDto> classInfo, HashMap<String, String> namingProperties, HashMap<String, String> mappingProperties) throws TransientException, InvalidRequestException {		
		// Each response is handled independently, so a failed query does not stop later responses
		// from being parsed.
		for(int i=0; i<queryResponses.length; i++){
			QueryResponse queryResponse = queryResponses[i];
			// A failure is only logged when the response has no instances, is marked unsuccessful
			// and carries a fault; processing still continues with the next response.
			if(queryResponse.getInstances() == null && !queryResponse.isSuccess() && queryResponse.getGenericServiceFault()!=null){
				System.out.println("parseQueryResponse ErrorCode: "+queryResponse.getGenericServiceFault().getErrorCode() + " LocalizedMessage: "+queryResponse.getGenericServiceFault().getLocalizedMessage());
				m_log.severe("parseQueryResponse ErrorCode: "+queryResponse.getGenericServiceFault().getErrorCode() + " LocalizedMessage: "+queryResponse.getGenericServiceFault().getLocalizedMessage());
			}
			// Responses without instances contribute nothing; each top-level instance starts a
			// recursive walk with no parent ID and no parent path.
			InstanceDetail[] instances = queryResponse.getInstances();
			if (instances != null) {
				for (int j = 0; j < instances.length; j++) {
					InstanceDetail instance = instances[j];
					parseInstanceDetails(null, null, instance, trimmedModelInstanceListVO, modelInstanceListVO, uomConvSpecificationListVO, classInfo, namingProperties, mappingProperties);					
				}
			}
		}
	}

	/* (non-Javadoc)
	 * Parse the Instance Details and prepare trimmedModelInstanceListVO, ModelInstanceListVO, ClassInformationDto
	 * @param String parentResourceID, String parentHierarchy, InstanceDetail InstanceDetail , TrimmedModelInstanceListVO trimmedModelInstanceListVO
	 * ModelInstanceListVO ModelInstanceListVO , UOMConvSpecificationListVO uomConvSpecificationListVO , HashMap classInfo
	 * HashMap namingProperties , HashMap mappingProperties
	 * @return void
	 * @throws TransientException, InvalidRequestException
	 */
	private static void parseInstanceDetails(String parentResourceID, String parentHierarchy, InstanceDetail instance, TrimmedModelInstanceListVO trimmedModelInstanceListVO, ModelInstanceListVO modelInstanceListVO, UOMConvSpecificationListVO uomConvSpecificationListVO, HashMap<String, ClassInformationDto> classInfo, HashMap<String, String> namingProperties, HashMap<String, String> mappingProperties) throws TransientException, InvalidRequestException{
		// Each call records one node in modelInstanceListVO and, for measurement-value types, one
		// trimmed leaf, then recurses into associated instances for every other type.
		ModelInstanceVO modelInstanceVO = new ModelInstanceVO();
		AssociatedInstanceDetail associations = instance.getAssociations();	
		// The type property holds the class URI, which is used both as the key into
		// namingProperties, mappingProperties and classInfo and to compute the type resource ID.
		String type = instance.getPropertyValue(RsmConfig.getRsmProperty("type"));
		String namePropertyKey = null;
		// The display name comes from a per-type property named in namingProperties when one is
		// configured for this type, otherwise from the RSM default name property.
		if(namingProperties != null ){
			namePropertyKey = namingProperties.get(type);
		}
		if(namePropertyKey == null){
			namePropertyKey = RsmConfig.getRsmProperty("name");
		}
		String nameProperty = instance.getPropertyValue(namePropertyKey);
		String hierarchy;

		// The path is built by joining names with slashes down the tree; for example a root named
		// Plant, a child Pump1 and a leaf Temp give Plant, Plant/Pump1 and Plant/Pump1/Temp.
		if (parentHierarchy != null) {
			hierarchy = parentHierarchy + "/" + nameProperty;
		} else {
			hierarchy = nameProperty;
		}

		String uri = instance.getPropertyValue(RsmConfig.getRsmProperty("uri"));			

		// fetch class information for types not seen yet
		if(!classInfo.containsKey(type)){
			getSpecificClassProperties(type, classInfo);
		}

		String description = instance.getPropertyValue(RsmConfig.getRsmProperty("description"));		

		// Both IDs use the same four-part format from getResourceID; the instance ID is computed
		// from its uri property and the type ID from its class URI.
		String resourceID = getResourceID(uri);		
		String typeResourceID = getResourceID(type);

		modelInstanceVO.setPathName(hierarchy);
		modelInstanceVO.setDescription(description);
		modelInstanceVO.setLabel(nameProperty);
		modelInstanceVO.setResourceID(resourceID);
		modelInstanceVO.setTypeResourceID(typeResourceID);
		// parentResourceID is null for top-level instances and otherwise the resourceID of the
		// instance whose associations led here.
		modelInstanceVO.setParentResourceID(parentResourceID);
		// Every node, leaf or not, is added here, which is why the details table can hold more
		// rows than the trimmed instance table.
		modelInstanceListVO.addModelInstanceVO(modelInstanceVO);
		
		// The comparison with the configured measurement-value class ignores case; any other type
		// is treated as a container whose associated instances are walked with this node's ID and
		// path as their parent.
		if (!type.equalsIgnoreCase(RsmConfig.getRsmProperty("measurementValueClass"))){
			InstanceDetail[] instances = associations.getAssociatedInstances();
			for (int i=0;i<instances.length;i++) {
				InstanceDetail childInstance = instances[i];
				parseInstanceDetails(resourceID, hierarchy, childInstance, trimmedModelInstanceListVO, modelInstanceListVO, uomConvSpecificationListVO, classInfo, namingProperties, mappingProperties);
			}			
		} else {
			// For a leaf, the stored name is the value of the property named in mappingProperties
			// for this type when that key is configured and the property has a value; otherwise
			// the display name is used.
			String mappingProperty = null;
			if(mappingProperties != null ){
				String mappingPropertyKey = mappingProperties.get(type);
				if(mappingPropertyKey != null)
				mappingProperty = instance.getPropertyValue(mappingPropertyKey);
			}
			TrimmedModelInstanceVO trimmedModelInstanceVO = new TrimmedModelInstanceVO();
			trimmedModelInstanceVO.setPath(hierarchy);
			trimmedModelInstanceVO.setResourceID(resourceID);
			if(mappingProperty == null){
				trimmedModelInstanceVO.setName(nameProperty);
			}else{
				trimmedModelInstanceVO.setName(mappingProperty);
			}
			trimmedModelInstanceListVO.addTrimmedModelInstanceVO(trimmedModelInstanceVO);
			
			// A unit-conversion entry is added only when at least one of the two backend values is
			// present, and it is keyed by the leaf's resource ID; these entries feed the cache
			// update at the end of the import.
			String uibFromBackendValue = instance.getPropertyValue(RsmConfig.getRsmProperty("uibFromBackendValue"));
			String uibToBackendValue = instance.getPropertyValue(RsmConfig.getRsmProperty("uibToBackendValue"));
			if (uibFromBackendValue != null || uibToBackendValue != null) {
				UOMConvSpecificationVO uomConvSpecificationVO = new UOMConvSpecificationVO();
				uomConvSpecificationVO.setResourceID(resourceID);
				uomConvSpecificationVO.setUibFromBackendValue(uibFromBackendValue);
				uomConvSpecificationVO.setUibToBackendValue(uibToBackendValue);
				uomConvSpecificationListVO.addUOMConvSpecificationVO(uomConvSpecificationVO);
			}
			// Leaves have no children to walk, so the method ends here for them.
			return;
		}
	}

	/**
	 * @return the copyrite statement
	 */
	public static String getCopyWriteStmt() {
		// Returns the fixed statement held in copyWriteStmt.
		return copyWriteStmt;
	}
	
	/* (non-Javadoc)
	 * Fetches the class details of the given class and of its super classes into classInfo
	 * @param String classURI , HashMap classInfo
	 * @return void
	 * @throws TransientException, InvalidRequestException
	 */
	private static void getSpecificClassProperties(String classURI, HashMap<String, ClassInformationDto> classInfo) throws TransientException, InvalidRequestException {		
		// A new RsmAccess is made per call; the requested class is always fetched and stored, even
		// if it is already in the map, while super classes are fetched only if not already
		// present.
		RsmAccess rsmAccess = new RsmAccess();
		ClassInformationDto classInformationDto = rsmAccess.getClassDetails(classURI);
		classInfo.put(classURI, classInformationDto);
		// Storing the super classes too gives the class information parser the inherited classes
		// of every type seen, and lets later types that share a super class skip that lookup.
		String[] uris = rsmAccess.getSuperClassResourceIDs(classURI);
		if(uris != null){
			for(int i=0;i<uris.length;i++){
				if(! classInfo.containsKey(uris[i])){
					classInformationDto = rsmAccess.getClassDetails(uris[i]);
					classInfo.put(uris[i], classInformationDto);
				}
			}
		}
	}


	/* (non-Javadoc)
	 * Find the resourceID for the given class URI
	 * @param String classURI
	 * @return String resourceID
	 * @throws TransientException, InvalidRequestException
	 */
	private static String getResourceID(String classURI) throws TransientException, InvalidRequestException {		
		// The RSM resource ID of the given URI is turned into a string key used as the database
		// resource ID.
		RsmAccess rsmAccess = new RsmAccess();
		ResourceID resourceID = rsmAccess.getClassResourceID(classURI); 
		// The four numeric parts are joined in the order container high, container low, fragment
		// high, fragment low, separated by underscores, so parts 1, 2, 3 and 4 give "1_2_3_4".
		StringBuffer buff = new StringBuffer();
		buff.append(resourceID.getContainer().getHigh());
		buff.append("_");
		buff.append(resourceID.getContainer().getLow());
		buff.append("_");
		buff.append(resourceID.getFragment().getHigh());
		buff.append("_");
		buff.append(resourceID.getFragment().getLow());
		return buff.toString(); 
	}
	
	/**
	 * Generates the TrimmedModelInstanceList array
	 * @param TrimmedModelInstanceListVO trimmedModelInstanceListVO
	 * @return
	 */
	private static TrimmedModelInstanceListVO[] splitTrimmedModelInstanceVO(TrimmedModelInstanceListVO trimmedModelInstanceListVO){
		// Chunks are taken in iteration order so the batches keep the original list order.
		System.out.println("Spliting Model Instance");
		TrimmedModelInstanceListVO[] trimmedModelInstanceListVOArr = null;
		int listSize = trimmedModelInstanceListVO.getTrimmedModelInstanceList().size();
		if(listSize > 100){
			// arrCount full chunks of 100 plus one extra chunk for any remainder; for 250 entries
			// arrCount is 2 and remainingVO is 50, giving an array of three lists of 100, 100 and
			// 50, while 300 entries give exactly three lists of 100.
			int arrCount = listSize / 100;
			int remainingVO = listSize % 100;
			if(remainingVO >0){
				trimmedModelInstanceListVOArr = new TrimmedModelInstanceListVO[arrCount+1];
			}else{
				trimmedModelInstanceListVOArr = new TrimmedModelInstanceListVO[arrCount];
			}
			// One iterator is shared across all chunks so each entry lands in exactly one batch;
			// the hasNext checks stop a chunk early if the list runs out.
			Iterator<TrimmedModelInstanceVO> itr = trimmedModelInstanceListVO.getTrimmedModelInstanceList().iterator();
			for(int arrIndex=0;arrIndex<arrCount;arrIndex++){
				TrimmedModelInstanceListVO splitTrimmedInstance = new TrimmedModelInstanceListVO();
				for(int count=0;count<100 && itr.hasNext();count++){
					splitTrimmedInstance.addTrimmedModelInstanceVO(itr.next());
				}
				trimmedModelInstanceListVOArr[arrIndex] = splitTrimmedInstance;				
			}
			if(remainingVO >0){
				TrimmedModelInstanceListVO splitTrimmedInstance = new TrimmedModelInstanceListVO();
				for(int count=0;count<remainingVO && itr.hasNext();count++){
					splitTrimmedInstance.addTrimmedModelInstanceVO(itr.next());
				}
				trimmedModelInstanceListVOArr[arrCount] = splitTrimmedInstance;
			}
			return trimmedModelInstanceListVOArr;
		}
		// For 100 entries or fewer the input object itself is wrapped as the only element, not a
		// copy.
		trimmedModelInstanceListVOArr = new TrimmedModelInstanceListVO[1];
		trimmedModelInstanceListVOArr[0] = trimmedModelInstanceListVO;
		return trimmedModelInstanceListVOArr;
	}
	
	/**
	 * Generates the ModelInstanceList array
	 * @param ModelInstanceListVO modelInstanceListVO
	 * @return
	 */
	private static ModelInstanceListVO[] splitModelInstanceListVO(ModelInstanceListVO modelInstanceListVO){
		// Same chunking as splitTrimmedModelInstanceVO, applied to model instance nodes: 100 per
		// chunk plus a final partial chunk for any remainder.
		ModelInstanceListVO[] modelInstanceListVOArr = null;
		int listSize = modelInstanceListVO.getModelInstanceVO().size();
		if(listSize > 100){
			int arrCount = listSize / 100;
			int remainingVO = listSize % 100;
			if(remainingVO >0){
				modelInstanceListVOArr = new ModelInstanceListVO[arrCount+1];
			}else{
				modelInstanceListVOArr = new ModelInstanceListVO[arrCount];
			}
			// A single iterator walks the whole list across all chunks, so order is preserved and
			// no entry is repeated.
			Iterator<ModelInstanceVO> itr = modelInstanceListVO.getModelInstanceVO().iterator();
			for(int arrIndex=0;arrIndex<arrCount;arrIndex++){
				ModelInstanceListVO splitModelInstance = new ModelInstanceListVO();
				for(int count=0;count<100 && itr.hasNext();count++){
					splitModelInstance.addModelInstanceVO(itr.next());
				}
				modelInstanceListVOArr[arrIndex] = splitModelInstance;				
			}
			if(remainingVO >0){
				ModelInstanceListVO splitModelInstance = new ModelInstanceListVO();
				for(int count=0;count<remainingVO && itr.hasNext();count++){
					splitModelInstance.addModelInstanceVO(itr.next());
				}
				modelInstanceListVOArr[arrCount] = splitModelInstance;
			}
			return modelInstanceListVOArr;
		}
		// For 100 entries or fewer the original list object is returned as the only element.
		modelInstanceListVOArr = new ModelInstanceListVO[1];
		modelInstanceListVOArr[0] = modelInstanceListVO;
		return modelInstanceListVOArr;
	}
	
	/**
	 * Generates the ClassMetadataList array
	 * @param classMetadataListVO
	 * @return
	 */
	private static ClassMetadataListVO[] splitClassMetadataListVO(ClassMetadataListVO classMetadataListVO){
		// Unlike the two iterator-based splits, this one copies by index, so chunk k holds entries
		// k*100 through k*100+99.
		ClassMetadataListVO[] classMetadataListVOArr = null;
		int listSize = classMetadataListVO.getClassMetadataList().size();
		if(listSize > 100){
			int arrCount = listSize / 100;
			int remainingVO = listSize % 100;
			if(remainingVO >0){
				classMetadataListVOArr = new ClassMetadataListVO[arrCount+1];
			}else{
				classMetadataListVOArr = new ClassMetadataListVO[arrCount];
			}
			for(int arrIndex=0;arrIndex<arrCount;arrIndex++){
				ClassMetadataListVO splitListVO = new ClassMetadataListVO();
				ArrayList<ClassMetadataVO> splitArrList = new ArrayList<ClassMetadataVO>();
				for(int count=0;count<100;count++){
					// Index arrIndex*100+count gives chunk 0 entries 0 to 99 and chunk 1 entries
					// 100 to 199; full chunks never read past the list because only listSize/100
					// of them are built.
					splitArrList.add(classMetadataListVO.getClassMetadataList().get((arrIndex*100)+count));
				}
				splitListVO.setClassMetadataList(splitArrList);
				classMetadataListVOArr[arrIndex] = splitListVO;				
			}
			if(remainingVO >0){
				ClassMetadataListVO splitListVO = new ClassMetadataListVO();
				ArrayList<ClassMetadataVO> splitArrList = new ArrayList<ClassMetadataVO>();
				for(int count=0;count<remainingVO;count++){
					// The remainder starts right after the last full chunk; for 230 entries
					// arrCount is 2, so this reads entries 200 to 229.
					splitArrList.add(classMetadataListVO.getClassMetadataList().get((arrCount*100)+count));
				}
				splitListVO.setClassMetadataList(splitArrList);
				classMetadataListVOArr[arrCount] = splitListVO;								
			}
			return classMetadataListVOArr;
		}
		// For 100 entries or fewer the input object itself is wrapped as the only element.
		classMetadataListVOArr = new ClassMetadataListVO[1];
		classMetadataListVOArr[0] = classMetadataListVO;
		return classMetadataListVOArr;
	}
	
	/**
	 * Generates the PropertiesMetadataList array
	 * @param propertiesMetadataListVO
	 * @return
	 */
	private static PropertiesMetadataListVO[] splitPropertiesMetadataListVO(PropertiesMetadataListVO propertiesMetadataListVO){
		// Same index-based chunking as splitClassMetadataListVO, applied to properties metadata
		// entries.
		PropertiesMetadataListVO[] propertiesMetadataListVOArr = null;
		int listSize = propertiesMetadataListVO.getPropertiesMetadataList().size();
		if(listSize > 100){
			int arrCount = listSize / 100;
			int remainingVO = listSize % 100;
			if(remainingVO >0){
				propertiesMetadataListVOArr = new PropertiesMetadataListVO[arrCount+1];
			}else{
				propertiesMetadataListVOArr = new PropertiesMetadataListVO[arrCount];
			}
			for(int arrIndex=0;arrIndex<arrCount;arrIndex++){
				PropertiesMetadataListVO splitListVO = new PropertiesMetadataListVO();
				ArrayList<PropertiesMetadataVO> splitArrList = new ArrayList<PropertiesMetadataVO>();
				for(int count=0;count<100;count++){
					// Chunk arrIndex takes entries arrIndex*100 through arrIndex*100+99, in list
					// order.
					splitArrList.add(propertiesMetadataListVO.getPropertiesMetadataList().get((arrIndex*100)+count));
				}
				splitListVO.setPropertiesMetadataList(splitArrList);
				propertiesMetadataListVOArr[arrIndex] = splitListVO;				
			}
			if(remainingVO >0){
				PropertiesMetadataListVO splitListVO = new PropertiesMetadataListVO();
				ArrayList<PropertiesMetadataVO> splitArrList = new ArrayList<PropertiesMetadataVO>();
				for(int count=0;count<remainingVO;count++){
					// The final partial chunk reads the remainingVO entries that follow the last
					// full chunk; for 305 entries these are indexes 300 to 304.
					splitArrList.add(propertiesMetadataListVO.getPropertiesMetadataList().get((arrCount*100)+count));
				}
				splitListVO.setPropertiesMetadataList(splitArrList);
				propertiesMetadataListVOArr[arrCount] = splitListVO;								
			}
			return propertiesMetadataListVOArr;
		}
		// For 100 entries or fewer the original list object is returned as the only element.
		propertiesMetadataListVOArr = new PropertiesMetadataListVO[1];
		propertiesMetadataListVOArr[0] = propertiesMetadataListVO;
		return propertiesMetadataListVOArr;
	}
	
	/**
	 * Generates the ClassPropertiesList array
	 * @param classPropertiesListVO
	 * @return
	 */
	private static ClassPropertiesListVO[] splitClassPropertiesListVO(ClassPropertiesListVO classPropertiesListVO){
		// Same index-based chunking, applied to class properties entries, with 100 entries per
		// full chunk and one trailing chunk for any remainder.
		ClassPropertiesListVO[] classPropertiesListVOArr = null;
		int listSize = classPropertiesListVO.getClassPropertiesList().size();
		if(listSize > 100){
			int arrCount = listSize / 100;
			int remainingVO = listSize % 100;
			if(remainingVO >0){
				classPropertiesListVOArr = new ClassPropertiesListVO[arrCount+1];
			}else{
				classPropertiesListVOArr = new ClassPropertiesListVO[arrCount];
			}
			for(int arrIndex=0;arrIndex<arrCount;arrIndex++){
				ClassPropertiesListVO splitListVO = new ClassPropertiesListVO();
				ArrayList<ClassPropertiesVO> splitArrList = new ArrayList<ClassPropertiesVO>();
				for(int count=0;count<100;count++){
					// Full chunks read consecutive blocks of 100 by index, so their order matches
					// the source list.
					splitArrList.add(classPropertiesListVO.getClassPropertiesList().get((arrIndex*100)+count));
				}
				splitListVO.setClassPropertiesList(splitArrList);
				classPropertiesListVOArr[arrIndex] = splitListVO;				
			}
			if(remainingVO >0){
				ClassPropertiesListVO splitListVO = new ClassPropertiesListVO();
				ArrayList<ClassPropertiesVO> splitArrList = new ArrayList<ClassPropertiesVO>();
				for(int count=0;count<remainingVO;count++){
					// The trailing chunk reads the remainingVO entries that start at arrCount*100;
					// when the size is an exact multiple of 100, no trailing chunk is built.
					splitArrList.add(classPropertiesListVO.getClassPropertiesList().get((arrCount*100)+count));
				}
				splitListVO.setClassPropertiesList(splitArrList);
				classPropertiesListVOArr[arrCount] = splitListVO;								
			}
			return classPropertiesListVOArr;
		}
		// For 100 entries or fewer the input object itself is wrapped as the only element.
		classPropertiesListVOArr = new ClassPropertiesListVO[1];
		classPropertiesListVOArr[0] = classPropertiesListVO;
		return classPropertiesListVOArr;
	}
	
}
