/*
 * Holds an API key and a land id in public fields.
 */
package com.dalnoza.propertybuzz.material.provider.rest;

public class SingleLandResponseRequest {
    public String key;
    public String landId;


    public SingleLandResponseRequest(String apiKey, String propertyId) {
        key = apiKey;
        landId = propertyId;
    }

}
