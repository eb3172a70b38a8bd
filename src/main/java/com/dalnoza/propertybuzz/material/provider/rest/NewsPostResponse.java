/*
 * Data part of getPosts' reply: the list of NewsPost objects under the key posts.
 */
package com.dalnoza.propertybuzz.material.provider.rest;

import com.dalnoza.propertybuzz.material.provider.model.NewsPost;

import java.util.List;

public class NewsPostResponse {

    private List<NewsPost> posts;

    public List<NewsPost> getPosts() {
        return posts;
    }
}
