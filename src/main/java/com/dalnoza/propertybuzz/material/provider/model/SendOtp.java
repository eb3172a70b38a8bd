/*
 * Request body for sending an OTP, carrying its source, type, a JSON name object and the mobile
 * and email contacts.
 */
package com.dalnoza.propertybuzz.material.provider.model;

import com.google.gson.JsonObject;

public class SendOtp {

    String from;
    String type;

    String mobileNumber;
    String emailAddress;

    JsonObject name;

    /**
     * The order of the arguments differs from the order of the fields: name comes third, before
     * mobileNumber and emailAddress, so callers must follow this signature.
     */
    public SendOtp(String from, String type, JsonObject name, String mobileNumber, String emailAddress){
        this.from = from;
        this.type = type;
        this.mobileNumber = mobileNumber;
        this.emailAddress = emailAddress;
        this.name = name;
    }
}
