/*
 * Carries a request-a-call message with its key, a type code and the id of the item it refers to.
 */
package com.dalnoza.propertybuzz.material.provider.rest;

public class RequestCallRequest {

    /**
     * The type codes are strings, matching the same values in SetBookmarkRequest, and are passed
     * as the type argument.
     */
    public static final String TYPE_PROPERTY = "1";
    public static final String TYPE_PROJECT = "5";
    public static final String TYPE_LAND = "7";

    private String key;
    private String message;
    private String type;
    private String typeId;

    public RequestCallRequest(String key, String message, String type, String typeId) {
        this.key = key;
        this.message = message;
        this.type = type;
        this.typeId = typeId;
    }
}
