/*
 * Request body for a login OTP, identified by a single userName instead of separate mobile and
 * email fields.
 */
package com.dalnoza.propertybuzz.material.provider.model;

public class SendOtpLogin {

    String from;
    String type;
    String userName;

    public SendOtpLogin(String from, String type, String userName){
        this.from = from;
        this.type = type;
        this.userName = userName;
    }
}
