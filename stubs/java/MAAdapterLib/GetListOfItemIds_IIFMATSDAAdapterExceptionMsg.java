/*
 * Stand-in for the TSDA adapter web service's fault: the service answered with an error.
 */
package MAAdapterLib;

public class GetListOfItemIds_IIFMATSDAAdapterExceptionMsg extends Exception {

	private static final long serialVersionUID = 1L;

	public GetListOfItemIds_IIFMATSDAAdapterExceptionMsg(String message) {
		super(message);
	}
}
