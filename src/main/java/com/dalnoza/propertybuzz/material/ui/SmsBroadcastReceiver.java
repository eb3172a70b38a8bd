package com.dalnoza.propertybuzz.material.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Receives the SMS Retriever's broadcast and hands the OTP in the message to the listener set
 * with setOnOtpListeners; a retriever timeout is passed on as onOtpTimeout.
 */
public class SmsBroadcastReceiver extends BroadcastReceiver {

    // The OTP is the first group of 4 to 6 digits; the retriever's app hash comes after it.
    private static final Pattern OTP_PATTERN = Pattern.compile("\\b\\d{4,6}\\b");

    private OtpReceivedInterface otpReceiveInterface;

    public void setOnOtpListeners(OtpReceivedInterface otpReceiveInterface) {
        this.otpReceiveInterface = otpReceiveInterface;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null || !SmsRetriever.SMS_RETRIEVED_ACTION.equals(intent.getAction())) {
            return;
        }
        Bundle extras = intent.getExtras();
        if (extras == null || otpReceiveInterface == null) {
            return;
        }
        Status status = (Status) extras.get(SmsRetriever.EXTRA_STATUS);
        if (status == null) {
            return;
        }
        switch (status.getStatusCode()) {
            case CommonStatusCodes.SUCCESS:
                String message = extras.getString(SmsRetriever.EXTRA_SMS_MESSAGE);
                if (message != null) {
                    Matcher matcher = OTP_PATTERN.matcher(message);
                    if (matcher.find()) {
                        otpReceiveInterface.onOtpReceived(matcher.group());
                    }
                }
                break;
            case CommonStatusCodes.TIMEOUT:
                otpReceiveInterface.onOtpTimeout();
                break;
        }
    }
}
