/*
 * Plain holder of device and app details, filled one value at a time through setters, with no
 * getters in the class. The constructor presets applicationType and deviceType to "1", and no
 * setter here changes either of them.
 */
package com.dalnoza.propertybuzz.material.provider.model;

public class Device {
    String IMEI;

    String deviceName;

    String AppVersion;

    int appVersionNumber;

    String applicationType;

    String deviceType;

    String deviceId;

    public Device() {
        this.applicationType = "1";
        this.deviceType = "1";
    }

    public void setIMEI(String IMEI) {
        this.IMEI = IMEI;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public void setAppVersion(String appVersion) {
        // Writes the capitalised field AppVersion, which is separate from appVersionNumber, so
        // setting one leaves the other unchanged.
        AppVersion = appVersion;
    }

    public void setAppVersionNumber(int appVersionNumber) {
        this.appVersionNumber = appVersionNumber;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }
}
