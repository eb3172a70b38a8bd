package com.dalnoza.propertybuzz.material.provider.model;

import java.util.List;

/**
 * Village-map district of the TP screen; its talukas are City entries holding the maps.
 */
public class District {

    private String name;
    private List<City> talukas;

    public String getName() {
        return name;
    }

    public List<City> getTalukas() {
        return talukas;
    }
}
