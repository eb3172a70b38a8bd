/*
 * Request body for user sign-up that collects identity, contact, credential, business, city, user
 * type and OTP code. It also captures device details once, when the object is built. It has no
 * getters or setters, so every value is fixed by the constructor.
 */
package com.dalnoza.propertybuzz.material.provider.model;

import android.content.Context;

import com.dalnoza.propertybuzz.material.utils.Utils;

public class SignUpUserRequest {

    private String firstName;
    private String lastName;
    private String emailAddress;
    private String password;
    private String mobileNumber;
    private String business;
    private String city;
    private String userType;
    private String otpCode;
    private Device device;

    /**
     * The arguments start with context, emailAddress and mobileNumber before the names. Swapping
     * neighbouring String arguments still compiles, so the order must be followed exactly.
     */
    public SignUpUserRequest(Context context, String emailAddress, String mobileNumber, String firstName, String lastName, String password, String business, String city, String userType, String otpCode) {
        this.emailAddress = emailAddress;
        this.mobileNumber = mobileNumber;
        this.firstName = firstName;
        this.lastName = lastName;
        this.password = password;
        this.business = business;
        this.city = city;
        // Device details are read from the context at construction time, so they describe the
        // device as it was when the request was created, not when it is sent.
        this.device = Utils.getDevice(context);
        this.userType = userType;
        this.otpCode = otpCode;
    }
}
