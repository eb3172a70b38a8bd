/*
 * Session key and a project id as a String, both set only in the constructor.
 */
package com.dalnoza.propertybuzz.material.provider.rest;

public class ProjectDetailsRequest {

    private String key;
    private String projectId;

    public ProjectDetailsRequest(String key, String projectId) {
        this.key = key;
        this.projectId = projectId;
    }
}
