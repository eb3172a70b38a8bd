/*
 * Describes one property requirement: action type, property type, city and locality, budget
 * bounds, multi-select choices held as String arrays, area ranges with their units, and posting
 * metadata. Setters exist for most fields, but shareLink and shareActionType have getters only, so
 * they can be filled only outside these methods. Arrays are stored and returned by reference, so a
 * caller that changes an array it passed in or got back also changes this object. The object is
 * Serializable, which lets it be passed whole between components that use Java serialization.
 */
package com.dalnoza.propertybuzz.material.provider.model;

import java.io.Serializable;

public class Requirement implements Serializable {

    private String actionType;
    private String propertyType;
    private String city;
    private String postedOn;
    private String editedOn;
    private String requirementId;
    private String longRequirementId;
    /**
     * The view and response counts are Strings, so they must be parsed before any arithmetic is
     * done on them.
     */
    private String totalView;
    private String totalResponse;
    private String priceRange;
    /**
     * Budget bounds are Strings kept apart from priceRange, and setting one does not update the
     * others.
     */
    private String minBudget;
    private String maxBudget;
    private String locality;
    private String shareLink;
    /**
     * Multi-select values such as bedrooms, rooms, postedBy and propertyStage stay null until set,
     * so callers must check for null before reading length.
     */
    private String[] bedrooms;
    private String[] rooms;
    private String[] postedBy;
    private String[] propertyStage;
    /**
     * Area bounds are ints that default to 0, so an unset bound cannot be told apart from a real
     * 0.
     */
    private int minCoveredArea;
    private int maxCoveredArea;
    private int minArea;
    private int maxArea;
    /**
     * Covered area and area each have their own unit string, so the two ranges may use different
     * units and should not be compared without converting.
     */
    private String coveredAreaUnit;
    private String areaUnit;
    private String briefDescription;
    private String shareActionType;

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

    public String getTotalView() {
        return totalView;
    }

    public String getTotalResponse() {
        return totalResponse;
    }

    public String getPriceRange() {
        return priceRange;
    }

    public String getLocality() {
        return locality;
    }

    public String[] getBedrooms() {
        return bedrooms;
    }

    public String[] getRooms() {
        return rooms;
    }

    public String getMinBudget() {
        return minBudget;
    }

    public String getMaxBudget() {
        return maxBudget;
    }

    public String[] getPropertyStage() {
        return propertyStage;
    }

    public int getMinCoveredArea() {
        return minCoveredArea;
    }

    public int getMaxCoveredArea() {
        return maxCoveredArea;
    }

    public int getMinArea() {
        return minArea;
    }

    public int getMaxArea() {
        return maxArea;
    }

    public String getCoveredAreaUnit() {
        return coveredAreaUnit;
    }

    public String getAreaUnit() {
        return areaUnit;
    }

    public String getBriefDescription() {
        return briefDescription;
    }

    /**
     * Returns the stored array itself, not a copy.
     */
    public String[] getPostedBy() {
        return postedBy;
    }

    public void setActionType(String actionType) {
        this.actionType = actionType;
    }

    public void setPropertyType(String propertyType) {
        this.propertyType = propertyType;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setPostedOn(String postedOn) {
        this.postedOn = postedOn;
    }

    public void setEditedOn(String editedOn) {
        this.editedOn = editedOn;
    }

    public void setRequirementId(String requirementId) {
        this.requirementId = requirementId;
    }

    public void setLongRequirementId(String longRequirementId) {
        this.longRequirementId = longRequirementId;
    }

    public void setTotalView(String totalView) {
        this.totalView = totalView;
    }

    public void setTotalResponse(String totalResponse) {
        this.totalResponse = totalResponse;
    }

    public void setPriceRange(String priceRange) {
        this.priceRange = priceRange;
    }

    public void setLocality(String locality) {
        this.locality = locality;
    }

    public void setBedrooms(String[] bedrooms) {
        this.bedrooms = bedrooms;
    }

    public void setRooms(String[] rooms) {
        this.rooms = rooms;
    }

    public void setMinBudget(String minBudget) {
        this.minBudget = minBudget;
    }

    public void setMaxBudget(String maxBudget) {
        this.maxBudget = maxBudget;
    }

    public void setPropertyStage(String[] propertyStage) {
        this.propertyStage = propertyStage;
    }

    public void setMinCoveredArea(int minCoveredArea) {
        this.minCoveredArea = minCoveredArea;
    }

    public void setMaxCoveredArea(int maxCoveredArea) {
        this.maxCoveredArea = maxCoveredArea;
    }

    public void setMinArea(int minArea) {
        this.minArea = minArea;
    }

    public void setMaxArea(int maxArea) {
        this.maxArea = maxArea;
    }

    public void setCoveredAreaUnit(String coveredAreaUnit) {
        this.coveredAreaUnit = coveredAreaUnit;
    }

    public void setAreaUnit(String areaUnit) {
        this.areaUnit = areaUnit;
    }

    public void setBriefDescription(String briefDescription) {
        this.briefDescription = briefDescription;
    }

    public void setPostedBy(String[] postedBy) {
        this.postedBy = postedBy;
    }

    /**
     * There is no matching setter, so this value comes only from outside the setters shown here.
     */
    public String getShareLink() {
        return shareLink;
    }

    public String getShareActionType() {
        return shareActionType;
    }
}
