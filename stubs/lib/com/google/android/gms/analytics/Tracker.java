/*
 * Plain stand-in for com.google.android.gms.analytics.Tracker (play-services-analytics-impl), which
 * no package registry serves. Nothing is sent: nothing leaves the device.
 */
package com.google.android.gms.analytics;

import java.util.Map;

public class Tracker {

    Tracker(String trackingId) {
    }

    public void setScreenName(String screenName) {
    }

    public void send(Map<String, String> params) {
    }
}
