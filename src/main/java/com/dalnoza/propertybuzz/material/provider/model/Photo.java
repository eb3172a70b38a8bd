/*
 * Serializable read-only image record: thumbnail and full source strings, a title and an integer
 * ID, with no setter or constructor assigning them.
 */
package com.dalnoza.propertybuzz.material.provider.model;

import java.io.Serializable;

public class Photo implements Serializable{

    private String thumbSrc;
    private String src;
    private String title;
    private int ID;

    public String getThumbSrc() {
        return thumbSrc;
    }

    public String getSrc() {
        return src;
    }

    public String getTitle() {
        return title;
    }

    public int getID() {
        return ID;
    }
}
