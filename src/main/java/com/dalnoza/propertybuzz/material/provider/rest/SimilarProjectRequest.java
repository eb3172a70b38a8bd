/*
 * Requests items similar to a given property or project, with paging fields and an int type code.
 */
package com.dalnoza.propertybuzz.material.provider.rest;

public class SimilarProjectRequest {

    public static final int TYPE_PROPERTY = 1;
    public static final int TYPE_PROJECT = 5;

    private String id;
    private String startIndex;
    private String count;
    private int type;
    private String key;

    /**
     * Argument order puts count before startIndex, unlike the field order, so swapping them
     * compiles without error.
     */
    public SimilarProjectRequest(String id, int type, String count, String startIndex, String key) {
        this.id = id;
        this.type = type;
        this.count = count;
        this.startIndex = startIndex;
        this.key = key;
    }
}
