/*
 * Property subtype option: a numeric id with its display name, both read-only.
 */
package com.dalnoza.propertybuzz.material.provider.model;

public class PropertySubType {

    private int typeId;
    private String type;

    public int getTypeId() {
        return typeId;
    }

    public String getType() {
        return type;
    }
}
