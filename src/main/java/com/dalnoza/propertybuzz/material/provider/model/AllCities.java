package com.dalnoza.propertybuzz.material.provider.model;

import java.io.Serializable;

/**
 * City of the city pickers. Serializable because the pickers hand it back in an Intent.
 */
public class AllCities implements Serializable {

    private String city;
    private int cityId;

    public AllCities(String city, int cityId) {
        this.city = city;
        this.cityId = cityId;
    }

    public String getCity() {
        return city;
    }

    public int getCityId() {
        return cityId;
    }
}
