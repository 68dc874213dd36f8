/*
 * Stand-in for the outside web-service engine's client Stub: instead of a SOAP call, a stand-in
 * stub reads its endpoint URL (http: or file:) and takes each non-blank line as an item.
 */
package com.ibm.ws.webservices.engine.client;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

public class Stub {

	protected URL endpointURL;
	protected int timeout = 0;
	protected URLConnection connection = null;

	protected Stub(URL endpointURL) {
		this.endpointURL = endpointURL;
	}

	/**
	 * The connect and read timeouts of the calls, in milliseconds.
	 */
	public void setTimeout(int timeout) {
		this.timeout = timeout;
	}

	/**
	 * Opens the endpoint; answers the HTTP error of the answer, or null when it can be read.
	 */
	protected String connect() throws IOException {
		connection = endpointURL.openConnection();
		connection.setConnectTimeout(timeout);
		connection.setReadTimeout(timeout);
		if (connection instanceof HttpURLConnection) {
			HttpURLConnection http = (HttpURLConnection) connection;
			if (http.getResponseCode() >= 400) {
				return "HTTP " + http.getResponseCode() + " " + http.getResponseMessage();
			}
		}
		return null;
	}

	/**
	 * The non-blank lines of the answer, trimmed, in order.
	 */
	protected String[] readLines() throws IOException {
		ArrayList<String> lines = new ArrayList<String>();
		try (BufferedReader in = new BufferedReader(new InputStreamReader(connection.getInputStream(), StandardCharsets.UTF_8))) {
			for (String line = in.readLine(); line != null; line = in.readLine()) {
				if (line.trim().length() > 0) {
					lines.add(line.trim());
				}
			}
		}
		return lines.toArray(new String[lines.size()]);
	}
}
