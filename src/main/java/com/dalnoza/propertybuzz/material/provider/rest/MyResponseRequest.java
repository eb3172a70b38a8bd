/*
 * Session key and the user id, here a String, both set only in the constructor.
 */
package com.dalnoza.propertybuzz.material.provider.rest;

public class MyResponseRequest {

    private String key;
    private String userId;

    public MyResponseRequest(String key, String userId) {
        this.key = key;
        this.userId = userId;
    }
}
