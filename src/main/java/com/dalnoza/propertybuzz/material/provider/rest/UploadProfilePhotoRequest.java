/*
 * Pairs an API key with a user id for uploading a profile photo.
 */
package com.dalnoza.propertybuzz.material.provider.rest;

public class UploadProfilePhotoRequest {

    private String key;
    private String userId;

    public UploadProfilePhotoRequest(String key, String userId) {
        this.key = key;
        this.userId = userId;
    }
}
