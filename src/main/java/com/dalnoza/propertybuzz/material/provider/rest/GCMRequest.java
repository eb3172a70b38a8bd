/*
 * Pairs the session key with a token; both are set once in the constructor.
 */
package com.dalnoza.propertybuzz.material.provider.rest;

public class GCMRequest {

    private String key;
    private String token;

    public GCMRequest(String key, String token) {
        this.key = key;
        this.token = token;
    }
}
