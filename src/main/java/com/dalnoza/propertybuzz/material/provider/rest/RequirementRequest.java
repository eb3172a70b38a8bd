/*
 * Builds a key plus a nested query holding a user id and status, creating the nested object in the
 * constructor.
 */
package com.dalnoza.propertybuzz.material.provider.rest;

public class RequirementRequest {

    private String key;
    private Query query;

    public RequirementRequest(String key, String userId, String status) {
        this.key = key;
        query = new Query(userId, status);
    }

    /**
     * Query is a non-static inner class, so each instance holds a reference to its enclosing
     * RequirementRequest and cannot be created without one.
     */
    public class Query {
        private String userId;
        private String status;

        public Query(String userId, String status) {
            this.userId = userId;
            this.status = status;
        }
    }
}
