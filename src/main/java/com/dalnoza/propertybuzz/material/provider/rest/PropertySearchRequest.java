/*
 * Property search call: a PropertySearchQuery filter and the session key, with count and
 * startIndex as text; same shape as ProjectsRequest.
 */
package com.dalnoza.propertybuzz.material.provider.rest;

public class PropertySearchRequest {

    private String count;
    private PropertySearchQuery query;
    private String key;
    private String startIndex;

    public PropertySearchRequest(String count, PropertySearchQuery query, String key, String startIndex) {
        this.count = count;
        this.query = query;
        this.key = key;
        this.startIndex = startIndex;
    }
}
