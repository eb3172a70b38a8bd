/*
 * Plain holder of display strings for a bookmarked land entry.
 */
package com.dalnoza.propertybuzz.material.provider.model;

public class BookmarkLand {
    public String title;
    public String value;
    public String area;
    public String areaUnit;
    public String postedOn;
    public String userName;

}
