/*
 * Holds the land search filter: a district list, the chosen district, taluka and village, and a
 * free search string. clear resets the three choices to empty and the search string to null.
 * getTotalApplied counts how many of the three choices are set.
 */
package com.dalnoza.propertybuzz.material.provider.model;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.List;

public class LandFilter implements Serializable {

    private List<LandDistrict> districtList;
    /**
     * These start as empty strings, which getTotalApplied treats as not applied.
     */
    private String district = "", taluka = "", village = "";

    public List<LandDistrict> getDistrictList() {
        return districtList;
    }

    public void setDistrictList(List<LandDistrict> districtList) {
        this.districtList = districtList;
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

    /**
     * Starts null, and clear sets it back to null rather than to an empty string.
     */
    private String searchString;

    public String getSearchString() {
        return searchString;
    }

    public void setSearchString(String searchString) {
        this.searchString = searchString;
    }

    public void clear() {
        district = "";
        taluka = "";
        village = "";
        searchString = null;
    }

    /**
     * Only district, taluka and village are counted; searchString and districtList never add to
     * the total. TextUtils.isEmpty treats null and "" alike, so district "A", taluka "" and
     * village null give 1.
     */
    public int getTotalApplied() {
        int i = 0;
        if (!TextUtils.isEmpty(getDistrict())) {
            i++;
        }
        if (!TextUtils.isEmpty(getTaluka())) {
            i++;
        }
        if (!TextUtils.isEmpty(getVillage())) {
            i++;
        }

        return i;
    }
}
