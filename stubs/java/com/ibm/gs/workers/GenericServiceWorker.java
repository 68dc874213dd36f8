/*
 * Stand-in for the outside model service's query worker: it evaluates each query against the
 * in-memory model of RsmModel. A query gives the instances of its root class that meet the root
 * criterion; under each, the instances it links to through the next navigation's association,
 * of that navigation's class and meeting its criterion, one level per navigation. A criterion is
 * property = 'value' terms joined with AND. With the system property gs.pageSize, an answer holds
 * at most that many root instances, and its handle says where the same query goes on.
 */
package com.ibm.gs.workers;

import com.ibm.gs.util.dto.AssociatedInstanceDetail;
import com.ibm.gs.util.dto.GenericServiceFault;
import com.ibm.gs.util.dto.InstanceDetail;
import com.ibm.gs.util.dto.Navigation;
import com.ibm.gs.util.dto.Query;
import com.ibm.gs.util.dto.QueryResponse;
import com.ibm.iif.ims.adapt.rsm.RsmModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class GenericServiceWorker {

	private static final Pattern TERM = Pattern.compile("\\s*(\\S+)\\s*=\\s*'(.*)'\\s*");

	/**
	 * One response for each query, in order.
	 */
	public static QueryResponse[] query(Query[] queries) throws GenericServiceFault {
		RsmModel model;
		try {
			model = RsmModel.getModel();
		} catch (Exception e) {
			throw new GenericServiceFault("The model cannot be read: " + e.getMessage(), "MODEL_UNAVAILABLE");
		}
		QueryResponse[] responses = new QueryResponse[queries.length];
		for (int i = 0; i < queries.length; i++) {
			responses[i] = query(model, queries[i]);
		}
		return responses;
	}

	private static QueryResponse query(RsmModel model, Query query) {
		QueryResponse response = new QueryResponse();
		String rootClass = query.getRoot().getRootNodeURI();
		if (model.getClassElement(rootClass) == null) {
			response.setSuccess(false);
			response.setGenericServiceFault(new GenericServiceFault("Unknown root class: " + rootClass, "UNKNOWN_CLASS"));
			return response;
		}
		ArrayList<Element> roots = new ArrayList<Element>();
		for (Element instance : model.getInstances()) {
			if (matches(model, instance, rootClass, query.getRoot().getRootCriterion())) {
				roots.add(instance);
			}
		}
		int first = (int) query.getHandle();
		int count = roots.size() - first;
		String pageSize = System.getProperty("gs.pageSize");
		if (pageSize != null && Integer.parseInt(pageSize) < count) {
			count = Integer.parseInt(pageSize);
		}
		InstanceDetail[] instances = new InstanceDetail[count];
		for (int i = 0; i < count; i++) {
			instances[i] = detail(model, roots.get(first + i), query.getNavigations(), 0);
		}
		response.setInstances(instances);
		response.setMoreToCome(first + count < roots.size());
		response.setHandle(response.isMoreToCome() ? first + count : 0);
		response.setSuccess(true);
		return response;
	}

	/**
	 * The instance, and under it what the navigation of this level reaches from it.
	 */
	private static InstanceDetail detail(RsmModel model, Element instance, Navigation[] navigations, int level) {
		ArrayList<InstanceDetail> children = new ArrayList<InstanceDetail>();
		if (navigations != null && level < navigations.length) {
			Navigation navigation = navigations[level];
			NodeList links = instance.getElementsByTagName("Link");
			for (int i = 0; i < links.getLength(); i++) {
				Element link = (Element) links.item(i);
				Element target = model.getInstance(link.getAttribute("to"));
				if (link.getAttribute("association").equals(navigation.getAssociationURI()) && target != null
						&& matches(model, target, navigation.getAssociationType(), navigation.getNavCriterion())) {
					children.add(detail(model, target, navigations, level + 1));
				}
			}
		}
		return new InstanceDetail(model.getValues(instance), new AssociatedInstanceDetail(children.toArray(new InstanceDetail[children.size()])));
	}

	private static boolean matches(RsmModel model, Element instance, String classURI, String criterion) {
		if (!instance.getAttribute("type").equals(classURI)) {
			return false;
		}
		if (criterion != null) {
			HashMap<String, String> values = model.getValues(instance);
			for (String term : criterion.split(" AND ")) {
				Matcher matcher = TERM.matcher(term);
				if (!matcher.matches() || !matcher.group(2).equals(values.get(matcher.group(1)))) {
					return false;
				}
			}
		}
		return true;
	}
}
