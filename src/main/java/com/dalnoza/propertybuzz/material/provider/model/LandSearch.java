/*
 * Serializable search entry. getName returns the district name, and the village and taluka ids
 * default to 0, so an entry that sets only a district reports 0 for both.
 */
package com.dalnoza.propertybuzz.material.provider.model;

import java.io.Serializable;

public class LandSearch implements Serializable {
    private String districtName;
    private int districtId, villageId = 0, talukaId = 0;

    public String getName() {
        return districtName;
    }

    public int getVillageId() {
        return villageId;
    }

    public int getTalukaId()
    {
        return talukaId;
    }

    public int getDistrictId()
    {
        return districtId;
    }

}
