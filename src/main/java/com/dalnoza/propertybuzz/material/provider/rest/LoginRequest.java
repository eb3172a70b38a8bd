package com.dalnoza.propertybuzz.material.provider.rest;

import android.content.Context;

import com.dalnoza.propertybuzz.material.provider.model.Device;
import com.dalnoza.propertybuzz.material.utils.Utils;

/**
 * userName is the e-mail address or the mobile number. Either password or otpCode is given.
 */
public class LoginRequest {

    private String userName;
    private String password;
    private String otpCode;
    private Device device;

    public LoginRequest(Context context, String userName, String password, String otpCode) {
        this.userName = userName;
        this.password = password;
        this.otpCode = otpCode;
        this.device = Utils.getDevice(context);
    }
}
