/*
 * Stand-in for the HSDA adapter web service's fault: the service answered with an error.
 */
package MAAdapterLib;

public class GetListOfItemIds_IIFMAHSDAAdapterExceptionMsg extends Exception {

	private static final long serialVersionUID = 1L;

	public GetListOfItemIds_IIFMAHSDAAdapterExceptionMsg(String message) {
		super(message);
	}
}
