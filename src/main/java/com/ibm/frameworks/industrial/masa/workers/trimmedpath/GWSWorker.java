/*
 * Turns a trimmed-path XML model into generic-service queries, runs them, and merges paged results
 * into one response per query. createQuery parses the XML and keeps its naming and mapping
 * properties. It then has initializeNavigations split the node tree into root-to-leaf paths,
 * stored in map under keys 0..n-1. Each path becomes one Query whose root comes from the first
 * node and whose navigations come from the rest. loadModelInstances sends all queries in one call,
 * then re-sends each query still flagged moreToCome with the returned handle until no page
 * remains, collecting the instances. map and the two property maps are instance state rebuilt by
 * each load.
 */
package com.ibm.frameworks.industrial.masa.workers.trimmedpath;

import com.ibm.gs.util.dto.GenericServiceFault;
import com.ibm.gs.util.dto.InstanceDetail;
import com.ibm.gs.util.dto.Navigation;
import com.ibm.gs.util.dto.Query;
import com.ibm.gs.util.dto.QueryResponse;
import com.ibm.gs.util.dto.RootNode;
import com.ibm.gs.workers.GenericServiceWorker;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.logging.Logger;

@SuppressWarnings("unchecked")
public class GWSWorker {

    private final static String copyWriteStmt ="/** \n\t * (C)Copyright Sample Vendor 2004, 2003 " //$NON-NLS-1$
			+ "\n\t * ALL RIGHTS RESERVED \n\t */";  //$NON-NLS-1$
	/**
	 * Maps a path index to the list of nodes from the root to one leaf. Keys stay contiguous from
	 * 0 because new paths are added under map.size(), and createQuery(String) relies on that when
	 * it fetches paths 0..n-1.
	 */
	private HashMap<Integer, ArrayList> map = new HashMap<Integer, ArrayList>();
	
	/**
	 * Logger for this worker
	 */
	protected Logger m_log = Logger.getLogger(this.getClass().getName());
	
	/**
	 * used to store data specific to the naming mapping file.
	 */
	private HashMap<String, String> namingProperties = null; 
	
	/**
	 * used to store data from specific to the mapping file
	 */
	private HashMap<String, String> mappingProperties = null; 
	
	/**
	 * Returns the batch response array in which each paged entry is replaced by a merged one;
	 * entries that were complete on the first call are returned as received. Any failure is logged
	 * and rethrown.
	 */
	public QueryResponse[] loadModelInstances(String trimmedPathXML) throws Exception
	{    
		try {
		    //create query . this will walk through all nodes and creates n instances of Queries
			Query[] queries = createQuery(trimmedPathXML);
			
			/**
			 * execute the n queries
			 */
			QueryResponse[] queryResponse = GenericServiceWorker.query(queries);
			System.out.println("First Query executed " + queryResponse.length);

			// the QueryReponse[] may contain n Queryresponse
			for (int i = 0; i < queryResponse.length; i++) {
				ArrayList<InstanceDetail> instanceDetailList = null;
				QueryResponse iTHQueryResponse = queryResponse[i];
				// Only responses flagged moreToCome are paged; the others keep their first result
				// untouched.
				boolean moreToCome = iTHQueryResponse.isMoreToCome();
				System.out.println("Index :" + i + " " + "moreToCome :" + moreToCome);
				if (moreToCome) {
					long handle = iTHQueryResponse.getHandle();
					// The first page's fault is kept unless a later page carries its own. A later
					// null fault does not clear it, so the last non-null fault wins.
					GenericServiceFault fault = iTHQueryResponse.getGenericServiceFault();
					
					instanceDetailList = new ArrayList<InstanceDetail>();
					// The first page's instances are collected before the loop, so the merged
					// response holds every page in arrival order.
					appendInstanceDetail(instanceDetailList, iTHQueryResponse);
					System.out.println("Index :" + i + " appendInstanceDetail ");

					do { 
						// The handle is written into the original query object, so queries[i]
						// still holds the last handle after the loop. Each further page is fetched
						// by re-sending that query alone.
						queries[i].setHandle(handle);
						Query[] singleQuery = {queries[i]};
						System.out.println("Index :" + i + " Inside while sending query");
						QueryResponse[] nextResponses = GenericServiceWorker.query(singleQuery);
						// An empty or null page ends the loop with the pages read so far.
						if (nextResponses != null && nextResponses.length > 0) {
							moreToCome = nextResponses[0].isMoreToCome();
							handle = nextResponses[0].getHandle();
							if (nextResponses[0].getGenericServiceFault() != null) {
								fault = nextResponses[0].getGenericServiceFault();
							}
							appendInstanceDetail(instanceDetailList, nextResponses[0]);
							System.out.println("Index :" + i + "Inside while  appendInstanceDetail, moreToCome: " + moreToCome);
						} else {
							moreToCome = false;
						}

					} while (moreToCome);
                    QueryResponse sumQueryResponse = new QueryResponse();
                    sumQueryResponse.setMoreToCome(false);
                    // a page's fault stays on the merged response
                    sumQueryResponse.setGenericServiceFault(fault);
                    // the merged response has no handle, so it is set to -1
                    sumQueryResponse.setHandle(-1L);
                    InstanceDetail[] instanceDetail = getInstanceDetails(instanceDetailList);                   
                    sumQueryResponse.setInstances(instanceDetail);
                    // Replacing the entry in place keeps response i aligned with query i.
                    queryResponse[i] = sumQueryResponse;
				}

			}
			return queryResponse;

		} catch (GenericServiceFault e) {
			e.printStackTrace();
			m_log.severe(e.getMessage());
			throw e;
		} catch (Exception e) {
			e.printStackTrace();			
			m_log.severe(e.getMessage());			
			throw e;
		}

	}

