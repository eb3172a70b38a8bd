/*
 * Session key and property id, the same fields as PropertyBasicDetailRequest, both set only in the
 * constructor.
 */
package com.dalnoza.propertybuzz.material.provider.rest;

public class PropertyDetailsRequest {

    private String key;
    private String propertyId;

    public PropertyDetailsRequest(String key, String propertyId) {
        this.key = key;
        this.propertyId = propertyId;
    }
}
