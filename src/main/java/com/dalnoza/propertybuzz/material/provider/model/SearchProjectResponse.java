package com.dalnoza.propertybuzz.material.provider.model;

import java.io.Serializable;

/**
 * Project search suggestion. type 1 is a city (id = city id), type 2 a project (id = its long id,
 * city = its city).
 */
public class SearchProjectResponse implements Serializable {

    private int type;
    private String id;
    private String name;
    private String city;

    public int getType() {
        return type;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getCity() {
        return city;
    }
}
