/*
 * Builds the body for posting stored events: token and application id from preferences, plus the
 * given events and device. execute posts the request to the events path of the API URL. It returns
 * true only when the reply parses as JSON with a true "flag" field.
 */
package com.quaridor.eventio;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

class EventRequest extends Request {

    private static final String      SERVICE_SEND_EVENTS    = "/events";
    List<Event>                 events;
    Device                      device;

    public static EventRequest create(List<Event> events, Device device, EventPreferences preferences) {
        EventRequest eventRequest     = new EventRequest();

        eventRequest.token            = preferences.getToken();
        eventRequest.application_id   = preferences.getApplicationId();
        eventRequest.events           = events;
        eventRequest.device           = device;

        return eventRequest;
    }

    public boolean execute() {
        // A null result counts as failure without any parsing.
        String result = Utils.sendPostRequest(EventIO.API_URL + SERVICE_SEND_EVENTS, this);

        if (result != null) {
            try {
                JSONObject json = new JSONObject(result);
                // Throws JSONException when "flag" is missing or not boolean-like, which ends in
                // false.
                return json.getBoolean("flag");
            } catch (JSONException e) {
                e.printStackTrace();
                return false;
            }
        }

        return false;
    }
}
