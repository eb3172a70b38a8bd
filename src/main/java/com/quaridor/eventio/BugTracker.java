/*
 * Installs itself as the process-wide default uncaught-exception handler. When enabled, it turns
 * each uncaught throwable into a "Crash" event with the exception's simple class name, message and
 * stack trace, and can exit the process. The handler it replaced is kept and is given the
 * throwable afterwards, and release puts that handler back. setConfig can change both switches at
 * any time after construction.
 */
package com.quaridor.eventio;

import android.util.Log;

import java.util.HashMap;
import java.util.Map;

class BugTracker implements Thread.UncaughtExceptionHandler {

    private static final String TAG                 = "BugTracker";
    private static final String EVENT_CRASH         = "Crash";
    private static final String DATA_MESSAGE        = "message";
    private static final String DATA_STACKTRACE     = "stack_trace";
    private static final String DATA_EXCEPTION_NAME = "name";

    private boolean mCloseApplication;
    private boolean mIsEnabled;

    private final Thread.UncaughtExceptionHandler   mDefaultExceptionHandler;
    private final EventSender                       mSender;

    BugTracker(final EventSender sender, BugIOConfig config) {
        if (config == null)
            throw new IllegalArgumentException("BugTracker : BugIOConfig can not be null");

        mSender = sender;

        setConfig(config);

        // Captured before this handler is installed; otherwise the previous handler would be lost
        // and could not be called or restored.
        mDefaultExceptionHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    public void setConfig(BugIOConfig config) {
        mIsEnabled = config.isEnabled();
        mCloseApplication = config.isCloseApplication();
    }

    @Override
    public void uncaughtException(Thread thread, Throwable e) {
        if (mIsEnabled) {
            try {
                emitEvent(e);
                // System.exit does not return normally, so the forward to the previous handler
                // below runs only when closing is off.
                if (mCloseApplication)
                    closeApplication();
            } catch (Exception exp) {
                // If emitting or exiting throws, the original throwable is still forwarded, and
                // the return stops it from being forwarded a second time.
                Log.e(TAG, " : BugIO Failed " + e);
                throwToDefaultHandler(thread, e);
                return;
            }
            throwToDefaultHandler(thread, e);
        } else {
            throwToDefaultHandler(thread, e);
        }
    }

    private void emitEvent(Throwable e) {
        Map<String, String> stackTrace = new HashMap<String, String>();
        stackTrace.put(DATA_EXCEPTION_NAME, e.getClass().getSimpleName());
        stackTrace.put(DATA_MESSAGE, e.getMessage());
        // Log.getStackTraceString flattens the whole trace into a single string value, including
        // any causes.
        stackTrace.put(DATA_STACKTRACE, Log.getStackTraceString(e));
        mSender.emit(EVENT_CRASH, stackTrace);
    }

    private void throwToDefaultHandler(Thread thread, Throwable e) {
        if (mDefaultExceptionHandler != null) {
            mDefaultExceptionHandler.uncaughtException(thread, e);
        }
    }

    private void closeApplication() {
        System.exit(0);
    }

    void release() {
        if (mDefaultExceptionHandler != null)
        Thread.setDefaultUncaughtExceptionHandler(mDefaultExceptionHandler);
    }
}
