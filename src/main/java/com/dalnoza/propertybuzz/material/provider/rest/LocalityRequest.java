/*
 * City id and session key; the constructor takes cityId first, before key.
 */
package com.dalnoza.propertybuzz.material.provider.rest;

public class LocalityRequest {

    private String cityId;
    private String key;

    public LocalityRequest(String cityId, String key) {
        this.cityId = cityId;
        this.key = key;
    }
}
