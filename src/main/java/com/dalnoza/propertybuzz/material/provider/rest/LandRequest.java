/*
 * Session key plus a land id; unlike LandDetailsRequest, the key comes first.
 */
package com.dalnoza.propertybuzz.material.provider.rest;

public class LandRequest {

    private String key;
    private String landId;

    public LandRequest(String key, String landId) {
        this.key = key;
        this.landId = landId;
    }
}
