/*
 * Builds a login payload from a Google or Facebook sign-in, filling name, email, social id, social
 * type and the current device. The two factory methods are the main entry points; the getters and
 * setters plainly read and write the package-private fields. socialType marks the source as
 * TYPE_FACEBOOK (1) or TYPE_GOOGLE (2).
 */
package com.dalnoza.propertybuzz.material.provider.rest;

import android.content.Context;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.dalnoza.propertybuzz.material.provider.model.Device;
import com.dalnoza.propertybuzz.material.utils.Utils;

import org.json.JSONException;
import org.json.JSONObject;

public class SocialLoginRequest {

    public static final int TYPE_FACEBOOK = 1;
    public static final int TYPE_GOOGLE = 2;

    /**
     * Fields are package-private, so other classes in this package can also read and write them
     * directly.
     */
    Device device;
    String firstName;
    String lastName;
    String emailAddress;
    String socialId;
    int socialType;


    public SocialLoginRequest() {
    }

    /**
     * Takes the first and second space-separated words of the display name as first and last name
     * and drops any words after them.
     */
    public static SocialLoginRequest create(Context context, GoogleSignInAccount acct) {
        SocialLoginRequest request = new SocialLoginRequest();

        // For "Ana Maria Lopez" this gives first name "Ana" and last name "Maria"; for a single
        // word "Ana" the last name stays null; a leading space as in " Ana" gives first name ""
        // and last name "Ana".
        String split[] = acct.getDisplayName().split(" ");
        // The length check is needed because a name made only of spaces splits into an empty
        // array.
        if(split.length > 0)
            request.setFirstName(split[0]);
        if(split.length > 1)
            request.setLastName(split[1]);

        request.setEmailAddress(acct.getEmail());
        request.setSocialType(TYPE_GOOGLE);
        request.setSocialId(acct.getId());
        request.setDevice(Utils.getDevice(context));
        return request;
    }

    /**
     * Reads the Facebook user JSON; missing first_name, last_name or id throws JSONException,
     * while a missing email is allowed.
     */
    public static SocialLoginRequest createFromFacebookJson(Context context, JSONObject object) throws JSONException {
        SocialLoginRequest request = new SocialLoginRequest();

        request.setFirstName(object.getString("first_name"));
        // With no email key the address becomes an empty string rather than null.
        if (object.has("email"))
            request.setEmailAddress(object.getString("email"));
        else
            request.setEmailAddress("");

        request.setLastName(object.getString("last_name"));
        request.setSocialId(object.getString("id"));
        request.setSocialType(TYPE_FACEBOOK);

        request.setDevice(Utils.getDevice(context));
        return request;
    }

    public Device getDevice() {
        return device;
    }

    public void setDevice(Device device) {
        this.device = device;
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

    public String getSocialId() {
        return socialId;
    }

    public void setSocialId(String socialId) {
        this.socialId = socialId;
    }

    public int getSocialType() {
        return socialType;
    }

    public void setSocialType(int socialType) {
        this.socialType = socialType;
    }
}
