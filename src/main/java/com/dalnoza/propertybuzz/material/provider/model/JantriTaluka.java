/*
 * Same fields as JantriDistrict one level down, except that sub holds JantriArea entries, so this
 * is the level that sits directly above the files.
 */
package com.dalnoza.propertybuzz.material.provider.model;

import java.util.List;

public class JantriTaluka {
    private String cat_id;
    private String cat_parent;
    private String cat_name;
    private List<JantriArea> sub;

    public String getCat_id() {
        return cat_id;
    }

    public String getCat_parent() {
        return cat_parent;
    }

    public String getCat_name() {
        return cat_name;
    }

    public List<JantriArea> getSub() {
        return sub;
    }
}
