/*
 * Request body whose constructor sets the key, long land id, an int soldThrough code and free-text
 * feedback. The class has no getters or setters, so these four values are fixed once it is built.
 */
package com.dalnoza.propertybuzz.material.provider.model;

public class LandFeedbackRequest {
    private String key;
    private String longLandId;
    private int soldThrough;
    private String feedback;

    public LandFeedbackRequest(String key, String longLandId, int soldThrough, String feedback) {
        this.key = key;
        this.longLandId = longLandId;
        this.soldThrough = soldThrough;
        this.feedback = feedback;
    }
}
