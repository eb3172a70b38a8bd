package com.quaridor.eventio;

/**
 * 
 * A class representing a single Session. This class contains the session ID,
 * start and end time of the session.
 */

public class Session {

	// a unique session ID
	String session_id;

	// time, in milliseconds, when the session started
	long start_time;

	// time, in milliseconds, when the session ended
	long end_time;

	/**
	 * An open session gets a new ID and starts now, with end_time left at 0 until endSession sets
	 * it.
	 */
	public Session() {
		this(Utils.getUniqueId(), System.currentTimeMillis(), 0);
	}

	public Session(String session_id, long start_time, long end_time) {
		this.session_id = session_id;
		this.start_time = start_time;
		this.end_time = end_time;
	}
}
