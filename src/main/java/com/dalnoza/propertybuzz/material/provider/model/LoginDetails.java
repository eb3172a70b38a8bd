/*
 * Shape of a login response with public fields: a result flag, a code, a message and a nested Data
 * record of the signed-in user's account attributes.
 */
package com.dalnoza.propertybuzz.material.provider.model;

public class LoginDetails {

    public boolean result;
    public String code;
    public String message;
    public Data data;

    /**
     * Non-static inner class, so each Data instance is tied to an enclosing LoginDetails; every
     * attribute, including ids, flags and dates such as cityId, is_premium or registeredOn, is
     * held as a String and must be parsed by callers that need numbers or booleans.
     */
    public class Data{

        public String ID;
        public String longUserId;
        public String name;
        public String userName;
        public String password;
        public String firstName;
        public String lastName;
        public String mobile_number;
        public String email_address;
        public String landline;
        public String registrationStatus;
        public String sessionId;
        public String pbzId;
        public String userId;
        public String tp_access;
        public String google_id;
        public String fb_id;
        public String registration_id;
        public String syncedWithPBZ;
        public String premium_till;
        public String priority;
        public String userType;
        public String business;
        public String is_premium;
        public String emailStatus;
        public String mobileStatus;
        public String eventToken;
        public String landlineCode;
        public String cityId;
        public String city;
        public String registeredOn;
    }
}
