/*
 * Session key and a free-text keyword, both set once through the constructor.
 */
package com.dalnoza.propertybuzz.material.provider.rest;

public class LocalitiesCitiesRequest {

    private String key;
    private String keyword;

    public LocalitiesCitiesRequest(String key, String keyword) {
        this.key = key;
        this.keyword = keyword;
    }
}
