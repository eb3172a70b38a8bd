/*
 * Top node below a Jantri category, with an id, parent id and name. Its sub list holds
 * JantriTaluka nodes, which in turn hold JantriArea file entries.
 */
package com.dalnoza.propertybuzz.material.provider.model;

import java.util.List;

public class JantriDistrict {
    private String cat_id;
    private String cat_parent;
    private String cat_name;
    private List<JantriTaluka> sub;

    public String getCat_id() {
        return cat_id;
    }

    public String getCat_parent() {
        return cat_parent;
    }

    public String getCat_name() {
        return cat_name;
    }

    public List<JantriTaluka> getSub() {
        return sub;
    }
}
