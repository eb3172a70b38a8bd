/*
 * Requests properties similar to a given property id, with count and start index for paging.
 */
package com.dalnoza.propertybuzz.material.provider.rest;

public class SimilarPropertyRequest {

    private String startIndex;
    private String count;
    private String key;
    private String id;

    /**
     * As in SimilarProjectRequest, count comes before startIndex in the arguments.
     */
    public SimilarPropertyRequest(String propertyId, String count, String startIndex, String key) {
        this.id = propertyId;
        this.count = count;
        this.startIndex = startIndex;
        this.key = key;
    }

}
