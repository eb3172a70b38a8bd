package com.dalnoza.propertybuzz.material.provider.rest;

import java.util.List;

public class VideosResponse {

    private List<Video> videos;

    public List<Video> getVideos() {
        return videos;
    }

    /**
     * video_link is a YouTube URL; the client takes the video id out of it.
     */
    public static class Video {
        private String title;
        private String video_link;

        public String getTitle() {
            return title;
        }

        public String getVideo_link() {
            return video_link;
        }
    }
}
