/*
 * Plays the YouTube video whose id arrives in the KEY_VIDEO_ID extra, and closes at once when that
 * extra is empty. When the YouTube app package is found, the embedded player view is initialized
 * and this activity gets the result through onInitializationSuccess or onInitializationFailure.
 * Otherwise a view intent is started for request 555, and onActivityResult closes this screen when
 * that request returns. onStart reports the screen with the video id to EventTracker.
 */
package com.dalnoza.propertybuzz.material.ui.videos;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.youtube.player.YouTubeBaseActivity;
import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubePlayer;
import com.google.android.youtube.player.YouTubePlayerView;
import com.dalnoza.propertybuzz.material.R;
import com.dalnoza.propertybuzz.material.utils.EventTracker;

import java.util.HashMap;

/**
 * This activity is for playing video from Youtube.
 * 1. It checks whether Youtube is installed or not, if yes then it starts the player and shows the video.
 * 2. Otherwise it opens the video through a view intent (Youtube link, falling back to the webpage).
 */

public class VideoActivity extends YouTubeBaseActivity implements
        YouTubePlayer.OnInitializedListener {

    @BindView(R.id.youtube_player2)
    YouTubePlayerView youTubePlayerView;

    public static final String KEY_VIDEO_ID = "video_id";

    private static final String YOUTUBE_KEY = "YOUR_YOUTUBE_API_KEY";


    private static final String TAG = "YoutubeVideoActivity";

    private String video_id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Window features must be requested before setContentView, or the framework throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_youtube_video);


        ButterKnife.bind(this);

        video_id = getIntent().getStringExtra(KEY_VIDEO_ID);

        Log.d(TAG, String.valueOf(video_id));

        if (TextUtils.isEmpty(video_id)) {
            finish();
            return;
        }

        if (isAppInstalled()) {

          /*
          * Initialize the YouTube player view.
          * Specifies the application key and a YouTubePlayer.OnInitializedListener
          * to be notified when the player is ready to be used.
          */

            youTubePlayerView.initialize(YOUTUBE_KEY, this);
        } else {
            try {
                // Tries the vnd.youtube scheme first; if no activity handles it, the catch retries
                // with the web watch URL. Both use request code 555, which onActivityResult
                // matches.
                startActivityForResult(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("vnd.youtube:" + video_id)), 555);
            } catch (ActivityNotFoundException e) {
                e.printStackTrace();

                startActivityForResult(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("http://www.youtube.com/watch?v=" + video_id)), 555);
            }

        }

    }

    @Override
    public void onInitializationSuccess(YouTubePlayer.Provider provider, YouTubePlayer youTubePlayer, boolean b) {
        // b is the restored flag, so the video is cued only on a fresh start. cueVideo loads the
        // video without starting playback.
        if (!b) {
            youTubePlayer.cueVideo(video_id);
        }
    }

    @Override
    public void onInitializationFailure(YouTubePlayer.Provider provider, YouTubeInitializationResult youTubeInitializationResult) {
        // Recoverable failures get the library's own error dialog; all others fall through to a
        // toast naming the result.
        if (youTubeInitializationResult.isUserRecoverableError()) {
            // YouTube error
            Log.d(TAG, "Recoverable error...");
            int REQUEST_CODE = 0;
            youTubeInitializationResult.getErrorDialog(this, REQUEST_CODE).show();
        } else {
            //Other error, for eg API does not supported, key does not match, null player etc.
            String errorMessage = String.format("Player Error (%1$s)", youTubeInitializationResult.toString());
            Toast.makeText(getApplicationContext(), errorMessage, Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * Detects the app by its package name, since getPackageInfo throws NameNotFoundException when
     * the package is absent.
     */
    private boolean isAppInstalled() {

        Boolean app_installed = false;
        PackageManager packageManager = getPackageManager();

        try {
            packageManager.getPackageInfo("com.google.android.youtube", PackageManager.GET_ACTIVITIES);
            app_installed = true;

        } catch (PackageManager.NameNotFoundException e) {
            app_installed = false;
        }

        return app_installed;
    }

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Returning from the external viewer closes this screen rather than leaving an empty
        // player. Results with other codes are only passed on to super.
        if (requestCode == 555) {
            finish();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Tracking is skipped when no id was read.
        if (video_id != null) {
            // The map sent with the screen event carries the video id under the key id.
            EventTracker.trackScreen(VideoActivity.class.getSimpleName(), new HashMap<String, String>() {{
                put("id", video_id);
            }});
        }
    }
}
