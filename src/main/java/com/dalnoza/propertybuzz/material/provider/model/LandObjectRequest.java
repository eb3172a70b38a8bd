/*
 * Request body that pairs a key with a land id, both set once in the constructor.
 */
package com.dalnoza.propertybuzz.material.provider.model;

public class LandObjectRequest {
    String key;
    String landId;

    public LandObjectRequest(String key, String landId) {
        this.key = key;
        this.landId = landId;
    }
}
