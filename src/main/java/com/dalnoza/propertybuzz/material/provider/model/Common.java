/*
 * Serializable id and name pair set through the constructor, with public fields that stay mutable.
 */
package com.dalnoza.propertybuzz.material.provider.model;

import java.io.Serializable;

public class Common  implements Serializable {
    public String name;
    public int id;

    public Common(int id, String name) {
        this.id = id;
        this.name = name;
    }
}
