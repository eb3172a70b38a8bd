/*
 * Carries a land requirement being added or edited, with the district, taluka and village given as
 * ids. The areas, budgets, tenure, status and description are plain text. The key is fixed at
 * construction or replaced with setKey. Every other field starts null, and editMode starts false.
 */
package com.dalnoza.propertybuzz.material.provider.model;

import java.io.Serializable;

/**
 * A land requirement as sent to add or edit it, with ids and codes instead of names. A null field is
 * left out of the JSON. editMode tells the preview screen whether to add or edit.
 */
public class LandRequirementRequest implements Serializable {

    /**
     * The key has a setter but no getter, so it is only ever read when the whole object is
     * serialized.
     */
    private String key;
    /**
     * requirementId has a getter but no setter and is not a constructor parameter, so it stays
     * null unless it is filled in some other way.
     */
    private String requirementId;
    /**
     * The district, taluka and village ids are set separately, and nothing here checks that the
     * taluka belongs to the district or the village to the taluka.
     */
    private String districtId;
    private String talukaId;
    private String villageId;
    private String minArea;
    private String maxArea;
    /**
     * This is named differently from areaUnit in LandRequirement, so code that copies fields
     * between the two classes must map the name.
     */
    private String landAreaUnit;
    /**
     * Like the areas, the budgets are unchecked text.
     */
    private String minBudget;
    private String maxBudget;
    private String tenure;
    private String naStatus;
    private String description;
    /**
     * editMode is a primitive and is never null. Unless setEditMode(true) is called it stays
     * false, which the preview screen reads as adding a new requirement.
     */
    private boolean editMode;

    public LandRequirementRequest(String key) {
        this.key = key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getRequirementId() {
        return requirementId;
    }

    public String getDistrictId() {
        return districtId;
    }

    public void setDistrictId(String districtId) {
        this.districtId = districtId;
    }

    public String getTalukaId() {
        return talukaId;
    }

    public void setTalukaId(String talukaId) {
        this.talukaId = talukaId;
    }

    public String getVillageId() {
        return villageId;
    }

    public void setVillageId(String villageId) {
        this.villageId = villageId;
    }

    public String getMinArea() {
        return minArea;
    }

    public void setMinArea(String minArea) {
        this.minArea = minArea;
    }

    public String getMaxArea() {
        return maxArea;
    }

    public void setMaxArea(String maxArea) {
        this.maxArea = maxArea;
    }

    public String getLandAreaUnit() {
        return landAreaUnit;
    }

    public void setLandAreaUnit(String landAreaUnit) {
        this.landAreaUnit = landAreaUnit;
    }

    public String getMinBudget() {
        return minBudget;
    }

    public void setMinBudget(String minBudget) {
        this.minBudget = minBudget;
    }

    public String getMaxBudget() {
        return maxBudget;
    }

    public void setMaxBudget(String maxBudget) {
        this.maxBudget = maxBudget;
    }

    public String getTenure() {
        return tenure;
    }

    public void setTenure(String tenure) {
        this.tenure = tenure;
    }

    public String getNaStatus() {
        return naStatus;
    }

    public void setNaStatus(String naStatus) {
        this.naStatus = naStatus;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public boolean isEditMode() {
        return editMode;
    }

    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
    }
}
