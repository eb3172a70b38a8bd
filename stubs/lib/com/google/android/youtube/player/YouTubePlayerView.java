/*
 * Plain stand-in for com.google.android.youtube.player.YouTubePlayerView (YouTube Android Player
 * API), which no package registry serves. initialize() reports success at once with a
 * StandInPlayer, which plays nothing: it shows the id of the video it was asked to cue or load as
 * text in the view.
 */
package com.google.android.youtube.player;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

public class YouTubePlayerView extends FrameLayout implements YouTubePlayer.Provider {

    private final TextView label;

    public YouTubePlayerView(Context context) {
        this(context, null);
    }

    public YouTubePlayerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public YouTubePlayerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        label = new TextView(context);
        label.setGravity(Gravity.CENTER);
        addView(label, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void initialize(String developerKey, YouTubePlayer.OnInitializedListener listener) {
        listener.onInitializationSuccess(this, new StandInPlayer(), false);
    }

    public class StandInPlayer implements YouTubePlayer {
        private PlayerStyle playerStyle = PlayerStyle.DEFAULT;
        private OnFullscreenListener onFullscreenListener;

        @Override
        public void cueVideo(String videoId) {
            show(videoId, false);
        }

        @Override
        public void loadVideo(String videoId) {
            show(videoId, true);
        }

        private void show(String videoId, boolean playing) {
            label.setText((playing ? "Playing " : "Cued ") + videoId);
        }

        @Override
        public void setOnFullscreenListener(OnFullscreenListener listener) {
            onFullscreenListener = listener;
        }

        @Override
        public void setPlayerStyle(PlayerStyle style) {
            playerStyle = style;
        }
    }
}
