/*
 * Persists the library's settings in a private SharedPreferences file: token, application id, the
 * two hit limits, and the auto-tracking and bug-tracking switches. Every setter writes with
 * commit, which stores the value on disk before returning, so the disk I/O runs on the calling
 * thread. Getters fall back to defaults when nothing is saved: null for strings, false for
 * switches, 15 and 5 for the limits.
 */
package com.quaridor.eventio;

import android.content.Context;
import android.content.SharedPreferences;

class EventPreferences {

    private static final String TAG                     = "EventIOPref";
    private static final String EVENT_IO_PREFERENCES    = "eventio_pref";
    private static final String KEY_TOKEN               = "token";
    private static final String KEY_MIN_HIT_LIMIT       = "min_hit_limit";
    private static final String KEY_FAILED_RETRY_MIN_HIT_LIMIT  = "retry_min_hit_limit";
    private static final String KEY_AUTO_TRACK_ACTIVITIES   = "auto_track_activities";
    private static final String KEY_APPLICATION_ID      = "app_id";
    private static final String KEY_BUG_TRACKING_ENABLED = "bug_tracking_enabled";

    /**
     * Used by the getters until a value is saved; nothing is written at startup.
     */
    private static final int DEFAULT_MIN_HIT_LIMIT          = 15;
    private static final int DEFAULT_FAILED_RETRY_MIN_HIT_LIMIt  = 5;

    private final SharedPreferences mPreferences;

    protected EventPreferences(Context context) {
        mPreferences = context.getSharedPreferences(EVENT_IO_PREFERENCES, Context.MODE_PRIVATE);
    }

    public String getToken() {
        return mPreferences.getString(KEY_TOKEN, null);
    }

    public EventPreferences setToken(String token) {
        // putString with null removes the key, so getToken returns null again afterwards.
        mPreferences.edit().putString(KEY_TOKEN, token).commit();
        return this;
    }

    public boolean getAutoTrackActivities() {
        // Defaults to false, so init leaves activity tracking off until
        // setAutoTrackActivities(true) has been saved once.
        return mPreferences.getBoolean(KEY_AUTO_TRACK_ACTIVITIES, false);
    }

    public EventPreferences setAutoTrackActivities(boolean autoTrackActivities) {
        mPreferences.edit().putBoolean(KEY_AUTO_TRACK_ACTIVITIES, autoTrackActivities).commit();
        return this;
    }

    public int getMinHitLimit () {
        return mPreferences.getInt(KEY_MIN_HIT_LIMIT, DEFAULT_MIN_HIT_LIMIT);
    }

    public EventPreferences  setMinHitLimit(int minHitLimit) {
        mPreferences.edit().putInt(KEY_MIN_HIT_LIMIT, minHitLimit).commit();
        return this;
    }

    public int getFailedRetryMinHitLimit () {
        return mPreferences.getInt(KEY_FAILED_RETRY_MIN_HIT_LIMIT, DEFAULT_FAILED_RETRY_MIN_HIT_LIMIt);
    }

    public EventPreferences setFailedRetryMinHitLimit(int failedRetryMinHitLimit) {
        mPreferences.edit().putInt(KEY_FAILED_RETRY_MIN_HIT_LIMIT, failedRetryMinHitLimit).commit();
        return this;
    }

    public String getApplicationId() {
        return mPreferences.getString(KEY_APPLICATION_ID, null);
    }

    public EventPreferences setApplicationId(String applicationId) {
        mPreferences.edit().putString(KEY_APPLICATION_ID, applicationId).commit();
        return this;
    }

    public EventPreferences enableBugTracking(boolean isEnabled) {
        mPreferences.edit().putBoolean(KEY_BUG_TRACKING_ENABLED, isEnabled).commit();
        return this;
    }

    public boolean bugTrackingEnabled() {
        // Defaults to false, so init creates no crash handler until enableBugTracking(true) has
        // been saved.
        return mPreferences.getBoolean(KEY_BUG_TRACKING_ENABLED, false);
    }

}
