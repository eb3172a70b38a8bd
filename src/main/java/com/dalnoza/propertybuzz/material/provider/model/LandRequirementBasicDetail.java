/*
 * Serializable summary of one land requirement: its ids, title, location, area and price ranges as
 * text, formatted posted and edited dates, a share link, and counts of matching and unviewed
 * lands. Every field is read-only from outside except the unviewed count, which setAllViewed
 * clears.
 */
package com.dalnoza.propertybuzz.material.provider.model;

import java.io.Serializable;

public class LandRequirementBasicDetail implements Serializable {
    private String village, taluka, district, areaRange, priceRange;
    private String requirementId, longRequirementId;
    private String title;
    private String postedOnFormatted, editedOnFormatted;
    private String shareLink;
    private int totalUnviewedLands, totalMatchingLands;

    public String getRequirementId() {
        return requirementId;
    }

    public String getLongRequirementId() {
        return longRequirementId;
    }

    public String getPostedOnFormatted() {
        return postedOnFormatted;
    }

    public String getEditedOnFormatted() {
        return editedOnFormatted;
    }

    public String getTitle() {
        return title;
    }

    public String getDistrict() {
        return district;
    }

    public String getTaluka() {
        return taluka;
    }

    public String getVillage() {
        return village;
    }

    public String getPriceRange() {
        return priceRange;
    }

    public String getShareLink() {
        return shareLink;
    }

    public int getTotalUnviewedLands() {
        return totalUnviewedLands;
    }

    public int getTotalMatchingLands() {
        return totalMatchingLands;
    }

    public String getAreaRange() {
        return areaRange;
    }

    /**
     * Zeroes only the unviewed count and leaves totalMatchingLands unchanged, so 12 matching with
     * 5 unviewed becomes 12 and 0.
     */
    public void setAllViewed() {
        totalUnviewedLands = 0;
    }
}
