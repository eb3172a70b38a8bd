/*
 * Carries only an API key, set once in the constructor.
 */
package com.dalnoza.propertybuzz.material.provider.rest;

public class RequestWithKey {

    private String key;

    public RequestWithKey(String key) {
        this.key = key;
    }
}
