/*
 * Pairs an API key with a requirement id, both as strings.
 */
package com.dalnoza.propertybuzz.material.provider.rest;

public class RequirementDetailsRequest {

    private String key;
    private String requirementId;

    public RequirementDetailsRequest(String key, String requirementId) {
        this.key = key;
        this.requirementId = requirementId;
    }
}
