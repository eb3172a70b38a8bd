/*
 * Session key and a project id, both given to the constructor, with no getters.
 */
package com.dalnoza.propertybuzz.material.provider.rest;

public class OfferRequest {

    private String key;
    private String projectId;

    public OfferRequest(String key, String projectId) {
        this.key = key;
        this.projectId = projectId;
    }
}
