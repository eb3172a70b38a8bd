package com.quaridor.eventio;

/**
 * A class with bare minimum fields to send a Request to the server. This class
 * contains the fields required to authenticate an app on the server.
 * 
 * This is base class of {@link EventRequest} and {@link SessionRequest}
 * 
 */

public class Request {
	/**
	 * SessionRequest.create fills both fields from the preferences.
	 */
	String application_id;

	String token;
}
