package com.dalnoza.propertybuzz.material.provider.rest;

/**
 * Reply of forgotPassword: the reset code that ResetPasswordActivity takes as its int extra.
 */
public class ForgotPasswordCode {

    private int code;

    public int getCode() {
        return code;
    }
}
