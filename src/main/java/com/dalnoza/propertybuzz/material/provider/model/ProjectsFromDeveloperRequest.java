/*
 * Immutable request body of key, userId and projectId, fixed at construction; having no getters,
 * the fields are read only through reflection.
 */
package com.dalnoza.propertybuzz.material.provider.model;

public class ProjectsFromDeveloperRequest {

    private String key;
    private int userId;
    private String projectId;

    public ProjectsFromDeveloperRequest(String key, int userId, String projectId) {
        this.key = key;
        this.userId = userId;
        this.projectId = projectId;
    }
}
