/*
 * Read-only node in a category tree: id, name, article flag, a count kept as text and child
 * NewsCategory entries.
 */
package com.dalnoza.propertybuzz.material.provider.model;

import java.util.ArrayList;

public class NewsNestedCategory {

    /**
     * id : 64
     * name : Mumbai
     * isArticle : false
     * count : 1,378
     * sub : []
     */

    private String id;
    private String name;
    private boolean isArticle;
    /**
     * Kept as text; the sample value 1,378 has a thousands separator, so Integer.parseInt would
     * reject it unchanged.
     */
    private String count;
    private ArrayList<NewsCategory> sub;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public boolean isArticle() {
        return isArticle;
    }

    public String getCount() {
        return count;
    }

    public ArrayList<NewsCategory> getSub() {
        return sub;
    }
}
