/*
 * Carries the e-mail address of a forgotten-password request, fixed at construction.
 */
package com.dalnoza.propertybuzz.material.provider.rest;

public class ForgotPasswordRequest {

    private String emailAddress;

    public ForgotPasswordRequest(String emailAddress) {
        this.emailAddress = emailAddress;
    }
}
