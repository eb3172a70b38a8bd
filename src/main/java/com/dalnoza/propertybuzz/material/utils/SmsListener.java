/*
 * Callback that hands a received one-time code string to its implementer.
 */
package com.dalnoza.propertybuzz.material.utils;

public interface SmsListener {
    void getSms(String otpCode);
}
