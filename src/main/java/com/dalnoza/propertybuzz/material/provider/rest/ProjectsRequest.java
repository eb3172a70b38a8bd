/*
 * Project search call: a ProjectRequestQuery filter plus the session key, with count and
 * startIndex as text for paging.
 */
package com.dalnoza.propertybuzz.material.provider.rest;

public class ProjectsRequest {

    private String count;
    private ProjectRequestQuery query;
    private String key;
    private String startIndex;

    public ProjectsRequest(String count, ProjectRequestQuery query, String key, String startIndex) {
        this.count = count;
        this.query = query;
        this.key = key;
        this.startIndex = startIndex;
    }
}