	/**
	 * Copies the collected instances into an array in list order; an empty list yields a
	 * zero-length array.
	 */
	private InstanceDetail[] getInstanceDetails(ArrayList<InstanceDetail> instanceDetailList) throws Exception{
		try {
			System.out.println(" Inside addInstanceDetail start :" + instanceDetailList.size());
			InstanceDetail[] instanceDetail = new InstanceDetail[instanceDetailList.size()];
			for (int i = 0; i < instanceDetailList.size(); i ++) {			
				instanceDetail[i] = instanceDetailList.get(i);
			}
			System.out.println(" Inside addInstanceDetail end :" + instanceDetailList.size());
			return instanceDetail;
		} catch (Exception e) {
			e.printStackTrace();			
			m_log.severe(e.getMessage());			
			throw e;
		}
	}

    /**
     * Adds one page's instances to the list; a null response, or one with no instances, adds
     * nothing. A fault is printed only when the page also has instances, and those instances are
     * still added.
     */
    private void appendInstanceDetail(ArrayList<InstanceDetail> instanceDetailList, QueryResponse queryResponse) throws Exception {
		try {			
			System.out.println(" Inside appendInstanceDetail start :" + instanceDetailList.size());
			if (queryResponse == null) {
				return;		
			}
			InstanceDetail[] instanceDetail = queryResponse.getInstances();
			if (instanceDetail == null || (!(instanceDetail.length > 0))) {
				return;		
			}
			if (queryResponse.getGenericServiceFault() != null) {
				System.out.println("Success: " + queryResponse.isSuccess() + 
						" Error Message " + queryResponse.getGenericServiceFault().getMessage() +
						" LocalizedMessage " + queryResponse.getGenericServiceFault().getLocalizedMessage() +
						" ErrorCode " + queryResponse.getGenericServiceFault().getErrorCode());				
			} 
			for (int i = 0; i < instanceDetail.length; i ++) {					
				instanceDetailList.add(instanceDetail[i]);
			} 
			System.out.println(" Inside appendInstanceDetail end :" + instanceDetailList.size());
		} catch (Exception e) {
			e.printStackTrace();			
			m_log.severe(e.getMessage());			
			throw e;
		}
    }

    private Query[] createQuery(String trimmedPathXML) throws Exception {
    	Query[] queries = null;
    	try {
    		TrimmedPathParser trimmedPathParser = new TrimmedPathParser();
    		TrimmedPathDto trimmedPathDto = trimmedPathParser.readTrimmedPath(trimmedPathXML);
    		// If parsing yields no DTO, this method returns null instead of an array.
    		if (trimmedPathDto == null) {
    			return null;
    		}
    		// The naming and mapping properties are replaced only after a successful parse, so a
    		// null parse leaves the previous load's values in place.
    		namingProperties = trimmedPathParser.getNamingProperties();
    		mappingProperties = trimmedPathParser.getMappingProperties();
    		
    		// Paths must be built first, because the query count is the number of paths in map.
    		this.initializeNavigations(trimmedPathDto);
    		queries = new Query[this.getNoOfQueries()];
    		for (int i = 0; i < queries.length; i++) {
    			queries[i] = this.createQuery(i, trimmedPathDto);
    		}
    		return queries;
    	} catch (Exception e) {
			e.printStackTrace();			
			m_log.severe(e.getMessage());			
			throw e;
		}
    	
    }
    
