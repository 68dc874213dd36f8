/*
 * Reads adapter rows from ADAPTER_INSTANCE through AdapterInstanceListCommand. Both public methods
 * hand a command to listAdapters, which takes a connection, runs the command through
 * ManagerBase.getListResults and closes the connection. getAdapterInstanceSettings first narrows
 * the command to one adapter ID; listServerAdapters passes it unnarrowed.
 */
package com.ibm.frameworks.industrial.masa.workers;

import com.ibm.exception.CommandException;
import com.ibm.frameworks.industrial.maa.vo.AdapterInstanceListVO;
import com.ibm.frameworks.industrial.maa.vo.AdapterInstanceVO;
import com.ibm.frameworks.industrial.masa.dao.adapterinstance.AdapterInstanceListCommand;
import com.ibm.frameworks.industrial.servicefactory.JndiServiceFactory;

import java.sql.Connection;
import java.util.ArrayList;

/**
 * Reads the adapters of the server from ADAPTER_INSTANCE.
 */
public class AdapterInstanceManager extends ManagerBase {

	/**
	 * The adapter's row, or null when there is none.
	 */
	public static AdapterInstanceVO getAdapterInstanceSettings(String adapterID) throws CommandException {
		AdapterInstanceListCommand command = new AdapterInstanceListCommand();
		command.findAllKeysByAdapterID(adapterID);
		ArrayList<AdapterInstanceVO> adapterList = listAdapters(command);
		// When several rows share the ID, only the first is returned.
		return adapterList.size() > 0 ? adapterList.get(0) : null;
	}

	public static AdapterInstanceListVO listServerAdapters() throws CommandException {
		AdapterInstanceListVO adapterInstanceListVO = new AdapterInstanceListVO();
		adapterInstanceListVO.setAdapterInstanceList(listAdapters(new AdapterInstanceListCommand()));
		return adapterInstanceListVO;
	}

	private static ArrayList<AdapterInstanceVO> listAdapters(AdapterInstanceListCommand command) throws CommandException {
		Connection conn = getDbConnection();
		try {
			// The unchecked cast relies on getListResults answering an ArrayList.
			return (ArrayList<AdapterInstanceVO>) getListResults(command, conn);
		} finally {
			// The finally block closes the connection whether the command succeeds or throws; a
			// failure to close is only logged.
			JndiServiceFactory.getSingleton().closeConnection(conn);
		}
	}
}
