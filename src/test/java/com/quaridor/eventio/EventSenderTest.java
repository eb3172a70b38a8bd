package com.quaridor.eventio;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.dalnoza.propertybuzz.material.AppTest;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;
import java.util.concurrent.ExecutorService;

/** Usage events and sessions: a send clears what it sent, and what is stored meanwhile waits for the next one. */
public class EventSenderTest extends AppTest {

    @Test
    public void whatIsStoredWhileASendIsOnItsWayIsKept() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        new EventPreferences(app).setApplicationId("realty-android").setMinHitLimit(1);
        EventSender sender = new EventSender(app);
        // The app's thread stores an event, or ends a session, after the sender has read the table.
        EventDatabase database = new EventDatabase(app) {
            @Override
            public synchronized List<Event> getEvents() {
                List<Event> read = super.getEvents();
                addEvent(new Event("stored during the send", null));
                return read;
            }

            @Override
            public List<Session> getSessions() {
                List<Session> read = super.getSessions();
                addSession(new Session("ended during the send", 1, 2));
                return read;
            }
        };
        ReflectionHelpers.setField(sender, "mDatabase", database);

        sender.emit("screen");
        for (int i = 0; i < 4; i++) {
            sender.startSession();
            sender.endSession();
        }
        sender.startSession();
        ((ExecutorService) ReflectionHelpers.getField(sender, "mExecutor")).submit(() -> { }).get();

        assertEquals(1, database.getEventCounts());
        assertEquals(1, database.getSessionCounts());
    }
}