    /**
     * Builds the query for one path index. Node 0 is the root and becomes the RootNode, and each
     * later node becomes one Navigation in path order. Example: path [R, A, C] gives a root from R
     * and two navigations, A then C, so the array length is size minus one.
     */
    private Query createQuery(int index, TrimmedPathDto trimmedPathDto) {
    	Query query = new Query();
		RootNode rootNode = this.createRootNode(trimmedPathDto);
		query.setRoot(rootNode);
		ArrayList<NavigationNode> nodeList = map.get(index);
		Navigation[] navigations = new Navigation[nodeList.size() - 1];
		for (int i = 0; i < nodeList.size(); i++ ) {
			NavigationNode navigationNode = nodeList.get(i);
			if (i != 0) {
				Navigation navigation = new Navigation();				
				// The node's class name serves as the association type and its association name as
				// the URI; a criterion is added only when the node has at least one filter.
				navigation.setAssociationType(navigationNode.getClassName());
				navigation.setAssociationURI(navigationNode.getAssociationName());
				if (navigationNode.getFilterNodeList() != null && navigationNode.getFilterNodeList().size() > 0) {
					String navCriterion = FilterNodeWorker.parseFilterNodeAsString(navigationNode.getFilterNodeList());					
					navigation.setNavCriterion(navCriterion);
				}				
				navigation.setProperties(navigationNode.getProperties());
				navigations[i - 1] = navigation;
			}
		}
		query.setNavigations(navigations);
		return query;
    }

    /**
     * A new RootNode is built for every query from the same root node, so all queries share the
     * root URI, properties and criterion.
     */
    private RootNode createRootNode(TrimmedPathDto trimmedPathDto) {    	
    	NavigationNode rootNode = trimmedPathDto.getRootNode();
    	RootNode root = new RootNode();
    	root.setRootNodeURI(rootNode.getClassName());    
    	root.setProperties(rootNode.getProperties());    	
    	if (rootNode.getFilterNodeList() != null && rootNode.getFilterNodeList().size() > 0) {
			String navCriterion = FilterNodeWorker.parseFilterNodeAsString(rootNode.getFilterNodeList());
			root.setRootCriterion(navCriterion);
		}
    	return root;
    }

   /**
    * Rebuilds map from scratch: path 0 starts with the root alone, then the tree is walked depth
    * first to extend and branch paths. If the root has no children, only path 0 remains, and its
    * query has no navigations. Example: root R with children A and B, and C under A, yields path 0
    * [R, A, C] and path 1 [R, B].
    */
   private void initializeNavigations(TrimmedPathDto trimmedPathDto) {    	
    	NavigationNode rootNode = trimmedPathDto.getRootNode();
    	int parentNodeID = rootNode.getNodeID();
    	map.clear();
    	ArrayList<NavigationNode> navList = new ArrayList<NavigationNode>();
    	navList.add(0, rootNode);
    	map.put(0, navList);
    	ArrayList<NavigationNode> nodeList = trimmedPathDto.getNodeList();
    	NavigationNode[] children = this.getChildren(parentNodeID, nodeList);
    	if (children != null) {
	    	// A single child extends path 0 directly, which is the same result updateMap would
	    	// give.
	    	if (children.length == 1) {
	    		navList.add(1, children[0]);
	    	} else {
	    		updateMap(parentNodeID, children);
	    	}
	    	updateNavigationPath(children, nodeList);
    	}
    }
    
    /**
     * For each node, its children extend the path that currently ends with that node: one child is
     * appended, several split the path. Recursion then descends into those children, so each
     * subtree is finished before the next sibling is handled.
     */
    private void updateNavigationPath(NavigationNode[] navigation_A, ArrayList<NavigationNode> nodeList) {
    	for (int i = 0; i < navigation_A.length; i++) {
    		NavigationNode navigation = navigation_A[i];
    		NavigationNode[] childNavigations = this.getChildren(navigation.getNodeID(), nodeList);
    		if (childNavigations != null && childNavigations.length > 0) {
	    		NavigationNode childNavigation = childNavigations[0];
	    		// Read from the child, this equals the current node's ID, because getChildren
	    		// matched on it.
	    		int parentNodeID = childNavigation.getParentNodeID();
	    		if (childNavigations.length == 1) {
	    			updateMap(parentNodeID, childNavigation);
	    		} else {
	    			updateMap(parentNodeID, childNavigations);
	    		}
	    		updateNavigationPath(childNavigations, nodeList);
	    		
    		}
    	}
    }

