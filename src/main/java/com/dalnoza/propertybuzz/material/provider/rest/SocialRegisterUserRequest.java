/*
 * Carries the details for registering a user through a social account, including an OTP code and
 * the current device. All values are fixed in the constructor and nothing here reads them back.
 */
package com.dalnoza.propertybuzz.material.provider.rest;

import android.content.Context;

import com.dalnoza.propertybuzz.material.provider.model.Device;
import com.dalnoza.propertybuzz.material.utils.Utils;

public class SocialRegisterUserRequest {


    private String emailAddress;
    private String mobileNumber;
    private String firstName;
    private String lastName;
    private String business;
    private String city;
    private Device device;
    private String userType;
    private String otpCode;

    private String socialId;
    /**
     * socialType is a String here, while SocialLoginRequest uses int constants, so callers pass
     * text such as "2" for TYPE_GOOGLE.
     */
    private String socialType;

    public SocialRegisterUserRequest(Context context, String emailAddress, String mobileNumber, String firstName,
                                     String lastName, String business, String city, String userType, String otpCode, String socialId, String socialType) {
        super();
        this.emailAddress = emailAddress;
        this.mobileNumber = mobileNumber;
        this.firstName = firstName;
        this.lastName = lastName;
        this.business = business;
        this.city = city;
        // The device is looked up from the context once, when the request is built.
        this.device = Utils.getDevice(context);
        this.userType = userType;
        this.otpCode = otpCode;
        this.socialId = socialId;
        this.socialType = socialType;
    }

}
