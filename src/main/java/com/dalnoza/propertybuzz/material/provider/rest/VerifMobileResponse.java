/*
 * Exposes a verification code through a getter only; there is no setter or constructor.
 */
package com.dalnoza.propertybuzz.material.provider.rest;

public class VerifMobileResponse {

    private String verificationCode;

    public String getVerificationCode() {
        return verificationCode;
    }
}
