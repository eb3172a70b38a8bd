/*
 * Keeps events, their key/value metadata and sessions in a local SQLite database until they are
 * sent. Each event gets an autoincrement id, and each metadata entry is its own row pointing at
 * that id; getEvents rejoins them through getEventMetaData. Callers read pending rows with
 * getEvents and getSessions, and later delete exactly those rows with clearEvents and
 * clearSessions. The single writable connection is opened in the constructor and shared by all
 * methods.
 */
package com.quaridor.eventio;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

class EventDatabase {

    private static final String DATABASE_NAME                   = "db_event_io";
    private static final String DATABASE_TABLE_EVENT            = "table_events";
    private static final String DATABASE_TABLE_EVENT_METADATA   = "table_metadata";
    private static final String DATABASE_TABLE_SESSION          = "table_session";
    private static final int    DATABASE_VERSION                =  1;

    private static final String COLUMN_EVENT_ID         = "event_id";
    private static final String COLUMN_EVENT_NAME       = "event_name";
    private static final String COLUMN_EVENT_CREATED_ON = "created_on";
    private static final String COLUMN_SESSION_ID       = "session_id";
    private static final String COLUMN_START_TIME       = "start_time";
    private static final String COLUMN_END_TIME         = "end_time";
    private static final String COLUMN_META_DATA_KEY    = "metadata_key";
    private static final String COLUMN_META_DATA_VALUE  = "metadata_value";

    private SQLiteDatabase mDatabase;

    protected EventDatabase(Context context) {
        // Creating the file on first use runs onCreate, and every open runs onOpen, so foreign
        // keys are on for this connection before any method runs.
        mDatabase = (new DatabaseHelper(context)).getWritableDatabase();
    }

    // Synchronized with getEvents, which runs on the sender's thread, so that no event is read
    // before its metadata rows are written.
    public synchronized void addEvent(Event event) {
        ContentValues values = new ContentValues();
        values.put(COLUMN_EVENT_NAME, event.event_name);
        values.put(COLUMN_SESSION_ID, event.session_id);
        values.put(COLUMN_EVENT_CREATED_ON, event.created_on);
        // The autoincrement id returned by insert is the key that every metadata row of this event
        // is stored under.
        long eventId = mDatabase.insert(DATABASE_TABLE_EVENT, null, values);
        addEventMetadata(eventId, event.metadata);
    }

    /**
     * The session table has no key, so adding the same session twice stores two rows;
     * clearSessions then removes both.
     */
    public void addSession(Session session) {
        ContentValues values = new ContentValues();
        values.put(COLUMN_SESSION_ID, session.session_id);
        values.put(COLUMN_START_TIME, session.start_time);
        values.put(COLUMN_END_TIME, session.end_time);
        mDatabase.insert(DATABASE_TABLE_SESSION, null, values);
    }

    /**
     * Writes one row per map entry, and a null value becomes SQL NULL. A null or empty map writes
     * nothing, and getEventMetaData later returns null for that event.
     */
    public void addEventMetadata(long event_id, Map<String, String> metadata) {
        if (metadata == null || metadata.isEmpty())
            return;

        for (Map.Entry<String, String> entry: metadata.entrySet()) {
            ContentValues values = new ContentValues();
            values.put(COLUMN_EVENT_ID, event_id);
            values.put(COLUMN_META_DATA_KEY, entry.getKey());
            values.put(COLUMN_META_DATA_VALUE, entry.getValue());
            mDatabase.insert(DATABASE_TABLE_EVENT_METADATA, null, values);
        }
    }

    /**
     * Matching is by event_id, which only getEvents sets. An Event built elsewhere keeps event_id
     * 0, and since autoincrement ids start at 1, deleting it removes nothing.
     */
    public void clearEvents(List<Event> events) {
        // Only the given events, so those stored while they were sent stay. Because foreign_keys
        // is enabled in onOpen, ON DELETE CASCADE also removes every metadata row of the deleted
        // events.
        for (Event event : events)
            mDatabase.delete(DATABASE_TABLE_EVENT, COLUMN_EVENT_ID + " = ?", new String[] {String.valueOf(event.event_id)});
    }

