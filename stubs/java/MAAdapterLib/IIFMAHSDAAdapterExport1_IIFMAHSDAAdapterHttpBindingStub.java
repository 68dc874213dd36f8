/*
 * Stand-in for the HSDA adapter web service's client stub: it reads the endpoint URL (http: or
 * file:) and takes each non-blank line as an item id.
 */
package MAAdapterLib;

import com.ibm.ws.webservices.engine.client.Service;
import com.ibm.ws.webservices.engine.client.Stub;

import java.io.IOException;
import java.net.URL;
import java.rmi.RemoteException;

public class IIFMAHSDAAdapterExport1_IIFMAHSDAAdapterHttpBindingStub extends Stub {

	public IIFMAHSDAAdapterExport1_IIFMAHSDAAdapterHttpBindingStub(URL endpointURL, Service service) {
		super(endpointURL);
	}

	/**
	 * The item ids that the endpoint lists; the filter is not used. An HTTP error answer is the
	 * service's fault, an I/O failure a RemoteException.
	 */
	public String[] getListOfItemIds(String filter) throws RemoteException, GetListOfItemIds_IIFMAHSDAAdapterExceptionMsg {
		try {
			String error = connect();
			if (error != null) {
				throw new GetListOfItemIds_IIFMAHSDAAdapterExceptionMsg("getListOfItemIds:" + error);
			}
			return readLines();
		} catch (IOException e) {
			throw new RemoteException("getListOfItemIds:" + e.getMessage(), e);
		}
	}
}
