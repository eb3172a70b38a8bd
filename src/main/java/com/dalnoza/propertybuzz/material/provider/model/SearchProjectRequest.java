/*
 * Request body that pairs a key with a search keyword for a project search; it has no getters.
 */
package com.dalnoza.propertybuzz.material.provider.model;

public class SearchProjectRequest {

    private String keyword;
    private String key;

    /**
     * The arguments come in the order key then keyword.
     */
    public SearchProjectRequest(String key, String keyword) {
        this.key = key;
        this.keyword = keyword;
    }
}
