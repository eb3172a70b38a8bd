package com.dalnoza.propertybuzz.material.provider.model;

/**
 * One TP, DP or village map image; src is its URL. The JSON key of the id is "ID".
 */
public class Tps {

    private long ID;
    private String title;
    private String src;

    public long getID() {
        return ID;
    }

    public String getTitle() {
        return title;
    }

    public String getSrc() {
        return src;
    }
}
