/*
 * Carries a new password, a code and an email address; field names use underscores.
 */
package com.dalnoza.propertybuzz.material.provider.rest;

public class ResetPasswordRequest {

    private String new_password;
    private String code;
    private String email_address;

    public ResetPasswordRequest(String pass, String code, String email) {
        this.new_password = pass;
        this.code = code;
        this.email_address = email;
    }
}
