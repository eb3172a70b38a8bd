/*
 * Session key and a taluka id held as a String, both set only in the constructor.
 */
package com.dalnoza.propertybuzz.material.provider.rest;

public class LandVillageRequest {

    private String key;
    private String talukaId;

    public LandVillageRequest(String key, String talukaId) {
        this.key = key;
        this.talukaId = talukaId;
    }
}
