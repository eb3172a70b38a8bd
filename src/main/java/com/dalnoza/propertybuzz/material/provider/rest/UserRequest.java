/*
 * Pairs an API key with a user id, both as strings.
 */
package com.dalnoza.propertybuzz.material.provider.rest;

public class UserRequest {

    private String key;
    private String userId;

    public UserRequest(String key, String userId) {
        this.key = key;
        this.userId = userId;
    }
}
