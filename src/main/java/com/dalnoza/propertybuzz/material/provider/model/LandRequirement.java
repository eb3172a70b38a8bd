/*
 * Holds one land requirement in the form the screens display it, with every value kept as text.
 * Every field except shareLink has a setter, so an object can be built or edited field by field.
 * It is Serializable, which lets it travel in an Intent extra.
 */
package com.dalnoza.propertybuzz.material.provider.model;

import java.io.Serializable;

/**
 * A land requirement as shown: district, taluka, village, unit and budgets are display names.
 */
public class LandRequirement implements Serializable {

    /**
     * The id is text here, whereas PropertyRequirementObject keeps its requirement id as an int.
     */
    private String requirementId;
    private String district;
    private String taluka;
    private String village;
    /**
     * The area bounds stay text, so nothing here checks that they are numbers or that minArea is
     * at most maxArea.
     */
    private String minArea;
    private String maxArea;
    /**
     * This is the unit to show beside both area bounds. LandRequirementRequest calls the same
     * value landAreaUnit, so copying between the two classes needs this name mapped.
     */
    private String areaUnit;
    /**
     * The budget bounds are text and are not compared with each other.
     */
    private String minBudget;
    private String maxBudget;
    private String tenure;
    /**
     * Like tenure, this is kept as the text that is shown.
     */
    private String naStatus;
    private String description;
    /**
     * shareLink has no setter, so it stays null on an object built only through the setters.
     */
    private String shareLink;

    public String getRequirementId() {
        return requirementId;
    }

    public void setRequirementId(String requirementId) {
        this.requirementId = requirementId;
    }

    public String getDistrict() {
        return district;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public String getTaluka() {
        return taluka;
    }

    public void setTaluka(String taluka) {
        this.taluka = taluka;
    }

    public String getVillage() {
        return village;
    }

    public void setVillage(String village) {
        this.village = village;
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

    public String getAreaUnit() {
        return areaUnit;
    }

    public void setAreaUnit(String areaUnit) {
        this.areaUnit = areaUnit;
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

    public String getShareLink() {
        return shareLink;
    }
}
