/*
 * Holds the search criteria for a property requirement: city, localities, property stage and type,
 * bedrooms or rooms, budget range, land and covered area ranges with units, who posted it, and
 * whether to contact an agent. It is a plain holder filled through setters after the constructor
 * fixes the key. Ranges and budgets are kept as text, and nothing here checks that a minimum is
 * below its maximum. It implements Serializable, so every field type must stay serializable, which
 * the String, int, boolean and ArrayList-of-String fields are.
 */
package com.dalnoza.propertybuzz.material.provider.rest;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class PropertyPostRequirementRequest implements Serializable{

    /**
     * Set only by the constructor and has no setter, so the key cannot change after creation.
     */
    private String key;
    /**
     * city and cityId are stored separately and nothing here keeps them in agreement.
     */
    private int cityId;
    private ArrayList<String> propertyStage;
    private int contactAgent;
    private String minBudget;
    private String actionType;
    private String propertyType;
    private String maxBudget;
    private ArrayList<String> locality;
    private String city;
    private String minLandArea;
    private ArrayList<String> bedrooms;
    private ArrayList<String> postedBy;
    /**
     * editMode starts false and requirementId starts 0, and they only change through their
     * setters.
     */
    private boolean editMode;
    private int requirementId;
    private String maxLandArea;
    private String landAreaUnit;
    private String briefDescription;
    private ArrayList<String> rooms;
    private String minCoveredArea;
    private String maxCoveredArea;
    private String coveredAreaUnit;


    /**
     * Only the key is set here; every other reference field stays null and every int field stays 0
     * until its setter is called.
     */
    public PropertyPostRequirementRequest(String apiKey) {
        this.key = apiKey;
    }

    /**
     * Stores the caller's list itself rather than a copy, as every list setter here does, so later
     * changes to that list show up in this request.
     */
    public void setPropertyStage(ArrayList<String> stage) {
        propertyStage = stage;
    }

    public void setActionType(String action) {
        actionType = action;
    }

    public void setPropertyType(String type) {
        propertyType = type;
    }

    public void setCity(String type) {
        city = type;
    }

    public void setLocality(ArrayList<String> localityList) {
        locality = localityList;
    }

    public void setBedrooms(ArrayList<String> bedRooms) {
        bedrooms = bedRooms;
    }

    public void setRooms(ArrayList<String> rooms) {
        this.rooms = rooms;
    }

    /**
     * Area and budget bounds are plain strings with no parsing or range check, so "500" and "abc"
     * are both accepted.
     */
    public void setMinCoveredArea(String start) {
        this.minCoveredArea = start;
    }

    public void setMaxCoveredArea(String end) {
        this.maxCoveredArea = end;
    }

    public void setCoveredAreaUnit(String unit) {
        this.coveredAreaUnit = unit;
    }

    public void setMinLandArea(String start) {
        this.minLandArea = start;
    }

    public void setMaxLandArea(String end) {
        this.maxLandArea = end;
    }

    public void setLandAreaUnit(String unit) {
        this.landAreaUnit = unit;
    }

    public void setMinBudget(String min) {
        this.minBudget = min;
    }

    public void setMaxBudget(String end) {
        this.maxBudget = end;
    }

    public void setBriefDescription(String desc) {
        this.briefDescription = desc;
    }

    public void setPostedBy(ArrayList<String> postedBy) {
        this.postedBy = postedBy;
    }

    /**
     * Kept as an int, not a boolean, so any value the caller passes is stored unchanged.
     */
    public void setContactAgent(int contactAgent) {
        this.contactAgent = contactAgent;
    }

    public String getKey() {
        return key;
    }

    /**
     * Returns the stored ArrayList typed as List, or null if no stage was set.
     */
    public List<String> getPropertyStage() {
        return propertyStage;
    }

    public String getActionType() {
        return actionType;
    }

    public String getPropertyType() {
        return propertyType;
    }

    public String getCity() {
        return city;
    }

    public List<String> getLocality() {
        return locality;
    }

    public List<String> getBedrooms() {
        return bedrooms;
    }

    /**
     * Unlike the other list getters, this one returns the ArrayList type itself.
     */
    public ArrayList<String> getRooms() {
        return rooms;
    }

    public String getMinCoveredArea() {
        return minCoveredArea;
    }

    public String getMaxCoveredArea() {
        return maxCoveredArea;
    }

    public String getCoveredAreaUnit() {
        return coveredAreaUnit;
    }

    public String getMinLandArea() {
        return minLandArea;
    }

    public String getMaxLandArea() {
        return maxLandArea;
    }

    public String getLandAreaUnit() {
        return landAreaUnit;
    }

    public String getMinBudget() {
        return minBudget;
    }

    public String getMaxBudget() {
        return maxBudget;
    }

    public String getBriefDescription() {
        return briefDescription;
    }

    public List<String> getPostedBy() {
        return postedBy;
    }

    public int getContactAgent() {
        return contactAgent;
    }

    public int getCityId() {
        return cityId;
    }

    public void setCityId(int cityId) {
        this.cityId = cityId;
    }

    public int getRequirementId() {
        return requirementId;
    }

    public void setRequirementId(int requirementId) {
        this.requirementId = requirementId;
    }

    public boolean isEditMode() {
        return editMode;
    }

    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
    }
}
