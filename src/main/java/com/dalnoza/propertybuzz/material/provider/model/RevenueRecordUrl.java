/*
 * Links a state name to a URL and flags one entry as the default; only the flag can be changed
 * after the object is built.
 */
package com.dalnoza.propertybuzz.material.provider.model;

public class RevenueRecordUrl {
    private String state;
    private String url;
    private boolean isDefault;

    public String getState() {
        return state;
    }

    public String getUrl() {
        return url;
    }

    public boolean isDefault() {
        return isDefault;
    }

    /**
     * The only mutator, so state and url cannot be set through these methods.
     */
    public void setDefault(boolean aDefault) {
        isDefault = aDefault;
    }
}
