package com.quaridor.eventio;

import android.content.Context;

import java.util.List;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * This class manages resources such as events, sessions and flush out when
 * required.
 * 
 */

class EventSender {
	private static final String TAG = "EventSender";

	private static final int SESSION_HIT_LIMIT = 3;

	private final Context mContext;
	private final EventDatabase mDatabase;
	private final EventPreferences mPreferences;
	/**
	 * A single thread runs every send, so uploads never overlap and run in submission order.
	 */
	private final Executor mExecutor = Executors.newSingleThreadExecutor();

	private Session mCurrentSession;
	private volatile int mHitLeft;

	protected EventSender(Context context) {
		mContext = context;
		mDatabase = new EventDatabase(context);
		mPreferences = new EventPreferences(context);

		// Emits left before a flush. For example, a limit of 10 with 4 events stored gives 6, and
		// the count is negative if more are stored than the limit.
		mHitLeft = mPreferences.getMinHitLimit() - mDatabase.getEventCounts();
	}

	/**
	 * Verify if the sent events have reached the limit such that it has to be
	 * flushed out
	 */

	private void checkForEventHit() {
		// Uses <= because the counter can start below zero or keep falling while a send is queued.
		if (mHitLeft <= 0) {
			// check for event hit reached.
			sendEventRequestAsync();
		}
	}

	/**
	 * Verify if the sent sessions have reached the limit such that it has to be
	 * flushed out
	 */

	private void checkForSessionHit() {
		// Strictly greater, so a flush needs at least 4 stored sessions.
		if (mDatabase.getSessionCounts() > SESSION_HIT_LIMIT) {
			// check for session hit reached
			sendSessionRequestAsync();
		}
	}

	public void startSession() {
		if (mCurrentSession == null) {
			mCurrentSession = new Session(); // create a new Session
		}
		checkForSessionHit();
	}

	public void endSession() {
		if (mCurrentSession != null) {
			mCurrentSession.end_time = System.currentTimeMillis(); // set end
																	// time for
																	// a session
			mDatabase.addSession(mCurrentSession); // Adding to database

			// Later events are stored with a null session ID until the next start.
			mCurrentSession = null; // Set current session to null
		}
	}

	public void emit(String name) {
		emit(name, null);
	}

	public void emit(String name, Map<String, String> metadata) {
		Event event = new Event(name,
				mCurrentSession == null ? null : mCurrentSession.session_id);

		// Initializing event's metadata with passed metadata
		event.metadata = metadata;

		// Adding Event to database
		mDatabase.addEvent(event);
		synchronized (this) {
			mHitLeft--;
		}
		checkForEventHit();
	}

	private void sendEventRequestAsync() {
		// Check if the appId of the app is initialized and the device is online else not send the event.
		if (mPreferences.getApplicationId() == null || !Utils.isInternetConnected(mContext)) {
			// Without an app ID or a connection, wait for the retry number of further emits before
			// trying again.
			synchronized (this) {
				mHitLeft = mPreferences.getFailedRetryMinHitLimit();
			}
			return;
		}

		mExecutor.execute(new Runnable() {
			@Override
			public void run() {

				// Check if there are some hits left else do not send
				if (mHitLeft > 0) {
					return;
				}

				// get all stored events from database
				List<Event> events = mDatabase.getEvents();

				// check if the events are not empty
				if (!events.isEmpty()) {
					// Create an Event Request JSONObject from the list of all
					// events and device Information
					EventRequest request = EventRequest.create(events,
							Device.create(mContext), mPreferences);

					// Send the Event request to the Action server
					boolean status = request.execute();
					// Events are cleared only after a successful send, so a failure keeps them for
					// the next attempt.
					if (status) {
						// If Success then clear the sent events from the
						// database
						mDatabase.clearEvents(events);
						synchronized (EventSender.this) {
							mHitLeft = mPreferences.getMinHitLimit();
						}

					} else {
						// Set the hits left as minimum hits required to send
						// event during re-try
						synchronized (EventSender.this) {
							mHitLeft = mPreferences.getFailedRetryMinHitLimit();
						}
					}
				}
			}
		});
	}

	private void sendSessionRequestAsync() {
		// Check if the AppId of the app is initialized and the device is online else not send the Session Hit
		if (mPreferences.getApplicationId() == null || !Utils.isInternetConnected(mContext)) {
			// No counter here, so the next check happens at the next startSession.
			return;
		}

		// Task is executed on a single thread pool so that only one task is
		// executed at a time.
		mExecutor.execute(new Runnable() {
			@Override
			public void run() {
				// Fetch all sessions saved in database
				List<Session> sessions = mDatabase.getSessions();

				// Check if the session list is empty else send the session to
				// the server
				if (!sessions.isEmpty()) {

					// Create a Session Request with session list and
					// application details such as AppId and Application
					// access tokens
					SessionRequest request = SessionRequest.create(sessions, mPreferences);

					// Send the Session Request to the Action server
					boolean status = request.execute();
					if (status) {
						// If Success then Clear the sent sessions from the
						// database
						mDatabase.clearSessions(sessions);
					}
				}
			}
		});
	}
}
