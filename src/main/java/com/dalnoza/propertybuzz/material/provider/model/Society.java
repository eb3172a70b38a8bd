/*
 * Society option: its id and name as text, both read-only, with no setters.
 */
package com.dalnoza.propertybuzz.material.provider.model;

public class Society {

    private String societyId;
    private String society;

    public String getSocietyId() {
        return societyId;
    }

    public String getSociety() {
        return society;
    }
}
