/*
 * Groups a main property type, given by an int id and a name, with its list of subtypes, and
 * exposes all three through plain getters and setters.
 */
package com.dalnoza.propertybuzz.material.provider.model;

import java.util.List;

public class PropertyType {

    private int mainTypeId;
    private String mainType;
    /**
     * Stays null until setTypes is called; nothing here creates an empty list for it.
     */
    private List<PropertySubType> types;

    public int getMainTypeId() {
        return mainTypeId;
    }

    public void setMainTypeId(int mainTypeId) {
        this.mainTypeId = mainTypeId;
    }

    public String getMainType() {
        return mainType;
    }

    public void setMainType(String mainType) {
        this.mainType = mainType;
    }

    public List<PropertySubType> getTypes() {
        return types;
    }

    public void setTypes(List<PropertySubType> types) {
        this.types = types;
    }
}
