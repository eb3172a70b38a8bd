/*
 * Holds a total alert count with a getter only; with no setter or constructor, it stays 0 unless
 * the field is written directly.
 */
package com.dalnoza.propertybuzz.material.provider.rest;

public class TotalAlertsResponse {

    private int totalAlerts;

    public int getTotalAlerts() {
        return totalAlerts;
    }

}
