package com.quaridor.eventio;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * <p>
 * A class representing a Request that sends the stored sessions to the server.
 * </p>
 * <p>
 * This class extends the {@link Request} class which contains the token key
 * and the AppId
 * </p>
 * The class has a list of sessions, as separate field
 * 
 */
public class SessionRequest extends Request {
	private static final String SERVICE_SEND_SESSIONS = "/sessions";

	// list of sessions
	List<Session> sessions;

	/**
	 * Factory method to create a session request
	 * 
	 * @param sessions the sessions to send
	 * @param parameters preferences holding the token and AppId
	 */
	public static SessionRequest create(List<Session> sessions,
			EventPreferences parameters) {

		SessionRequest request = new SessionRequest();
		// Token and app ID are read from the preferences when the request is built.
		request.token = parameters.getToken();
		request.application_id = parameters.getApplicationId();
		request.sessions = sessions;
		return request;
	}

	/**
	 * Executes the Session Request to the server.
	 * 
	 * @return the "flag" value of the response, false on no or invalid response
	 */
	public boolean execute() {
		// Sends the session request to the server
		String data = Utils.sendPostRequest(System.getProperty("server.url", "https://api.analytics.example")
				+ SERVICE_SEND_SESSIONS, this);

		// If data for session is not empty
		if (data != null) {
			// An unparsable body or a missing or non-boolean "flag" throws JSONException and
			// counts as failure.
			try {
				// fetch the status value from the Response JSON
				JSONObject object = new JSONObject(data);
				return object.getBoolean("flag");
			} catch (JSONException e) {
				e.printStackTrace();
				return false;
			}
		}
		// No response counts as failure, so the caller keeps the stored sessions.
		return false;
	}
}
