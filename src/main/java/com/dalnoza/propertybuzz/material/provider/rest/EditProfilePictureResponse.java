/*
 * Reply of the profile picture edit, holding only the personPhoto string.
 */
package com.dalnoza.propertybuzz.material.provider.rest;

public class EditProfilePictureResponse {

    private String personPhoto;

    public String getPersonPhoto() {
        return personPhoto;
    }
}
