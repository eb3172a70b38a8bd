package com.dalnoza.propertybuzz.material.provider.rest;

import java.util.ArrayList;

/**
 * Filter of the project search. projectType and locality stay null, and so are left out of the
 * JSON, unless set.
 */
public class ProjectRequestQuery {

    private ArrayList<String> bedrooms;
    private ArrayList<String> rooms;
    private String cityId;
    private boolean possessionImmediate;
    private boolean offer;
    private String projectType;
    private String[] locality;

    public ProjectRequestQuery(ArrayList<String> bedrooms, ArrayList<String> rooms, String cityId, boolean possessionImmediate, boolean offer) {
        this.bedrooms = bedrooms;
        this.rooms = rooms;
        this.cityId = cityId;
        this.possessionImmediate = possessionImmediate;
        this.offer = offer;
    }

    public void setProjectType(String projectType) {
        this.projectType = projectType;
    }

    public void setLocality(String[] locality) {
        this.locality = locality;
    }
}
