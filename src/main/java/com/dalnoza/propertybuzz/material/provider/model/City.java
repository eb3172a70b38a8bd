/*
 * A city with a numeric ID, a name, a tpsCount and a list of Tps, each with a getter and a setter.
 */
package com.dalnoza.propertybuzz.material.provider.model;

import java.util.List;

public class City {


    private long ID;
    private String city;
    /**
     * Stored separately from the tps list, and nothing here keeps the count equal to tps.size().
     */
    private int tpsCount;

    public long getID() {
        return ID;
    }

    public void setID(long ID) {
        this.ID = ID;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public int getTpsCount() {
        return tpsCount;
    }

    public void setTpsCount(int tpsCount) {
        this.tpsCount = tpsCount;
    }

    private List<Tps> tps;

    public List<Tps> getTps() {
        return tps;
    }

    public void setTps(List<Tps> tps) {
        this.tps = tps;
    }
}
