/*
 * Plain stand-in for com.google.android.gms.gcm.GoogleCloudMessaging (play-services-gcm), which no
 * package registry serves. It only reads the message type of a received intent: the
 * "message_type" extra, or a plain message when the intent has none.
 */
package com.google.android.gms.gcm;

import android.content.Context;
import android.content.Intent;

public class GoogleCloudMessaging {

    public static final String MESSAGE_TYPE_MESSAGE = "gcm";

    private static GoogleCloudMessaging instance;

    private GoogleCloudMessaging() {
    }

    public static synchronized GoogleCloudMessaging getInstance(Context context) {
        if (instance == null) {
            instance = new GoogleCloudMessaging();
        }
        return instance;
    }

    public String getMessageType(Intent intent) {
        String messageType = intent.getStringExtra("message_type");
        return messageType != null ? messageType : MESSAGE_TYPE_MESSAGE;
    }
}
