/*
 * Request body carrying the key and a property type id; both are set only by the constructor and
 * have no getters.
 */
package com.dalnoza.propertybuzz.material.provider.rest;

public class DisabledFieldsFromPropertyTypeRequest {

    private String key;
    private String propertyTypeId;

    public DisabledFieldsFromPropertyTypeRequest(String key, String propertyTypeId) {
        this.key = key;
        this.propertyTypeId = propertyTypeId;
    }
}
