/*
 * Public entry point: one process-wide instance that init sets up once with the application
 * context, preferences, a sender and, depending on saved settings, activity callbacks and a crash
 * handler. Later setters save their value to preferences; the activity-tracking and bug-tracking
 * setters also register or remove the matching component immediately. get throws until init has
 * stored the context. send passes events straight to the sender.
 */
package com.quaridor.eventio;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.Log;

import java.util.Arrays;
import java.util.Map;

public final class EventIO {

    /**
     * Read from the server.url system property when it is set, otherwise the default; EventRequest
     * appends the service path to it.
     */
    protected static final String   API_URL         = System.getProperty("server.url", "https://api.tracker.example");
    private static final String     KEY_APPLICATION_ID = "com.quaridor.eventio.applicationId";
    private static final String     TAG    = "EventIO";
    private static final EventIO    SINGLETON = new EventIO();

    private EventPreferences    mPreferences;
    private EventSender         mEventSender;
    private Context             mAppContext;
    private ActivityCallbacks   mActivityCallbacks;
    private BugTracker          mBugTracker;

    private EventIO() {}

    public static final EventIO init(Context appContext) {
        EventIO.SINGLETON.initInternal(appContext);
        return EventIO.SINGLETON;
    }

    public static EventIO get() {
        EventIO.SINGLETON.checkInitialization();
        return SINGLETON;
    }

    private void initInternal(Context appContext) {
        if (mAppContext == null) {
            // Keeping the application context means the singleton never holds an activity. The
            // Application cast in registerActivityCallbacks depends on this.
            mAppContext = appContext.getApplicationContext();
        } else {
            // A second init is ignored even if it passes a different context.
            Log.w(TAG, "EventIO#init called more than once, won't do anything more");
            return;
        }

        mPreferences = new EventPreferences(mAppContext);
        mEventSender = new EventSender(mAppContext);

        if (mPreferences.getAutoTrackActivities())
            registerActivityCallbacks();

        // Re-read from the manifest on every start, so a missing meta-data entry stores null.
        mPreferences.setApplicationId(getApplicationID());
        // The default config enables tracking and sets closeApplication to true, so after a
        // restart crashes also exit the process.
        if (mPreferences.bugTrackingEnabled())
            mBugTracker = new BugTracker(mEventSender, new BugIOConfig());
    }

    private String getApplicationID() {
        try {
            ApplicationInfo ai = mAppContext.getPackageManager().getApplicationInfo(mAppContext.getPackageName(), PackageManager.GET_META_DATA);
            // metaData is null when the manifest declares no meta-data; the NullPointerException
            // is caught below and null is returned.
            return ai.metaData.getString(KEY_APPLICATION_ID);
        } catch (PackageManager.NameNotFoundException nl) {
            Log.e(TAG, "Failed to load meta-data, NameNotFound: " + nl.getMessage());
        } catch (NullPointerException np) {
            Log.e(TAG, "Failed to load meta-data, NullPointer: " + np.getMessage());
        }
        return null;
    }

    private void checkInitialization() {
        if (mAppContext == null)
            throw new IllegalStateException("EventIO : EventIO is not initialized. Please call init to initialize instance of this class");
    }

    public EventIO setToken(String appToken) {
        mPreferences.setToken(appToken);
        return this;
    }

    @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
    @SafeVarargs
    public final EventIO setAutoTrackActivities(boolean shouldAutoTrackActivities, Class<? extends Activity>... excludeActivities) {
        mPreferences.setAutoTrackActivities(shouldAutoTrackActivities);
        if (shouldAutoTrackActivities) {
            registerActivityCallbacks(excludeActivities);
        } else {
            unregisterActivityCallbacks();
        }

        return this;
    }

    @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
    private void registerActivityCallbacks(Class<? extends Activity>... excludeActivities) {
        // Below API 14 nothing is registered, though the preference has already been saved.
        if (!Utils.hasIceCreamSandwich())
            return;

        // Registered at most once. A later call with exclusions replaces the list and keeps the
        // instance, with its count of started activities.
        if (mActivityCallbacks == null) {
            mActivityCallbacks = new ActivityCallbacks(mEventSender);

            ((Application) mAppContext).registerActivityLifecycleCallbacks(mActivityCallbacks);
        }

        // An empty varargs call keeps the current exclusion list instead of clearing it.
        if (excludeActivities != null && excludeActivities.length > 0) {
            mActivityCallbacks.setExcludeActivities(Arrays.asList(excludeActivities));
        }
    }

    @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
    private void unregisterActivityCallbacks() {
        if (!Utils.hasIceCreamSandwich())
            return;

        if (mActivityCallbacks != null) {
            ((Application) mAppContext).unregisterActivityLifecycleCallbacks(mActivityCallbacks);
            mActivityCallbacks = null;
        }
    }

    /**
     * Only stored in preferences; no running component is told directly.
     */
    public EventIO setMinHitLimit(int minHitLimit) {
        mPreferences.setMinHitLimit(minHitLimit);
        return this;
    }

    public EventIO setFailedRetryMinHitLimit(int retryMinHitLimit) {
        mPreferences.setFailedRetryMinHitLimit(retryMinHitLimit);
        return this;
    }

    public void send(String eventName) {
        mEventSender.emit(eventName);
    }

    public void send(String eventName, Map<String, String> metaData) {
        mEventSender.emit(eventName, metaData);
    }

    public EventIO enableBugTracking(boolean isEnabled) {
        // A new BugIOConfig has closeApplication true, so enabling through this overload also
        // makes crashes exit the process.
        return enableBugTracking((new BugIOConfig()).setEnabled(isEnabled));
    }

    public EventIO enableBugTracking(BugIOConfig bugIOConfig) {
        // Saved so that init turns bug tracking on again after a restart.
        mPreferences.enableBugTracking(bugIOConfig.isEnabled());
        if (bugIOConfig.isEnabled()) {
            // A tracker created here already has this config; setConfig applies it to an existing
            // tracker as well.
            if (mBugTracker == null)
                mBugTracker = new BugTracker(mEventSender, bugIOConfig);
            mBugTracker.setConfig(bugIOConfig);
        } else if (mBugTracker != null) {
            // release reinstalls the handler that was the default when this tracker was created.
            mBugTracker.release();
            mBugTracker = null;
        }
        return this;
    }
}
