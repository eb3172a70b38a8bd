/*
 * Describes a custom measurement unit by its name, the name of the reference unit it converts to,
 * and a multiplying factor, all held as strings with getters and setters.
 */
package com.dalnoza.propertybuzz.material.provider.model;

public class CustomUnit {

    private String refUnit;
    private String name;
    /**
     * Held as a String, so any conversion must parse it first, and nothing here checks that it is
     * numeric.
     */
    private String multiplyingFactor;

    public CustomUnit(String refUnit,String name, String multiplyingFactor) {
        this.refUnit = refUnit;
        this.name = name;
        this.multiplyingFactor = multiplyingFactor;
    }

    public String getRefUnit() {
        return refUnit;
    }

    public void setRefUnit(String refUnit) {
        this.refUnit = refUnit;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMultiplyingFactor() {
        return multiplyingFactor;
    }

    public void setMultiplyingFactor(String multiplyingFactor) {
        this.multiplyingFactor = multiplyingFactor;
    }
}
