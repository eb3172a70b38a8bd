/*
 * Mutable, serializable set of project search criteria: city, localities, project type, bedroom
 * and room choices, offer and possession flags and free text, plus the request key and lookup
 * lists. clearAll resets the chosen criteria, and getTotalApplied counts how many criteria groups
 * are currently set.
 */
package com.dalnoza.propertybuzz.material.provider.model;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.ArrayList;

public class ProjectFilter implements Serializable {
    /**
     * Public label constant; getTotalApplied tests cityId only for emptiness, never against this
     * label.
     */
    public static final String ALL_CITIES = "All Cities";
    private String key;
    private ArrayList<AllCities> allCitiesList;
    /**
     * The empty string means no city is chosen; clearAll restores it.
     */
    private String cityId = "";
    /**
     * Starts as a one-slot array holding null, which getTotalApplied treats as no locality;
     * clearAll sets the field to null instead, so readers must handle both.
     */
    private String[] locality = new String[1];
    private String[] projectTypeList;
    /**
     * Position in projectTypeList, kept apart from projectType and not checked against the array
     * length.
     */
    private int projectTypeIndex = 0;
    private String projectType;
    private boolean offer = false;
    private boolean possessionImmediate = false;
    private boolean possessionIn = false;
    /**
     * Initialized empty rather than null; getTotalApplied counts a non-empty list as one filter
     * whatever its size, and the same holds for roomsList.
     */
    private ArrayList<String> bedroomsList = new ArrayList<>();
    private ArrayList<String> roomsList = new ArrayList<>();
    private String searchString;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public ArrayList<AllCities> getAllCitiesList() {
        return allCitiesList;
    }

    public void setAllCitiesList(ArrayList<AllCities> allCitiesList) {
        this.allCitiesList = allCitiesList;
    }

    public String getCityId() {
        return cityId;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public String[] getLocality() {
        return locality;
    }

    public void setLocality(String[] locality) {
        this.locality = locality;
    }

    public String[] getProjectTypeList() {
        return projectTypeList;
    }

    public void setProjectTypeList(String[] projectTypeList) {
        this.projectTypeList = projectTypeList;
    }

    public int getProjectTypeIndex() {
        return projectTypeIndex;
    }

    public void setProjectTypeIndex(int projectTypeIndex) {
        this.projectTypeIndex = projectTypeIndex;
    }

    public boolean isOffer() {
        return offer;
    }

    public void setOffer(boolean offer) {
        this.offer = offer;
    }

    public boolean isPossessionImmediate() {
        return possessionImmediate;
    }

    public void setPossessionImmediate(boolean possessionImmediate) {
        this.possessionImmediate = possessionImmediate;
    }

    public boolean isPossessionIn() {
        return possessionIn;
    }

    public void setPossessionIn(boolean possessionIn) {
        this.possessionIn = possessionIn;
    }

    public ArrayList<String> getBedroomsList() {
        return bedroomsList;
    }

    public void setBedroomsList(ArrayList<String> bedroomsList) {
        this.bedroomsList = bedroomsList;
    }

    public ArrayList<String> getRoomsList() {
        return roomsList;
    }

    public void setRoomsList(ArrayList<String> roomsList) {
        this.roomsList = roomsList;
    }


    public String getSearchString() {
        return searchString;
    }

    public void setSearchString(String searchString) {
        this.searchString = searchString;
    }

    public String getProjectType() {
        return projectType;
    }

    public void setProjectType(String projectType) {
        this.projectType = projectType;
    }

    /**
     * Resets the chosen criteria but keeps key, allCitiesList and projectTypeList, so those lists
     * stay available for the next search.
     */
    public void clearAll() {
        setCityId("");
        // Null here, not the initial one-slot array, so callers of getLocality must check for
        // null.
        setLocality(null);
        setBedroomsList(new ArrayList<String>());
        setRoomsList(new ArrayList<String>());
        setPossessionImmediate(false);
        setPossessionIn(false);
        setOffer(false);
        setProjectType(null);
        setProjectTypeIndex(0);
        setSearchString(null);
    }

    // Number of filter groups currently set; both possession options count as one
    public int getTotalApplied() {
        int count;
        // TextUtils.isEmpty is true for null and for an empty string, so both count as no city.
        if (!TextUtils.isEmpty(getCityId())) {
            count = 1;
        } else {
            count = 0;
        }
        // Checks only the first element: ["", "x"] counts as no locality, while ["x", ""] counts
        // as one.
        if (getLocality() != null && getLocality().length > 0 && !TextUtils.isEmpty(getLocality()[0])) {
            count++;
        }
        if (!TextUtils.isEmpty(getProjectType())) {
            count++;
        }
        if (getBedroomsList() != null && !getBedroomsList().isEmpty()) {
            count++;
        }
        if (getRoomsList() != null && !getRoomsList().isEmpty()) {
            count++;
        }
        if (isOffer()) {
            count++;
        }
        // Both possession options share one slot: city "5", locality ["x"], bedrooms ["2"] and
        // both possession flags give 1 + 1 + 1 + 1 = 4.
        return isPossessionImmediate() || isPossessionIn() ? count + 1 : count;
    }


}
