/*
 * Gson-mapped response holder whose single field is filled from the JSON key "Circulars" and read
 * through its getter.
 */
package com.dalnoza.propertybuzz.material.provider.rest;

import com.google.gson.annotations.SerializedName;
import com.dalnoza.propertybuzz.material.provider.model.Circulars;

public class CircularsResponse
{
    @SerializedName("Circulars")
    private Circulars circulars;

    public Circulars getCirculars() {
        return circulars;
    }
}
