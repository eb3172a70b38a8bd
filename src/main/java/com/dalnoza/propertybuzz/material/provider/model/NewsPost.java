/*
 * Holds one news post or article as received, exposed only through getters with no setters. The
 * title, content, dates and category list are all text. Extra images come as a list alongside the
 * single featured image.
 */
package com.dalnoza.propertybuzz.material.provider.model;

import java.io.Serializable;
import java.util.List;

/**
 * A news post or article. post_date is "yyyy-MM-dd HH:mm:ss"; categories is a comma-separated list
 * of category names; access_type is "News" or "Article".
 */
public class NewsPost implements Serializable {

    /**
     * ID is an int, while NewsCategory and SearchProjectResponse keep their ids as text.
     */
    private int ID;
    private String post_title;
    private String post_date;
    private String post_url;
    private String ref_from;
    private String language;
    private String featured_image;
    /**
     * These are kept apart from featured_image; the list is returned as is, so a caller that
     * changes it changes this post.
     */
    private List<String> news_images;
    private String news_content;
    /**
     * This is one string, so a caller splits it on commas to get names; for example, "Mumbai,Pune"
     * gives two categories.
     */
    private String categories;
    private String access_type;

    public int getID() {
        return ID;
    }

    public String getPost_title() {
        return post_title;
    }

    public String getPost_date() {
        return post_date;
    }

    public String getPost_url() {
        return post_url;
    }

    public String getRef_from() {
        return ref_from;
    }

    public String getLanguage() {
        return language;
    }

    public String getFeatured_image() {
        return featured_image;
    }

    public List<String> getNews_images() {
        return news_images;
    }

    public String getNews_content() {
        return news_content;
    }

    public String getCategories() {
        return categories;
    }

    public String getAccess_type() {
        return access_type;
    }
}
