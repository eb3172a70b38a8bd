/*
 * Immutable request body of key, userId and propertyId, fixed at construction; having no getters,
 * the fields are read only through reflection.
 */
package com.dalnoza.propertybuzz.material.provider.model;

public class PropertiesFromAgentRequest {

    private String key;
    private int userId;
    private String propertyId;

    public PropertiesFromAgentRequest(String key, int userId, String propertyId) {
        this.key = key;
        this.userId = userId;
        this.propertyId = propertyId;
    }
}
