package com.dalnoza.propertybuzz.material.provider.model;

/**
 * Bedroom count option. The name is the bare number ("2", "10+"); screens add " BHK" or " RK".
 */
public class Bhk {

    private String id;
    private String name;

    public Bhk(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