    /**
     * Appends one child to the path that ends at parentNodeID; if no path ends there, nothing is
     * added.
     */
    private void updateMap(int parentNodeID, NavigationNode childNavigation) {
		ArrayList<NavigationNode> nodeList = searchMap(parentNodeID);
		if (nodeList != null) {
			nodeList.add(nodeList.size(), childNavigation);
		}
		
	}
    
    private void updateMap(int parentNodeID, NavigationNode[] childNavigations) {
    	ArrayList<NavigationNode> nodeList = searchMap(parentNodeID);
		if (nodeList != null) {
			for (int i = 0; i < childNavigations.length; i++) {
				NavigationNode navigation = childNavigations[i];
				if (i != 0) {
					// every further child branches into a new path: copy of the parent path plus this child
					Object[] navObjects = nodeList.toArray();
					ArrayList<NavigationNode> node_List = new ArrayList<NavigationNode>();
					// The first child was already appended when i was 0, so leaving out the copy's
					// last element drops it and keeps just the parent path.
					for (int j = 0; j < navObjects.length - 1; j++) {
						node_List.add(j, (NavigationNode)navObjects[j]);
					}
					node_List.add(navObjects.length - 1, navigation);
					// Using the current size as the key places the new path at the next free
					// index.
					int size = map.size();
					map.put(size, node_List);
					
				} else {
					nodeList.add(nodeList.size(), navigation);
				}
			}
		}
    }
    
    /**
     * Matches only on the last node of each path, so a parent that sits in the middle of a path is
     * not found and null is returned.
     */
    private ArrayList searchMap(int parentNodeID) {
    	Collection c = map.values();
    	Iterator<ArrayList> itr = c.iterator();
    	while (itr.hasNext()) {
    		ArrayList<NavigationNode> nodeList = itr.next();
    		NavigationNode navNode = nodeList.get(nodeList.size() - 1);
    		if (parentNodeID == navNode.getNodeID()) {
    			return nodeList;
    		}
    	}
    	
		return null;
	}

	/**
	 * Scans all nodes for the given parent ID and keeps them in list order. It returns null rather
	 * than an empty array when nothing matches, and its callers check for that.
	 */
	private NavigationNode[] getChildren(int parentNodeID, ArrayList<NavigationNode> nodeList) {

    	NavigationNode[] navigation = null;
    	ArrayList<NavigationNode> childList = new ArrayList<NavigationNode>();
    	Iterator<NavigationNode> itr = nodeList.iterator();
    	while(itr.hasNext()){
    		NavigationNode element = itr.next();
    		if (element.getParentNodeID() == parentNodeID) {
	    		childList.add(element);
    		}
    	}
    	Object[] obj = childList.toArray();
		if (obj != null && obj.length > 0) {
			navigation = new NavigationNode[obj.length];
			for (int i = 0; i < obj.length; i++) {			
				navigation[i] = (NavigationNode)obj[i];
			}	
			return navigation;
		} 
		return navigation;
    }
    
    /**
     * One query per path in map.
     */
    private int getNoOfQueries() {
    	return map.size();
   }
    
    public HashMap<String, String> getNamingProperties() {
		return namingProperties;
	}

	public HashMap<String, String> getMappingProperties() {
		return mappingProperties;
	}

	/**
	 * Reads a fixed XML file from the working directory with a single read call, decodes it with
	 * the platform default charset and runs a full load; errors are only printed.
	 */
	public static void main(String[] args) {
		try {
			File fi = new File("SFA_TrimmedModel_All_5_Views.xml");
			byte[] buffer = new byte[(int)fi.length()];
			BufferedInputStream f = new BufferedInputStream(new FileInputStream("SFA_TrimmedModel_All_5_Views.xml"));           
	        f.read(buffer);
	        f.close();
	        String str = new String(buffer);
	        GWSWorker gwsWorker = new GWSWorker();
	        gwsWorker.loadModelInstances(str);
			
		} catch (Exception e) {
			e.printStackTrace();
		}
		
			
	}

	/**
	 * Show Copyright Notice
	 */
	public static String getCopyWriteStmt() {
		return copyWriteStmt;
	}
	
	
}
