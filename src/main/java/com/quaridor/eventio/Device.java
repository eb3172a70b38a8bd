/*
 * Describes the phone sent with each event batch; create reads everything from Utils, building the
 * name as brand, " - ", model, plus the OS string and device id.
 */
package com.quaridor.eventio;

import android.content.Context;

class Device {
    String name;
    String platform;
    String device_id;

    Device() {}

    Device(String name, String platform, String deviceId) {
        this.device_id = deviceId; this.platform = platform; this.name =  name;
    }

    static Device create(Context context) {
        Device device = new Device();
        device.name = Utils.getBrand() + " - " + Utils.getPhoneModel();
        device.platform = Utils.getOSInString();
        device.device_id = Utils.getDeviceId(context);

        return device;
    }
}
