/*
 * Session key and property id for getBasicPropertyDetailById, as MainActivity sends them for an
 * expired property.
 */
package com.dalnoza.propertybuzz.material.provider.rest;

public class PropertyBasicDetailRequest {

    private String key;
    private String propertyId;

    public PropertyBasicDetailRequest(String key, String propertyId) {
        this.key = key;
        this.propertyId = propertyId;
    }
}
