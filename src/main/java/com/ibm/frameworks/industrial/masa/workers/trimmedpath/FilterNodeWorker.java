package com.ibm.frameworks.industrial.masa.workers.trimmedpath;

import java.util.ArrayList;

/**
 * Turns the filters of a trimmed path node into the criterion that the model service reads.
 */
public class FilterNodeWorker {

	/**
	 * Each rule becomes property = 'value'; the rules are joined with AND. For example the rules
	 * cim:name Pump and cim:kind A give "cim:name = 'Pump' AND cim:kind = 'A'".
	 */
	public static String parseFilterNodeAsString(ArrayList<FilterNode> filterNodeList) {
		StringBuffer buff = new StringBuffer();
		for (int i = 0; i < filterNodeList.size(); i++) {
			Rule rule = filterNodeList.get(i).getRule();
			// The separator goes before every rule except the first, so an empty list gives an
			// empty string.
			if (i > 0) {
				buff.append(" AND ");
			}
			buff.append(rule.getProperty()).append(" = '").append(rule.getValue()).append("'");
		}
		return buff.toString();
	}
}
