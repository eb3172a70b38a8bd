/*
 * Gson model with the city lists for tp and dp, a District list for villageMap and an untyped firm
 * list, each with a getter and a setter.
 */
package com.dalnoza.propertybuzz.material.provider.model;

import java.util.List;

public class Cities {

    private List<City> tp;

    private List<City> dp;

    private List<District> villageMap;
    /**
     * Declared as Object, so Gson fills it with its generic map, list or primitive values rather
     * than a model type.
     */
    private List<Object> firm;

    public List<City> getTp() {
        return tp;
    }

    public void setTp(List<City> tp) {
        this.tp = tp;
    }

    public List<City> getDp() {
        return dp;
    }

    public void setDp(List<City> dp) {
        this.dp = dp;
    }

    public List<District> getVillageMap() {
        return villageMap;
    }

    public void setVillageMap(List<District> villageMap) {
        this.villageMap = villageMap;
    }

    public List<Object> getFirm() {
        return firm;
    }

    public void setFirm(List<Object> firm) {
        this.firm = firm;
    }
}
