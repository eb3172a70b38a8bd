package com.dalnoza.propertybuzz.material.provider.model;

/**
 * Reply of sendOtp, sent without the RestResponse envelope.
 */
public class SendOtpResponse {

    private boolean flag;
    private String message;

    public boolean isFlag() {
        return flag;
    }

    public String getMessage() {
        return message;
    }
}
