/*
 * Request body naming the requirement to delete, sent with the key; both fields are set once and
 * have no getters.
 */
package com.dalnoza.propertybuzz.material.provider.rest;

public class DeleteRequirementRequest {

    private String key;
    private String requirementId;

    public DeleteRequirementRequest(String key, String requirementId) {
        this.key = key;
        this.requirementId = requirementId;
    }
}
