/*
 * Read-only pair of an offer code and its createdOn string; nothing here assigns them.
 */
package com.dalnoza.propertybuzz.material.provider.model;

public class Offer {
    private String code;
    private String createdOn;

    public String getCreatedOn() {
        return createdOn;
    }

    public String getCode() {
        return code;
    }

}
