/*
 * Asks for properties tied to a requirement, with a start index and count for paging, all passed
 * as strings.
 */
package com.dalnoza.propertybuzz.material.provider.rest;

public class RequirementRelatedPropertiesRequest {

    private String key;
    private String requirementId;
    private String startIndex;
    private String count;

    /**
     * Argument order is startIndex then count, the reverse of SimilarPropertyRequest and
     * SimilarProjectRequest, so check positions when calling.
     */
    public RequirementRelatedPropertiesRequest(String key, String requirementId, String startIndex, String count) {
        this.key = key;
        this.requirementId = requirementId;
        this.startIndex = startIndex;
        this.count = count;
    }
}
