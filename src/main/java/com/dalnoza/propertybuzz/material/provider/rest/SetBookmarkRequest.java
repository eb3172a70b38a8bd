/*
 * Bookmarks one or more items of a given type for a user, sending the type, ids, key and user id
 * as strings.
 */
package com.dalnoza.propertybuzz.material.provider.rest;

public class SetBookmarkRequest {

    public static final String TYPE_PROPERTY = "1";
    public static final String TYPE_PROJECT = "5";
    public static final String TYPE_LAND = "7";

    private String type;
    private String typeIds;
    private String key;
    private String userId;

    /**
     * The propertyIds argument is stored in typeIds as a single string.
     */
    public SetBookmarkRequest(String type, String propertyIds, String key, String userId) {
        this.type = type;
        this.typeIds = propertyIds;
        this.key = key;
        this.userId = userId;
    }
}
