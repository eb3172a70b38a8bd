/*
 * Holds only a long user id, set once by the constructor.
 */
package com.dalnoza.propertybuzz.material.provider.rest;

public class QueryActiveProperties {

    private long userId;

    public QueryActiveProperties(long userId) {
        this.userId = userId;
    }
}
