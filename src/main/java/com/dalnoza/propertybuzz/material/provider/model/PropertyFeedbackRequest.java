/*
 * Immutable feedback request body: key, longPropertyId, an integer soldThrough code and feedback
 * text, fixed at construction and exposed by no getter.
 */
package com.dalnoza.propertybuzz.material.provider.model;

public class PropertyFeedbackRequest {

    private String key;
    private String longPropertyId;
    private int soldThrough;
    private String feedback;

    public PropertyFeedbackRequest(String key, String longPropertyId, int soldThrough, String feedback) {
        this.key = key;
        this.longPropertyId = longPropertyId;
        this.soldThrough = soldThrough;
        this.feedback = feedback;
    }
}
