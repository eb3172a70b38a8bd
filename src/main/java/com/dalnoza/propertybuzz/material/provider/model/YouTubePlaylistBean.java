/*
 * Holds one playlist's id, publish time, title and description as strings, plus its videos as an
 * org.json JSONArray, and makes the whole object Java-serializable. The string fields go through
 * default serialization. The transient JSONArray travels through the private writeObject and
 * readObject hooks as its JSON text, so the two hooks must handle the same values in the same
 * order.
 */
package com.dalnoza.propertybuzz.material.provider.model;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

import org.json.JSONArray;
import org.json.JSONException;

public class YouTubePlaylistBean implements Serializable {

    private String playlistId;
    private String playlistPublishAt;
    private String playlisttitle;
    private String playlistdescription;

    public String getPlaylistId() {
        return playlistId;
    }

    public void setPlaylistId(String playlistId) {
        this.playlistId = playlistId;
    }

    public String getPlaylistPublishAt() {
        return playlistPublishAt;
    }

    public void setPlaylistPublishAt(String playlistPublishAt) {
        this.playlistPublishAt = playlistPublishAt;
    }

    public String getPlaylisttitle() {
        return playlisttitle;
    }

    public void setPlaylisttitle(String playlisttitle) {
        this.playlisttitle = playlisttitle;
    }

    public String getPlaylistdescription() {
        return playlistdescription;
    }

    public void setPlaylistdescription(String playlistdescription) {
        this.playlistdescription = playlistdescription;
    }

    /**
     * Kept out of default serialization, so after deserialization this holds an array freshly
     * parsed from the written text rather than the instance that was written.
     */
    private transient JSONArray videos;

    public JSONArray getVideos() {
        return videos;
    }

    public void setVideos(JSONArray videos) {
        this.videos = videos;
    }

    // JSONArray is not serializable, so it is written as its JSON text
    private void writeObject(ObjectOutputStream out) throws IOException {
        out.defaultWriteObject();
        out.writeObject(videos.toString());
    }

    private void readObject(ObjectInputStream in) throws ClassNotFoundException, IOException, JSONException {
        in.defaultReadObject();
        // Runs after the default fields, matching the write order; the cast holds because
        // writeObject puts a String in this slot.
        videos = new JSONArray((String) in.readObject());
    }
}
