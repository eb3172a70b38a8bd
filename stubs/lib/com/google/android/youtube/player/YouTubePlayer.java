/*
 * Plain stand-in for com.google.android.youtube.player.YouTubePlayer (YouTube Android Player API),
 * which no package registry serves. Only the members the app calls are here; the one player that
 * exists is YouTubePlayerView.StandInPlayer, which records what it is asked to play.
 */
package com.google.android.youtube.player;

public interface YouTubePlayer {

    void cueVideo(String videoId);

    void loadVideo(String videoId);

    void setOnFullscreenListener(OnFullscreenListener listener);

    void setPlayerStyle(PlayerStyle style);

    interface Provider {
    }

    interface OnInitializedListener {
        void onInitializationSuccess(Provider provider, YouTubePlayer player, boolean wasRestored);

        void onInitializationFailure(Provider provider, YouTubeInitializationResult result);
    }

    interface OnFullscreenListener {
        void onFullscreen(boolean isFullscreen);
    }

    enum PlayerStyle {
        DEFAULT, MINIMAL, CHROMELESS
    }
}
