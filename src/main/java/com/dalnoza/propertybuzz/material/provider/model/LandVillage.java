/*
 * Village entry that links a village id and name to its taluka id, exposed through getters only.
 */
package com.dalnoza.propertybuzz.material.provider.model;

public class LandVillage {
    private int talukaId;
    private String villageName;
    private int villageId;

    public int getTalukaId() {
        return talukaId;
    }

    public int getVillageId() {
        return villageId;
    }

    public String getVillageName() {
        return villageName;
    }
}
