/*
 * Carries a summary of one posted requirement, with its ids, posting and edit times in raw and
 * formatted form, view and response counts, budget and locality, plus counts of matching and
 * unviewed properties and projects. It has no constructor arguments and no setters apart from
 * setAllViewed, so the other fields are filled outside the methods shown here. The view and
 * response counts are Strings, while the matching and unviewed totals are ints that default to 0.
 */
package com.dalnoza.propertybuzz.material.provider.model;

import java.io.Serializable;

public class PropertyRequirementBasicDetail implements Serializable {

    private String actionType;
    private String propertyType;
    private String city;
    private String postedOn;
    private String postedOnFormatted;
    private String editedOnFormatted;
    private String editedOn;
    private String requirementId;
    private String longRequirementId;
    private String totalView;
    private String totalResponse;
    private String priceRange;
    private String minBudget;
    private String maxBudget;
    private String locality;
    /**
     * The getter returns this same array, so changes a caller makes to it also change this object.
     */
    private String[] bedrooms;
    private String shareLink;
    private String shareActionType;
    /**
     * The unviewed counts are separate from the matching totals, so marking items viewed leaves
     * totalMatchingProperties and totalMatchingProjects as they are.
     */
    private int totalUnviewedProperties;
    private int totalUnviewedProjects;
    private int totalMatchingProperties;
    private int totalMatchingProjects;

    public String getActionType() {
        return actionType;
    }

    public String getPropertyType() {
        return propertyType;
    }

    public String getCity() {
        return city;
    }

    public String getPostedOn() {
        return postedOn;
    }

    public String getEditedOn() {
        return editedOn;
    }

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

    public String getTotalView() {
        return totalView;
    }

    public String getTotalResponse() {
        return totalResponse;
    }

    public String getPriceRange() {
        return priceRange;
    }

    public String getMinBudget() {
        return minBudget;
    }

    public String getMaxBudget() {
        return maxBudget;
    }

    public String getLocality() {
        return locality;
    }

    public String getShareLink() {
        return shareLink;
    }

    public String[] getBedrooms() {
        return bedrooms;
    }

    public String getShareActionType() {
        return shareActionType;
    }

    public int getTotalUnviewedProperties() {
        return totalUnviewedProperties;
    }

    public int getTotalUnviewedProjects() {
        return totalUnviewedProjects;
    }

    public int getTotalMatchingProperties() {
        return totalMatchingProperties;
    }

    public int getTotalMatchingProjects() {
        return totalMatchingProjects;
    }

    /**
     * Zeroes only the two unviewed counts; after this call every other field reads as it did
     * before.
     */
    public void setAllViewed() {
        this.totalUnviewedProjects = 0;
        this.totalUnviewedProperties = 0;
    }
}
