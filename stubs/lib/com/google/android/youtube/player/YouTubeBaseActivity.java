/*
 * Plain stand-in for com.google.android.youtube.player.YouTubeBaseActivity (YouTube Android Player
 * API), which no package registry serves. It is only the plain Activity base class that the app's
 * video screens extend; no player service stands behind it.
 */
package com.google.android.youtube.player;

import android.app.Activity;

public class YouTubeBaseActivity extends Activity {
}
