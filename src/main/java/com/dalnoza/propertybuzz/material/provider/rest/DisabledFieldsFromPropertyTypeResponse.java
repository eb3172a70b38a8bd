package com.dalnoza.propertybuzz.material.provider.rest;

import java.util.List;

/**
 * Form fields (by view id name) and amenity ids that do not apply to a property type.
 */
public class DisabledFieldsFromPropertyTypeResponse {

    private List<String> fields;
    private List<Integer> amenities;

    public List<String> getFields() {
        return fields;
    }

    public List<Integer> getAmenities() {
        return amenities;
    }
}
