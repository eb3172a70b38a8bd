/*
 * Holds a saved property requirement with its ids and codes, read back through getters with no
 * setters. The multi-choice filters are arrays of codes, and the city is a nested object carrying
 * both its name and id. The covered area and the plain area each have their own bounds and unit.
 */
package com.dalnoza.propertybuzz.material.provider.model;

import java.io.Serializable;

/**
 * A saved property requirement with its raw ids and codes, as loaded for editing. The area values
 * are text ("" when unset) because the edit screen copies them with String.valueOf.
 */
public class PropertyRequirementObject implements Serializable {

    /**
     * The requirement id is an int here but text in LandRequirement, so passing it between the two
     * needs a conversion.
     */
    private int requirementId;
    private String actionType;
    private String propertyType;
    private City city;
    /**
     * The getters return these arrays themselves, so a caller that writes into one changes this
     * object. Any of them may be null if it was never filled.
     */
    private String[] locality;
    private String[] bedrooms;
    private String[] rooms;
    private String[] propertyStage;
    private String[] postedBy;
    /**
     * The covered-area bounds use coveredAreaUnit, and the plain area bounds use areaUnit, so the
     * two pairs are never compared in one unit.
     */
    private String minCoveredArea;
    private String maxCoveredArea;
    private String coveredAreaUnit;
    private String minArea;
    private String maxArea;
    private String areaUnit;
    /**
     * The budget bounds are text and are not compared here.
     */
    private String minBudget;
    private String maxBudget;
    private String briefDescription;
    /**
     * contactAgent is a primitive int and reads 0 when it was never set.
     */
    private int contactAgent;

    public int getRequirementId() {
        return requirementId;
    }

    public String getActionType() {
        return actionType;
    }

    public String getPropertyType() {
        return propertyType;
    }

    public City getCity() {
        return city;
    }

    public String[] getLocality() {
        return locality;
    }

    public String[] getBedrooms() {
        return bedrooms;
    }

    public String[] getRooms() {
        return rooms;
    }

    public String[] getPropertyStage() {
        return propertyStage;
    }

    public String[] getPostedBy() {
        return postedBy;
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

    public String getMinArea() {
        return minArea;
    }

    public String getMaxArea() {
        return maxArea;
    }

    public String getAreaUnit() {
        return areaUnit;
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

    public int getContactAgent() {
        return contactAgent;
    }

    /**
     * The requirement's city: its name and its id as text.
     */
    public static class City implements Serializable {

        /**
         * The city id is text, while AllCities keeps its cityId as an int.
         */
        private String city;
        private String cityId;

        public String getCity() {
            return city;
        }

        public String getCityId() {
            return cityId;
        }
    }
}
