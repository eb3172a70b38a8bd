/*
 * Plays one video from a list passed in as JSON intent extras and shows the other videos, mixed
 * with banners, as a tappable playlist below the player. onCreate decodes the lists.
 * setYouTubePlayer then takes the entry at the "Selection" index, fills the header views, and
 * either plays it in the embedded player or hands it to the YouTube app or a browser, finishing
 * this activity when that returns. video_id is shared state: setYouTubePlayer writes it, and the
 * share buttons, player callbacks and onStart tracking read it. The player arrives asynchronously
 * through onInitializationSuccess and is reused for later selections, while fullscreen and
 * rotation both go through manageLayout.
 */
package com.dalnoza.propertybuzz.material.ui;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.google.android.youtube.player.YouTubeBaseActivity;
import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubePlayer;
import com.google.android.youtube.player.YouTubePlayerView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dalnoza.propertybuzz.material.R;
import com.dalnoza.propertybuzz.material.provider.model.Banner;
import com.dalnoza.propertybuzz.material.provider.model.VideosBean;
import com.dalnoza.propertybuzz.material.utils.BannerUtils;
import com.dalnoza.propertybuzz.material.utils.EventTracker;
import com.dalnoza.propertybuzz.material.utils.Utils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

public class YoutubeVideoActivity extends YouTubeBaseActivity implements
        YouTubePlayer.OnInitializedListener, YouTubePlayer.OnFullscreenListener {

    private static final String TAG = "YoutubeVideoActivity";
    public static final String KEY_VIDEO_ID = "video_id";

    /**
     * Id of the video now shown, replaced each time a playlist row is tapped.
     */
    private String video_id;
    /**
     * Stays null until the first fresh initialization, and setYouTubePlayer uses that null to
     * choose between initializing the view and loading directly.
     */
    private YouTubePlayer mYouTubePlayer;
    /**
     * Decoded from the VIDEO_LIST extra; a null entry marks a playlist slot where a banner is
     * shown instead of a video.
     */
    ArrayList<VideosBean> videosBeanArrayList;

    @BindView(R.id.youtube_player)
    YouTubePlayerView youTubePlayerView;
    @BindView(R.id.playListLayout)
    LinearLayout playListLayout;
    @BindView(R.id.videoTitleTextView)
    TextView videoTitleTextView;
    @BindView(R.id.videoDescTextView)
    TextView videoDescTextView;
    @BindView(R.id.likesTextView)
    TextView likesTextView;
    @BindView(R.id.viewsTextView)
    TextView viewsTextView;
    @BindView(R.id.othersScrollView)
    ScrollView otherViews;
    @BindView(R.id.shareTextView)
    TextView shareButton;
    /**
     * bannersList holds the banners, bannersTypeList gives for each playlist position which entry
     * of bannersList goes there, and mCurrentPosition starts from CURRENT_POSITION and counts
     * added banners.
     */
    ArrayList<Banner> bannersList;
    ArrayList<Integer> bannersTypeList;
    int mCurrentPosition = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_videoview);
        ButterKnife.bind(this);
        String beanArray = getIntent().getStringExtra("VIDEO_LIST");
        Gson gson = new Gson();
        // The anonymous TypeToken subclass keeps the generic element type, so Gson builds
        // VideosBean objects rather than untyped maps.
        Type type = new TypeToken<ArrayList<VideosBean>>() {
        }.getType();
        videosBeanArrayList = gson.fromJson(beanArray, type);
        Type bannertype = new TypeToken<ArrayList<Banner>>() {
        }.getType();
        bannersList = gson.fromJson(getIntent().getStringExtra("BANNERS_LIST"), bannertype);
        bannertype = new TypeToken<ArrayList<Integer>>() {
        }.getType();
        bannersTypeList = gson.fromJson(getIntent().getStringExtra("BANNER_TYPE_LIST"), bannertype);
        mCurrentPosition = getIntent().getIntExtra("CURRENT_POSITION", 0);
        // Runs after every list is decoded, because building the playlist can read the banner
        // lists.
        setYouTubePlayer(getIntent().getIntExtra("Selection", 0));
        setListeners();
    }

    /**
     * Returns the first text that follows one of the listed YouTube URL forms, plain or
     * percent-encoded, up to a #, &, ? or newline. For "watch?v=abc123&list=x" it returns
     * "abc123", and it returns null when no form matches.
     */
    public static String extractYTId(String ytUrl) {
        String vId = null;
        Pattern pattern = Pattern.compile("(?<=watch\\?v=|/videos/|embed\\/|youtu.be\\/|\\/v\\/|\\/e\\/|watch\\?v%3D|watch\\?feature=player_embedded&v=|%2Fvideos%2F|embed%2F|youtu.be%2F|%2Fv%2F)[^#\\&\\?\\n]*");
        Matcher matcher = pattern.matcher(ytUrl);
        if (matcher.find()) {
            vId = matcher.group();
        }
        return vId;
    }

    private void manageLayout(boolean isFullScreen) {

        LinearLayout.LayoutParams ytPlayerParams = (LinearLayout.LayoutParams) youTubePlayerView.getLayoutParams();
        LinearLayout.LayoutParams otherViewParams = (LinearLayout.LayoutParams) otherViews.getLayoutParams();

        // Sensor orientation is requested first so fullscreen follows the device; the portrait
        // branch overrides it straight after.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
        if (isFullScreen) {
            otherViews.setVisibility(View.GONE);
            // The player fills the screen while the details scroll view is gone.
            youTubePlayerView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            otherViews.setVisibility(View.VISIBLE);
            ytPlayerParams.width = LinearLayout.LayoutParams.MATCH_PARENT;
            // Height 0 with weights 30 and 70 is how a LinearLayout shares height 30:70, so a 1000
            // px tall parent gives about 300 px to the player and 700 px to the details.
            ytPlayerParams.height = 0;
            ytPlayerParams.weight = 30;

            otherViewParams.width = LinearLayout.LayoutParams.MATCH_PARENT;
            otherViewParams.height = 0;
            otherViewParams.weight = 70;
        }
    }


    private void setListeners() {
        // The URL is built at click time, so it follows whatever video_id holds then.
        shareButton.setOnClickListener(v -> Utils.shareYouTubeUrl(YoutubeVideoActivity.this, "http://www.youtube.com/watch?v=" + video_id));
    }

    /**
     * position must index a non-null entry of videosBeanArrayList, since the bean is read at once.
     */
    private void setYouTubePlayer(int position) {
        VideosBean videoBean = videosBeanArrayList.get(position);
        video_id = videoBean.getVideoId();
        videoTitleTextView.setText(videoBean.getTitle());
        videoDescTextView.setText(Utils.getDefaultDate(videoBean.getPublishedAt()));
        likesTextView.setText(videoBean.getLikeCount());
        viewsTextView.setText(videoBean.getViewCount());
        // Embedded playback is used only when the YouTube app package is installed.
        if (isAppInstalled()) {
            // The first call starts asynchronous initialization, and onInitializationSuccess loads
            // video_id later; later selections load straight into the stored player.
            if (mYouTubePlayer == null) {
                youTubePlayerView.initialize(getString(R.string.youtube_api_key), this);
            } else {
                mYouTubePlayer.loadVideo(video_id);
                mYouTubePlayer.setPlayerStyle(YouTubePlayer.PlayerStyle.DEFAULT);
            }
        } else {
            try {
                // Both external intents use request code 555, which onActivityResult treats as the
                // cue to close this screen. If no app handles the vnd.youtube scheme, the web
                // watch URL is opened instead.
                startActivityForResult(new Intent(Intent.ACTION_VIEW, Uri.parse("vnd.youtube:" + video_id)), 555);
            } catch (ActivityNotFoundException e) {
                e.printStackTrace();
                startActivityForResult(new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.youtube.com/watch?v=" + video_id)), 555);
            }
        }
        // With a single video there is no other entry to list.
        if (videosBeanArrayList.size() > 1) {
            setPlayListLayout(videosBeanArrayList);
        }
    }

    /**
     * Builds one row per other video, skipping the current one by id, and turns null entries into
     * banners.
     */
    private void setPlayListLayout(final ArrayList<VideosBean> videosBeanArrayList) {
        int count = videosBeanArrayList.size();
        // Clearing first matters because a row tap calls setYouTubePlayer, which rebuilds this
        // list around the newly chosen video.
        playListLayout.removeAllViews();
        for (int i = 0; i < count; i++) {
            if (videosBeanArrayList.get(i) != null) {
                final VideosBean videoBean = videosBeanArrayList.get(i);
                if (!videoBean.getVideoId().equals(video_id)) {
                    LayoutInflater layoutInflater = (LayoutInflater) this.getSystemService(this.LAYOUT_INFLATER_SERVICE);
                    View view = layoutInflater.inflate(R.layout.layout_playlist, null);

                    TextView videoTitleTextView = view.findViewById(R.id.videoHeader);
                    TextView likesTextView = view.findViewById(R.id.likesTextView);
                    TextView uploadedDate = view.findViewById(R.id.uploadDate);
                    TextView shareButton = view.findViewById(R.id.shareTextView);
                    shareButton.setOnClickListener(v -> {
                        Utils.shareYouTubeUrl(v.getContext(), "http://www.youtube.com/watch?v=" + videoBean.getVideoId());
                    });
                    TextView viewsTextView = view.findViewById(R.id.viewsTextView);
                    ImageView imageView = view.findViewById(R.id.videoImage);

                    // A missing size key or malformed thumbnail JSON is only printed; the row is
                    // still filled in and added, just without an image.
                    try {
                        JSONObject videoJsonObject = new JSONObject(videoBean.getThumbnails());
                        // Only the exact low, medium and high density buckets get their matching
                        // key; any other value, such as 320 for extra-high, falls back to the
                        // "default" thumbnail.
                        int density = getResources().getDisplayMetrics().densityDpi;

                        // Pick the thumbnail size matching the screen density
                        switch (density) {
                            case DisplayMetrics.DENSITY_LOW:
                                Glide.with(this).load(videoJsonObject.getJSONObject("default").getString("url")).into(imageView);
                                break;
                            case DisplayMetrics.DENSITY_MEDIUM:
                                Glide.with(this).load(videoJsonObject.getJSONObject("medium").getString("url")).into(imageView);
                                break;
                            case DisplayMetrics.DENSITY_HIGH:
                                Glide.with(this).load(videoJsonObject.getJSONObject("high").getString("url")).into(imageView);
                                break;
                            default:
                                Glide.with(this).load(videoJsonObject.getJSONObject("default").getString("url")).into(imageView);
                                break;
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    videoTitleTextView.setText(videoBean.getTitle());
                    uploadedDate.setText(Utils.getDefaultDate(videoBean.getPublishedAt()));
                    viewsTextView.setText(videoBean.getViewCount());
                    likesTextView.setText(videoBean.getLikeCount());

                    // A copy of i, because the lambda needs an effectively final value; tapping
                    // the row plays that entry and rebuilds this list.
                    final int index = i;
                    view.setOnClickListener((v) -> {
                        setYouTubePlayer(index);
                    });
                    playListLayout.addView(view);
                }
            } else {
                // mCurrentPosition wraps to 0 on reaching the banner count and then increments, so
                // with 3 banners it runs 1, 2, 3, 1; the banner shown is picked by bannersTypeList
                // at index i, not by this counter.
                if (mCurrentPosition == bannersList.size()) {
                    mCurrentPosition = 0;
                }
                mCurrentPosition++;
                BannerUtils.addBanner(YoutubeVideoActivity.this, playListLayout, bannersList.get(bannersTypeList.get(i)));
            }
        }

    }

    @Override //call method when configuration changed
    public void onConfigurationChanged(Configuration newConfig) {
        // Reads the orientation from the activity's current resources rather than from newConfig,
        // and values other than landscape or portrait change nothing.
        int orientation = this.getResources().getConfiguration().orientation;
        switch (orientation) {
            case Configuration.ORIENTATION_LANDSCAPE:
                manageLayout(true);
                break;
            case Configuration.ORIENTATION_PORTRAIT:
                manageLayout(false);
                break;

        }
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void onInitializationSuccess(YouTubePlayer.Provider provider, YouTubePlayer
            youTubePlayer, boolean b) {
        // b is true for a restored player; only a fresh player is stored and given the video, the
        // default controls and the fullscreen listener.
        if (!b) {
            mYouTubePlayer = youTubePlayer;
            mYouTubePlayer.loadVideo(video_id);
            mYouTubePlayer.setPlayerStyle(YouTubePlayer.PlayerStyle.DEFAULT);
            mYouTubePlayer.setOnFullscreenListener(this);
        }

    }

    @Override
    public void onInitializationFailure(YouTubePlayer.Provider provider,
                                        YouTubeInitializationResult youTubeInitializationResult) {
        // Recoverable errors show the library's error dialog with request code 0; others show a
        // toast with the result's name.
        if (youTubeInitializationResult.isUserRecoverableError()) {
            Log.d(TAG, "Recoverable error...");
            youTubeInitializationResult.getErrorDialog(this, 0).show();
        } else {
            String errorMessage =
                    String.format("Player Error (%1$s)", youTubeInitializationResult.toString());
            Toast.makeText(getApplicationContext(), errorMessage, Toast.LENGTH_SHORT).show();
        }

    }

    private boolean isAppInstalled() {
        PackageManager pm = getPackageManager();

        boolean found;
        try {
            // Only whether the lookup throws matters here; GET_ACTIVITIES just sets what extra
            // info is fetched.
            pm.getPackageInfo("com.google.android.youtube", PackageManager.GET_ACTIVITIES);
            found = true;
        } catch (PackageManager.NameNotFoundException e) {
            found = false;
        }

        return found;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result for 555, completed or cancelled, finishes this screen, because the video was
        // shown outside it.
        if (requestCode == 555) {
            finish();
        }

    }

    @Override
    protected void onStart() {
        super.onStart();
        // Sends a screen event tagged with the current video id, and is skipped while video_id is
        // null.
        if (video_id != null) {
            EventTracker.trackScreen(YoutubeVideoActivity.class.getSimpleName(), new HashMap<String, String>() {{
                put("id", video_id);
            }});
        }
    }


    @Override
    public void onFullscreen(boolean isFullScreen) {
        // Fullscreen toggles from the player reuse the same layout switch as rotation.
        manageLayout(isFullScreen);
    }
}
