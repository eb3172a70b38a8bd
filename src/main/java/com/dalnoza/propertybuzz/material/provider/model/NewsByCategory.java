/*
 * Groups news into a list of recent posts and a list of categories, each with its own post list;
 * Category instances are built through newCategory.
 */
package com.dalnoza.propertybuzz.material.provider.model;

import java.util.List;

public class NewsByCategory {

    /**
     * recentPosts : []
     * categories : []
     */

    private List<NewsPost> recentPosts;
    private List<Category> categories;

    public List<NewsPost> getRecentPosts() {
        return recentPosts;
    }

    public List<Category> getCategories() {
        return categories;
    }

    /**
     * Needs an existing NewsByCategory because Category is a non-static inner class; the posts
     * list is stored as given, not copied, and the new category is not added to categories.
     */
    public Category newCategory(String categoryName, List<NewsPost> posts) {
        Category category = new Category();
        category.setCategoryName(categoryName);
        category.setPosts(posts);
        return category;
    }

    public class Category {

        private String category;
        private List<NewsPost> posts;

        public String getCategoryName() {
            return categoryName;
        }

        public void setCategoryName(String categoryName) {
            this.categoryName = categoryName;
        }

        /**
         * Starts empty rather than null and is separate from the category field: setCategoryName
         * writes only this one, so getCategoryName and getCategory can return different values.
         */
        private String categoryName = "";

        public String getCategory() {
            return category;
        }


        public List<NewsPost> getPosts() {
            return posts;
        }

        public void setPosts(List<NewsPost> posts) {
            this.posts = posts;
        }
    }
}
