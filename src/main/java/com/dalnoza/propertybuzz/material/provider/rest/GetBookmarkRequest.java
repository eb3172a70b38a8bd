/*
 * Carries the session key and a long user id, both fixed in the constructor.
 */
package com.dalnoza.propertybuzz.material.provider.rest;

public class GetBookmarkRequest {

    private String key;
    private long userId;

    public GetBookmarkRequest(String key, long userId) {
        this.key = key;
        this.userId = userId;
    }
}
