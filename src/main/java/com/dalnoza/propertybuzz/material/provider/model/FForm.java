package com.dalnoza.propertybuzz.material.provider.model;

import java.util.List;

/**
 * F-form category of the TP screen; sub holds its files.
 */
public class FForm {

    private String cat_id;
    private String cat_parent;
    private String cat_name;
    private List<GDCR> sub;

    public String getCat_name() {
        return cat_name;
    }

    public List<GDCR> getSub() {
        return sub;
    }
}
