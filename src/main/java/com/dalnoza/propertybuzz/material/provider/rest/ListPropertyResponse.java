package com.dalnoza.propertybuzz.material.provider.rest;

import java.io.Serializable;

/**
 * One entry of any lookup list (budget, units, facing, floors and the rest). Serializable because
 * PropertyFilter carries lists of it in an Intent.
 */
public class ListPropertyResponse implements Serializable {

    private int id;
    private String name;

    public ListPropertyResponse(int id, String name) {
        this.id = id;
        this.name = name;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
