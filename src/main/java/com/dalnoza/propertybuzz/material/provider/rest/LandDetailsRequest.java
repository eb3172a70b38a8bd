/*
 * Land id plus session key for getLand; the constructor takes landId before key.
 */
package com.dalnoza.propertybuzz.material.provider.rest;

public class LandDetailsRequest {

    private String landId;
    private String key;

    public LandDetailsRequest(String landId, String key) {
        this.landId = landId;
        this.key = key;
    }
}
