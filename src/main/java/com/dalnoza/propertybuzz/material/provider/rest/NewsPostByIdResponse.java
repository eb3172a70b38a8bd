/*
 * Data part of getNewsById's reply: the single NewsPost under the key post.
 */
package com.dalnoza.propertybuzz.material.provider.rest;

import com.dalnoza.propertybuzz.material.provider.model.NewsPost;

public class NewsPostByIdResponse {

    private NewsPost post;

    public NewsPost getPost() {
        return post;
    }
}
