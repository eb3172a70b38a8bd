package com.quaridor.eventio;

import java.util.Map;

class Event {
    String                  event_name;
    long                    created_on;
    String                  session_id;
    Map<String, String>     metadata;
    // The row's id, set when read back for a send so that only sent rows are cleared; transient
    // keeps it out of the request.
    transient long          event_id;

    public Event() {}
    /**
     * created_on is System.currentTimeMillis(), in milliseconds since the epoch. metadata stays
     * null unless the four-argument constructor is used.
     */
    public Event(String event_name, String session_id) {
        this(event_name, System.currentTimeMillis(), session_id);
    }
    public Event(String event_name, long created_on, String session_id) {
        this.event_name = event_name; this.created_on = created_on; this.session_id = session_id;
    }

    public Event(String event_name, long created_on, String session_id, Map<String, String> metadata) {
        this.event_name = event_name; this.created_on = created_on; this.session_id = session_id;
        this.metadata   = metadata;
    }
}
