/*
 * Serializable read-only holder pairing a city name with a city id and a locality id; no setter or
 * constructor here assigns the fields.
 */
package com.dalnoza.propertybuzz.material.provider.model;

import java.io.Serializable;

public class LocalitiesCities implements Serializable {
    private String city;
    private int cityId;
    private int localityId;

    /**
     * Despite its name, this reads the city field; the class holds no separate locality name.
     */
    public String getCityLocality() {
        return city;
    }

    public int getCityId() {
        return cityId;
    }

    public int getLocalityId() {
        return localityId;
    }
}
