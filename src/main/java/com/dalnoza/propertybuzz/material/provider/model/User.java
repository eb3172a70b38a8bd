package com.dalnoza.propertybuzz.material.provider.model;

import android.content.Context;

import com.dalnoza.propertybuzz.material.utils.Utils;

/**
 * The signed-in user. signUp and login return it, UserLogin keeps it as Gson JSON, and
 * changePassword and editUserProfile send it. Gson leaves null fields out, so a request built by
 * one of the constructors carries only what that constructor set (plus the primitives).
 */
public class User {

    private String sessionId;
    private long userId;
    private String firstName;
    private String lastName;
    private String emailAddress;
    private String mobileNumber;
    private String password;
    private String oldPassword;
    private String newPassword;
    private String business;
    private String profession;
    private String city;
    private int userType;
    /**
     * 0 for an e-mail account, otherwise the social login it was made with (1 Facebook, 2 Google).
     */
    private int socialType;
    private String personPhoto;
    private String eventToken;
    private Device device;

    /**
     * Change password request.
     */
    public User(String sessionId, long userId, String oldPassword, String newPassword) {
        this.sessionId = sessionId;
        this.userId = userId;
        this.oldPassword = oldPassword;
        this.newPassword = newPassword;
    }

    /**
     * Profile edit request. The context is used only to read the device details.
     */
    public User(String sessionId, long userId, String firstName, String lastName, String emailAddress, String mobileNumber, Context context) {
        this.sessionId = sessionId;
        this.userId = userId;
        this.firstName = firstName;
        this.lastName = lastName;
        this.emailAddress = emailAddress;
        this.mobileNumber = mobileNumber;
        this.device = Utils.getDevice(context);
    }

    public User(String sessionId, long userId, String firstName, String lastName, String emailAddress, String mobileNumber, String password, String business, String city, Context context) {
        this(sessionId, userId, firstName, lastName, emailAddress, mobileNumber, context);
        this.password = password;
        this.business = business;
        this.city = city;
    }

    public String getSessionId() {
        return sessionId;
    }

    public long getUserId() {
        return userId;
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public String getEmailAddress() {
        return emailAddress;
    }

    public void setEmailAddress(String emailAddress) {
        this.emailAddress = emailAddress;
    }

    public String getMobileNumber() {
        return mobileNumber;
    }

    public void setMobileNumber(String mobileNumber) {
        this.mobileNumber = mobileNumber;
    }

    public String getPassword() {
        return password;
    }

    public String getBusiness() {
        return business;
    }

    public void setBusiness(String business) {
        this.business = business;
    }

    public String getProfession() {
        return profession;
    }

    public void setProfession(String profession) {
        this.profession = profession;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public int getUserType() {
        return userType;
    }

    public void setUserType(int userType) {
        this.userType = userType;
    }

    public boolean isSocialLoggedIn() {
        return socialType != 0;
    }

    /**
     * The stored photo value passed through Utils.getUrl for the given width.
     */
    public String getPersonPhoto(Context context, int width) {
        return Utils.getUrl(context, personPhoto, width);
    }

    public void setPersonPhoto(String personPhoto) {
        this.personPhoto = personPhoto;
    }

    public String getEventToken() {
        return eventToken;
    }

    public void setEventToken(String eventToken) {
        this.eventToken = eventToken;
    }
}