    /**
     * Deletes every row with that session_id, including duplicates.
     */
    public void clearSessions(List<Session> sessions) {
        for (Session session : sessions)
            mDatabase.delete(DATABASE_TABLE_SESSION, COLUMN_SESSION_ID + " = ?", new String[] {session.session_id});
    }

    /**
     * Returns every stored event with its metadata and row id. When the table is empty or the
     * query fails, it returns an immutable empty list, so callers never get null.
     */
    public synchronized List<Event> getEvents() {
        Cursor cursor = mDatabase.rawQuery("SELECT * FROM " + DATABASE_TABLE_EVENT, null);
        try {
            if (cursor.moveToFirst()) {
                List<Event> events = new ArrayList<Event>();
                int eEventName = cursor.getColumnIndex(COLUMN_EVENT_NAME);
                int eSessionId = cursor.getColumnIndex(COLUMN_SESSION_ID);
                int eCreatedOn = cursor.getColumnIndex(COLUMN_EVENT_CREATED_ON);
                int eEventId = cursor.getColumnIndex(COLUMN_EVENT_ID);

                do {
                    String eventName = cursor.getString(eEventName);
                    String sessionId = cursor.getString(eSessionId);
                    long   createdOn = cursor.getLong(eCreatedOn);
                    long   eventId   = cursor.getLong(eEventId);

                    // Runs one metadata query per event row. For example, 20 events cost 21
                    // queries.
                    Event event = new Event(eventName, createdOn, sessionId, getEventMetaData(eventId));
                    event.event_id = eventId;
                    events.add(event);
                } while (cursor.moveToNext());
                return events;
            }
        } catch (SQLiteException exception) {
            // The error is printed and control falls through to the empty list after the cursor is
            // closed.
            exception.printStackTrace();
        } finally {
            if (cursor != null)
                cursor.close();
        }
        return Collections.emptyList();
    }

    /**
     * Returns null, not an empty map, when the event has no metadata rows or the query fails.
     */
    private Map<String, String> getEventMetaData(long event_id) {
        Cursor cursor = mDatabase.rawQuery("SELECT * FROM " + DATABASE_TABLE_EVENT_METADATA + " WHERE " + COLUMN_EVENT_ID + "= ?",new String[] {String.valueOf(event_id)});
        try {
            if (cursor.moveToFirst()) {
                Map<String, String> metadata = new HashMap<String, String>();
                int eKey   = cursor.getColumnIndex(COLUMN_META_DATA_KEY);
                int eValue = cursor.getColumnIndex(COLUMN_META_DATA_VALUE);
                do {
                    String key      = cursor.getString(eKey);
                    String value    = cursor.getString(eValue);
                    metadata.put(key, value);
                } while (cursor.moveToNext());
                return metadata;
            }
        } catch (SQLiteException exception) {
            exception.printStackTrace();
        } finally {
            if (cursor != null)
                cursor.close();
        }
        return null;
    }

    /**
     * Counts by fetching all rows and asking the cursor for its size; nothing is deleted.
     */
    public int getEventCounts() {
        Cursor cursor = mDatabase.rawQuery("SELECT * FROM " + DATABASE_TABLE_EVENT, null);
        int    count  = cursor.getCount();
        cursor.close();
        return count;
    }

