/*
 * Carries the session key and a property id; both are set once in the constructor and have no
 * getters.
 */
package com.dalnoza.propertybuzz.material.provider.rest;

public class EditPropertyRequest {

    private String key;
    private String propertyId;

    public EditPropertyRequest(String key, String propertyId) {
        this.key = key;
        this.propertyId = propertyId;
    }
}
