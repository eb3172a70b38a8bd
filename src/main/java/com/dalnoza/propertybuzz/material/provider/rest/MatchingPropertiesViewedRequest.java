/*
 * Session key plus a requirement id as a String, both fixed by the constructor, with no getters.
 */
package com.dalnoza.propertybuzz.material.provider.rest;

public class MatchingPropertiesViewedRequest {

    private String key;
    private String requirementId;

    public MatchingPropertiesViewedRequest(String key, String requirementId) {
        this.key = key;
        this.requirementId = requirementId;
    }
}