    /**
     * Same pattern as getEvents: on an empty table or an SQLite error, it returns an immutable
     * empty list.
     */
    public List<Session> getSessions() {
        Cursor cursor = mDatabase.rawQuery("SELECT * FROM " + DATABASE_TABLE_SESSION, null);
        try {
            if (cursor.moveToFirst()) {
                List<Session> sessions = new ArrayList<Session>();
                int sessionColumn   = cursor.getColumnIndex(COLUMN_SESSION_ID);
                int startTimeColumn = cursor.getColumnIndex(COLUMN_START_TIME);
                int endTimeColumn   = cursor.getColumnIndex(COLUMN_END_TIME);

                do {
                    String sessionId = cursor.getString(sessionColumn);
                    long startTime   = cursor.getLong(startTimeColumn);
                    long endTime     = cursor.getLong(endTimeColumn);

                    sessions.add(new Session(sessionId, startTime, endTime));
                } while(cursor.moveToNext());
                return sessions;
            }
        } catch (SQLiteException exception) {
            exception.printStackTrace();
        } finally {
            if (cursor != null)
                cursor.close();
        }
        return Collections.emptyList();
    }

    public int getSessionCounts() {
        Cursor cursor = mDatabase.rawQuery("SELECT * FROM " + DATABASE_TABLE_SESSION, null);
        int    count  = cursor.getCount();
        cursor.close();
        return count;
    }

    /**
     * Builds the schema at version 1. On an upgrade, it drops all three tables, losing every
     * stored row, and recreates them.
     */
    private static final class DatabaseHelper extends SQLiteOpenHelper {
        private DatabaseHelper(Context context) {
            super(context, DATABASE_NAME, null, DATABASE_VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase database) {
            StringBuilder builder = new StringBuilder();
            // event_id is AUTOINCREMENT, so ids of deleted events are never reused and a metadata
            // row cannot point at a newer event.
            builder.append("CREATE TABLE ").append(DATABASE_TABLE_EVENT).append(" (")
                    .append(COLUMN_EVENT_ID).append(" INTEGER PRIMARY KEY AUTOINCREMENT,")
                    .append(COLUMN_EVENT_NAME).append(" TEXT,")
                    .append(COLUMN_EVENT_CREATED_ON).append(" INTEGER,")
                    .append(COLUMN_SESSION_ID).append(" TEXT);");
            database.execSQL(builder.toString());

            builder = new StringBuilder();
            // No primary key or unique constraint on session_id, which is why duplicates are
            // possible.
            builder.append("CREATE TABLE ").append(DATABASE_TABLE_SESSION).append(" (")
                    .append(COLUMN_SESSION_ID).append(" TEXT,")
                    .append(COLUMN_START_TIME).append(" INTEGER,")
                    .append(COLUMN_END_TIME).append(" INTEGER);");
            database.execSQL(builder.toString());

            builder = new StringBuilder();
            // ON DELETE CASCADE ties each metadata row to its event, so deleting an event also
            // removes its metadata, but only while foreign keys are enabled.
            builder.append("CREATE TABLE ").append(DATABASE_TABLE_EVENT_METADATA).append(" (")
                    .append(COLUMN_EVENT_ID).append(" INTEGER,")
                    .append(COLUMN_META_DATA_KEY).append(" TEXT,")
                    .append(COLUMN_META_DATA_VALUE).append(" TEXT,")
                    .append("FOREIGN KEY (").append(COLUMN_EVENT_ID).append(") REFERENCES ")
                    .append(DATABASE_TABLE_EVENT).append(" (").append(COLUMN_EVENT_ID).append(") ON DELETE CASCADE);");
            database.execSQL(builder.toString());
        }

        @Override
        public void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {
            database.execSQL("DROP TABLE IF EXISTS " + DATABASE_TABLE_EVENT);
            database.execSQL("DROP TABLE IF EXISTS " + DATABASE_TABLE_SESSION);
            database.execSQL("DROP TABLE IF EXISTS " + DATABASE_TABLE_EVENT_METADATA);
            onCreate(database);
        }

        @Override
        public void onOpen(SQLiteDatabase database) {
            super.onOpen(database);

            database.execSQL("PRAGMA foreign_keys=ON");
        }
    }

}
