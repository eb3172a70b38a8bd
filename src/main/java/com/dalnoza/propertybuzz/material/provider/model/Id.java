/*
 * Serializable wrapper around one string id held in a field named $id and read and written through
 * getId and setId.
 */
package com.dalnoza.propertybuzz.material.provider.model;

import java.io.Serializable;

public class Id implements Serializable {
    private String $id;

    public String getId() {
        return $id;
    }

    public void setId(String id) {
        $id = id;
    }

}
