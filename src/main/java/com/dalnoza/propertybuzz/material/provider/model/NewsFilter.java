package com.dalnoza.propertybuzz.material.provider.model;

import java.io.Serializable;

/**
 * The query a news list was loaded with, handed to NewsDetailsActivity so it can load more posts
 * the same way. Dates are "yyyy-MM-dd" or null.
 */
public class NewsFilter implements Serializable {

    private String category;
    private String access_type;
    private String language;
    private String date_to;
    private String date_from;

    public NewsFilter(String category, String access_type, String language, String date_to, String date_from) {
        this.category = category;
        this.access_type = access_type;
        this.language = language;
        this.date_to = date_to;
        this.date_from = date_from;
    }

    public String getCategory() {
        return category;
    }

    public String getAccess_type() {
        return access_type;
    }

    public String getLanguage() {
        return language;
    }

    public String getDate_to() {
        return date_to;
    }

    public String getDate_from() {
        return date_from;
    }
}
