package com.dalnoza.propertybuzz.material.provider.rest;

/**
 * Body of the lookup lists (cities, units, budget and the rest): the session key alone.
 */
public class ListPropertyRequest {

    private String key;

    public ListPropertyRequest(String key) {
        this.key = key;
    }
}
