package com.dalnoza.propertybuzz.material.provider.rest;

import java.util.List;

/**
 * Filter of the property search. An empty string or a missing list means no filter on that field;
 * locality stays null unless set.
 */
public class PropertySearchQuery {

    private String minBudget;
    private String maxBudget;
    private String propertyType;
    private String propertyAge;
    private List<String> postedBy;
    private List<String> bedrooms;
    private List<String> rooms;
    private String actionSearchType;
    private String cityId;
    private String[] locality;

    public PropertySearchQuery(String minBudget, String maxBudget, String propertyType, String propertyAge, List<String> postedBy, List<String> bedrooms, List<String> rooms, String actionSearchType, String cityId) {
        this.minBudget = minBudget;
        this.maxBudget = maxBudget;
        this.propertyType = propertyType;
        this.propertyAge = propertyAge;
        this.postedBy = postedBy;
        this.bedrooms = bedrooms;
        this.rooms = rooms;
        this.actionSearchType = actionSearchType;
        this.cityId = cityId;
    }

    public void setLocality(String[] locality) {
        this.locality = locality;
    }
}
