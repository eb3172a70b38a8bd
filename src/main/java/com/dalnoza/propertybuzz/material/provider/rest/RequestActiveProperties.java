/*
 * Wraps an API key with either a query object or a single long property id, depending on which
 * constructor is used.
 */
package com.dalnoza.propertybuzz.material.provider.rest;

public class RequestActiveProperties {
    private String key;
    private String longPropertyId;
    private QueryActiveProperties query;

    /**
     * Leaves longPropertyId null.
     */
    public RequestActiveProperties(String key, QueryActiveProperties query) {
        this.key = key;
        this.query = query;
    }

    /**
     * Leaves query null; longPropertyId has no getter or setter, so it can only be set here.
     */
    public RequestActiveProperties(String key, String longPropertyId) {
        this.key = key;
        this.longPropertyId = longPropertyId;
    }

    public QueryActiveProperties getQuery() {
        return query;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getKey() {
        return key;
    }

    public void setQuery(QueryActiveProperties query) {
        this.query = query;
    }
}
