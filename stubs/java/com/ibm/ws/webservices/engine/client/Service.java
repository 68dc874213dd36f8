/*
 * Stand-in for the outside web-service engine's client Service: the stand-in stubs need nothing of it.
 */
package com.ibm.ws.webservices.engine.client;

public class Service {
}
