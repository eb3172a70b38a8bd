/*
 * Data part of getJantri's reply: one Jantri object, read through getJantri.
 */
package com.dalnoza.propertybuzz.material.provider.rest;

import com.dalnoza.propertybuzz.material.provider.model.Jantri;

public class JantriResponse {

    private Jantri jantri;

    public Jantri getJantri() {
        return jantri;
    }
}
