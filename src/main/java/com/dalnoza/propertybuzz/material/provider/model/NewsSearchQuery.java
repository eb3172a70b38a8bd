/*
 * Process-wide holder for the current news search: the chosen category list, a user type and
 * category and language strings. Every member is static, so all callers read and write the same
 * state; clear resets it to a default user type and empty strings.
 */
package com.dalnoza.propertybuzz.material.provider.model;

import java.util.ArrayList;
import java.util.List;

public class NewsSearchQuery {
    private static List<NewsCategory> newsCategoryList = new ArrayList<>();
    /**
     * Null until clear or setUserType runs.
     */
    public static String userType;
    public static String categories;
    public static String languages;

    /**
     * Copies into the one shared list instead of replacing it, so lists already obtained from
     * getNewsCategoryList see the change; a null argument throws from addAll after the list is
     * already cleared, and passing that shared list itself leaves it empty.
     */
    public static void setNewsCategoryList(List<NewsCategory> newsCategoryList) {
        NewsSearchQuery.newsCategoryList.clear();
        NewsSearchQuery.newsCategoryList.addAll(newsCategoryList);
    }

    /**
     * Returns the live shared list, so a caller's edits are seen by every other reader.
     */
    public static List<NewsCategory> getNewsCategoryList() {
        return newsCategoryList;
    }

    public static String getUserType() {
        return userType;
    }

    public static void setUserType(String userType) {
        NewsSearchQuery.userType = userType;
    }

    public static String getCategories() {
        return categories;
    }

    public static void setCategories(String categories) {
        NewsSearchQuery.categories = categories;
    }

    public static String getLanguages() {
        return languages;
    }

    public static void setLanguages(String languages) {
        NewsSearchQuery.languages = languages;
    }

    public static void clear() {
        setNewsCategoryList(new ArrayList<>());
        userType = "Individual User";
        categories = "";
        languages = "";
    }
}
