/*
 * Holds the search filter a user builds for property listings and counts how many filter groups
 * are active. Scalar choices such as city id, budget bounds, property type, age and search text
 * are Strings that default to "", while multi-select choices are lists or a String array that stay
 * null until set. The option lists (type/subtype, budget, age, cities) sit beside the chosen
 * values, and clearAll resets only the chosen values. getTotalApplied reads the current state
 * through the getters, so calling it after clearAll returns 0.
 */
package com.dalnoza.propertybuzz.material.provider.model;

import android.text.TextUtils;

import com.dalnoza.propertybuzz.material.provider.rest.ListPropertyResponse;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class PropertyFilter implements Serializable {

    /**
     * BUY and OWNER share the value "1", and RENT and AGENT share "2", so a stored value alone
     * does not show which pair it came from; the field it is stored in decides that.
     */
    public static final String BUY = "1";
    public static final String RENT = "2";
    public static final String OWNER = "1";
    public static final String AGENT = "2";
    private List<PropertyTypeSubtype> propertyTypeSubtypeList;
    /**
     * Set only by the constructor and never changed, since there is no setter.
     */
    private String key;
    /**
     * Scalar filter values start as "" rather than null so that TextUtils.isEmpty in
     * getTotalApplied treats an unset value as not applied.
     */
    private String city = "";
    private String cityId = "";

    private List<ListPropertyResponse> budgetList;
    private List<String> bedroomList;
    private List<String> roomList;
    private List<String> postedByList;
    private List<ListPropertyResponse> propertyAgeList;

    private String actionSearchType = "";
    private String propertyType = "";
    private String minBudget = "";
    private String maxBudget = "";
    private String propertyAge = "";
    private String searchString = "";
    private ArrayList<AllCities> citiesList;
    private String[] locality;

    public PropertyFilter(String key) {
        this.key = key;
    }

    public String getKey() {
        return key;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getCityId() {
        return cityId;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public List<PropertyTypeSubtype> getPropertyTypeSubtypeList() {
        return propertyTypeSubtypeList;
    }

    public void setPropertyTypeSubtypeList(List<PropertyTypeSubtype> propertyTypeSubtypeList) {
        this.propertyTypeSubtypeList = propertyTypeSubtypeList;
    }

    public List<ListPropertyResponse> getBudgetList() {
        return budgetList;
    }

    public void setBudgetList(List<ListPropertyResponse> budgetList) {
        this.budgetList = budgetList;
    }

    public List<ListPropertyResponse> getPropertyAgeList() {
        return propertyAgeList;
    }

    public void setPropertyAgeList(List<ListPropertyResponse> propertyAgeList) {
        this.propertyAgeList = propertyAgeList;
    }

    public String getActionSearchType() {
        return actionSearchType;
    }

    public void setActionSearchType(String actionSearchType) {
        this.actionSearchType = actionSearchType;
    }

    public String getPropertyType() {
        return propertyType;
    }

    public void setPropertyType(String propertyType) {
        this.propertyType = propertyType;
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

    public List<String> getBedroomList() {
        return bedroomList;
    }

    public void setBedroomList(List<String> bedroomList) {
        this.bedroomList = bedroomList;
    }

    public List<String> getRoomList() {
        return roomList;
    }

    public void setRoomList(List<String> roomList) {
        this.roomList = roomList;
    }

    public List<String> getPostedByList() {
        return postedByList;
    }

    public void setPostedByList(List<String> postedByList) {
        this.postedByList = postedByList;
    }

    public String getPropertyAge() {
        return propertyAge;
    }

    public void setPropertyAge(String propertyAge) {
        this.propertyAge = propertyAge;
    }

    public String getSearchString() {
        return searchString;
    }

    public void setSearchString(String searchString) {
        this.searchString = searchString;
    }

    public ArrayList<AllCities> getCitiesList() {
        return citiesList;
    }

    public void setCitiesList(ArrayList<AllCities> citiesList) {
        this.citiesList = citiesList;
    }

    public String[] getLocality() {
        return locality;
    }

    public void setLocality(String[] locality) {
        this.locality = locality;
    }

    /**
     * Resets every chosen value to "" or null but keeps key, propertyTypeSubtypeList, budgetList,
     * propertyAgeList and citiesList. The option lists therefore survive a reset and do not need
     * to be loaded again.
     */
    public void clearAll() {
        setMinBudget("");
        setMaxBudget("");
        setPropertyType("");
        setPropertyAge("");
        setActionSearchType("");
        setSearchString("");
        setPostedByList(null);
        setBedroomList(null);
        setRoomList(null);
        setLocality(null);
        setCity("");
        setCityId("");
    }

    /**
     * Counts active filter groups, not individual values, so the result ranges from 0 to 9. Only
     * cityId is checked, so a city name set without an id adds nothing. Example: cityId "5",
     * bedroomList ["2","3"], minBudget "" and maxBudget "100000" gives 3, because the two bedroom
     * picks count once and the budget pair counts once.
     */
    public int getTotalApplied() {
        int total = 0;
        if (!TextUtils.isEmpty(getCityId())) {
            total++;
        }
        // Locality counts only if the array exists, has at least one element and that first
        // element is non-empty, so [""] adds nothing even though the array is not empty.
        if (getLocality() != null && getLocality().length > 0 && !TextUtils.isEmpty(getLocality()[0])) {
            total++;
        }
        if (!TextUtils.isEmpty(getActionSearchType())) {
            total++;
        }
        if (!TextUtils.isEmpty(getPropertyType())) {
            total++;
        }
        if (getBedroomList() != null && !getBedroomList().isEmpty()) {
            total++;
        }
        if (getRoomList() != null && !getRoomList().isEmpty()) {
            total++;
        }
        // Either budget bound alone marks the budget group as applied, and setting both still adds
        // only 1.
        if (!TextUtils.isEmpty(getMinBudget()) || !TextUtils.isEmpty(getMaxBudget())) {
            total++;
        }
        if (getPostedByList() != null && !getPostedByList().isEmpty()) {
            total++;
        }
        if (!TextUtils.isEmpty(getPropertyAge())) {
            total++;
        }
        return total;
    }
}
