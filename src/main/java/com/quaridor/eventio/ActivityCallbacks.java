package com.quaridor.eventio;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Application;
import android.os.Build;
import android.os.Bundle;

import java.util.Collections;
import java.util.List;

/**
 * Starts a session when the first activity appears and ends it when the count of started
 * activities drops to 0 outside a configuration change. Also emits each created activity's
 * simple class name as an event.
 */
@TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
class ActivityCallbacks implements Application.ActivityLifecycleCallbacks {

    private final EventSender mSender;

    private boolean mIsForeground;
    /**
     * Incremented in onActivityStarted and decremented in onActivityStopped. Moving between two
     * activities starts the new one before the old one stops, so the count stays above 0 and no
     * session ends.
     */
    private int mActiveActivities;
    private List<Class<? extends Activity>> mExcludeActivities;

    protected ActivityCallbacks(EventSender sender) {
        mSender = sender;

        mExcludeActivities = Collections.emptyList();
    }

    /**
     * A null list is ignored and the previous list, empty by default, is kept.
     */
    protected void setExcludeActivities(List<Class<? extends Activity>> excludeActivities) {
        if (excludeActivities != null)
            mExcludeActivities = excludeActivities;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        // Mark app as foreground if it is still considered to be in background.
        if (isBackground()) {
            // onActivityCreated runs before onActivityStarted, so the session starts here and
            // onActivityStarted then finds the app in foreground.
            onAppForeground();
        }

        // Track the current activity.
        if (!isExcluded(activity)) {
            // Emitted once per created instance, not on resume. Exclusions only suppress this
            // event, not session counting.
            mSender.emit(activity.getClass().getSimpleName());
        }
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // Do Nothing
    }

    @Override
    public void onActivityPaused(Activity activity) {
        // Do Nothing
    }

    @Override
    public void onActivityResumed(Activity activity) {
        // Do Nothing
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        // Do Nothing
    }

    /**
     * Checks whether the given activity is excluded from tracking.
     *
     * @param activity The activity to check.
     * @return True as long as the activity is marked as excluded, false otherwise.
     */
    private boolean isExcluded(Activity activity) {
        // Matches the exact class, so subclasses of an excluded activity are still tracked.
        return mExcludeActivities.contains(activity.getClass());
    }

    @Override
    public void onActivityStarted(Activity activity) {
        // Mark app as foreground if it is still considered to be in background.
        if (isBackground()) {
            onAppForeground();
        }

        // Increment the counter for started activities.
        mActiveActivities++;
    }

    @Override
    public void onActivityStopped(Activity activity) {
        // Decrement the counter for started activities.
        mActiveActivities--;

        // If the number of active activities is 0 and the activity is not being recreated for a
        // configuration change, mark app as going to background.
        if (0 == mActiveActivities && !activity.isChangingConfigurations()) {
            onAppBackground();
        }
    }

    private boolean isBackground() {
        return !mIsForeground;
    }

    private void onAppForeground() {
        mIsForeground = true;

        mSender.startSession();
    }

    /**
     * Invoked every time when the application goes into the background.
     */
    private void onAppBackground() {
        mIsForeground = false;

        mSender.endSession();
    }

}
