/*
 * Taluka entry that links a taluka id and name to its district id, exposed through getters only.
 */
package com.dalnoza.propertybuzz.material.provider.model;

public class LandTaluka {
    private int districtId;
    private String talukaName;
    private int talukaId;

    public int getDistrictId() {
        return districtId;
    }

    public String getTalukaName() {
        return talukaName;
    }

    public int getTalukaId() {
        return talukaId;
    }
}
