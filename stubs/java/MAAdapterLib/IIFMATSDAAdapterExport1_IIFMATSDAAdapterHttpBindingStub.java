/*
 * Stand-in for the TSDA adapter web service's client stub: it reads the endpoint URL (http: or
 * file:) and takes each non-blank line as an item id.
 */
package MAAdapterLib;

import com.ibm.ws.webservices.engine.client.Service;
import com.ibm.ws.webservices.engine.client.Stub;

import java.io.IOException;
import java.net.URL;
import java.rmi.RemoteException;

public class IIFMATSDAAdapterExport1_IIFMATSDAAdapterHttpBindingStub extends Stub {

	public IIFMATSDAAdapterExport1_IIFMATSDAAdapterHttpBindingStub(URL endpointURL, Service service) {
		super(endpointURL);
	}

	/**
	 * The item ids that the endpoint lists; the filter is not used. An HTTP error answer is the
	 * service's fault, an I/O failure a RemoteException.
	 */
	public String[] getListOfItemIds(String filter) throws RemoteException, GetListOfItemIds_IIFMATSDAAdapterExceptionMsg {
		try {
			String error = connect();
			if (error != null) {
				throw new GetListOfItemIds_IIFMATSDAAdapterExceptionMsg("getListOfItemIds:" + error);
			}
			return readLines();
		} catch (IOException e) {
			throw new RemoteException("getListOfItemIds:" + e.getMessage(), e);
		}
	}
}
