/*
 * Read-only edition record with an id, title, month, access value, photo count, cover photo source
 * and a Photo list, exposed through getters only. haveAccess is an int rather than a boolean, and
 * photosCount is stored apart from photos, so nothing here keeps the count equal to the list size.
 */
package com.dalnoza.propertybuzz.material.provider.model;

import java.util.List;

public class Edition {
    private int ID;
    private String edition_title;
    private String edition_month;
    private int haveAccess;
    private int photosCount;
    private String cover_photo_src;

    private List<Photo> photos;

    public int getID() {
        return ID;
    }

    public String getEdition_title() {
        return edition_title;
    }

    public String getEdition_month() {
        return edition_month;
    }

    public int getHaveAccess() {
        return haveAccess;
    }

    public int getPhotosCount() {
        return photosCount;
    }

    public String getCover_photo_src() {
        return cover_photo_src;
    }

    public List<Photo> getPhotos() {
        return photos;
    }
}
