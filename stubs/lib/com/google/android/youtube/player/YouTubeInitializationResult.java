/*
 * Plain stand-in for com.google.android.youtube.player.YouTubeInitializationResult (YouTube Android
 * Player API), which no package registry serves. The stand-in player always initializes with
 * SUCCESS; the other values exist so the app's failure branch has something to report.
 */
package com.google.android.youtube.player;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;

public enum YouTubeInitializationResult {
    SUCCESS,
    SERVICE_MISSING,
    SERVICE_VERSION_UPDATE_REQUIRED,
    INTERNAL_ERROR;

    /**
     * A missing or outdated player service is the user's to fix; the rest are not.
     */
    public boolean isUserRecoverableError() {
        return this == SERVICE_MISSING || this == SERVICE_VERSION_UPDATE_REQUIRED;
    }

    public Dialog getErrorDialog(Activity activity, int requestCode) {
        return new AlertDialog.Builder(activity)
                .setMessage("YouTube player unavailable: " + name())
                .setPositiveButton(android.R.string.ok, null)
                .create();
    }
}
