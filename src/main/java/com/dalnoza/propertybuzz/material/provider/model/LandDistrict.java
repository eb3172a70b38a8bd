/*
 * Serializable district entry. The id is stored as an int, but getDistrictId returns it as a
 * String, so id 7 comes back as "7".
 */
package com.dalnoza.propertybuzz.material.provider.model;

import java.io.Serializable;

public class LandDistrict implements Serializable {
    private String districtName;
    private int districtId;

    public String getDistrictName() {
        return districtName;
    }

    public String getDistrictId() {
        return String.valueOf(districtId);
    }
}
