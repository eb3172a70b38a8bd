/*
 * Session key and a district id held as a String, both set only in the constructor.
 */
package com.dalnoza.propertybuzz.material.provider.rest;

public class LandTalukaRequest {

    private String key;
    private String districtId;

    public LandTalukaRequest(String key, String districtId) {
        this.key = key;
        this.districtId = districtId;
    }
}
