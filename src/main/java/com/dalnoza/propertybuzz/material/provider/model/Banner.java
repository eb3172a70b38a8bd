/*
 * Serializable banner model that is read through getters, with priority deciding the sort order
 * through compareTo. The times are boxed Longs, so they may be null when a value is absent, and
 * the int fields default to 0. The _id and type fields are public, and the rest are private.
 */
package com.dalnoza.propertybuzz.material.provider.model;

import java.io.Serializable;

public class Banner implements Serializable, Comparable<Banner> {
    public Id _id;

    private String bannerImage;
    /**
     * Boxed Long, unlike the int fields, so it can be null and must be checked before unboxing.
     */
    private Long visibleFrom;
    private Long visibleTo;
    private String description;
    private String name;
    private Long freezeFrom;
    private Long freezeTo;
    private int redirectType;
    private int placementType;
    public int type;
    private String caption;
    private String buttonText;
    private String inputValue;
    private String backgroundColor;
    private int newsCategoryId;

    private int priority;


    public String getBannerImage() {
        return bannerImage;
    }

    public Long getVisibleFrom() {
        return visibleFrom;
    }

    public Long getVisibleTo() {
        return visibleTo;
    }

    public String getDescription() {
        return description;
    }

    public String getName() {
        return name;
    }

    public Long getFreezeFrom() {
        return freezeFrom;
    }

    public Long getFreezeTo() {
        return freezeTo;
    }

    public int getRedirectType() {
        return redirectType;
    }

    public int getPlacementType() {
        return placementType;
    }

    public int getType() {
        return type;
    }

    public String getCaption() {
        return caption;
    }

    public String getButtonText() {
        return buttonText;
    }

    public String getInputValue() {
        return inputValue;
    }

    public String getBackgroundColor() {
        return backgroundColor;
    }

    public int getPriority() {
        return priority;
    }


    /**
     * Reads through _id, so _id must be non-null when this is called.
     */
    public String getBannerId() {
        return _id.getId();
    }

    public int getNewsCategoryId() {
        return newsCategoryId;
    }

    /**
     * Sorts in descending order of priority. For priorities 5 and 2, comparing the first to the
     * second gives 2 - 5 = -3, so the banner with priority 5 sorts first.
     */
    @Override
    public int compareTo(Banner another) {
        return (another.priority-priority);
    }
}
