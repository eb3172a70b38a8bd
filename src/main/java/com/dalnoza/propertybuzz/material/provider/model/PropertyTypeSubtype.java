package com.dalnoza.propertybuzz.material.provider.model;

import java.io.Serializable;

/**
 * Flattened entry of the nested property types, built by the client: type 0 is a main type, 1 a
 * subtype. Serializable because PropertyFilter carries a list of them in an Intent.
 */
public class PropertyTypeSubtype implements Serializable {

    private int id;
    private String name;
    private int type;

    public PropertyTypeSubtype(int id, String name, int type) {
        this.id = id;
        this.name = name;
        this.type = type;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getType() {
        return type;
    }
}
