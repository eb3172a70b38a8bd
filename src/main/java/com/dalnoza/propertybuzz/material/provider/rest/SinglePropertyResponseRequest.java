/*
 * Holds an API key and a property id in public fields.
 */
package com.dalnoza.propertybuzz.material.provider.rest;

public class SinglePropertyResponseRequest {

    public String key;
    public String propertyId;


    public SinglePropertyResponseRequest(String apiKey, String propertyId) {
        key = apiKey;
        this.propertyId = propertyId;
    }

}
