/*
 * Builds a mobile-verification request from the stored login's key and user id plus the given
 * mobile number.
 */
package com.dalnoza.propertybuzz.material.provider.rest;

import android.content.Context;

import com.dalnoza.propertybuzz.material.provider.database.UserLogin;

public class VerifyMobileRequest {

    private String key;
    private String userId;
    private String mobileNumber;


    /**
     * Needs a stored login with a user; the key and user id are read once here, so later changes
     * to the login do not change this request.
     */
    public VerifyMobileRequest(Context context, String mobile) {
        UserLogin userLogin = new UserLogin(context);
        key = userLogin.getKey();
        // The numeric user id is turned into text, so 42 becomes "42".
        userId = Long.toString(userLogin.getUser().getUserId());
        mobileNumber = mobile;
    }
}
