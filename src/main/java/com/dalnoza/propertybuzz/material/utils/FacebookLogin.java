/*
 * Wraps Facebook login for one Activity and relays its outcome to a listener. The constructor
 * initializes the SDK and registers this object with LoginManager through a new CallbackManager.
 * login then starts the flow, and the Activity must pass its onActivityResult calls here so the
 * CallbackManager can deliver onSuccess, onCancel or onError. Each of these forwards to the
 * listener given to setLoginListener, and results that arrive before one is set are dropped.
 */
package com.dalnoza.propertybuzz.material.utils;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.FacebookSdk;
import com.facebook.GraphRequest;
import com.facebook.HttpMethod;
import com.facebook.appevents.AppEventsLogger;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;

import java.util.Arrays;

import org.json.JSONObject;

public class FacebookLogin implements FacebookCallback<LoginResult> {

    private static final String TAG = "FacebookLogin";
    private final Activity mActivity;
    private FacebookCallback<AccessToken> mListener;
    private CallbackManager mCallbackManager;

    public FacebookLogin(Activity activity) {
        mActivity = activity;

        FacebookSdk.sdkInitialize(mActivity.getApplicationContext());
        AppEventsLogger.activateApp(activity);

        mCallbackManager = CallbackManager.Factory.create();
        LoginManager.getInstance().registerCallback(mCallbackManager, this);
    }

    /**
     * Runs the Graph request synchronously through executeAndWait, so it blocks the calling thread
     * for the network round trip and cannot run on Android's main thread. Only id, email,
     * first_name and last_name are requested.
     */
    public static JSONObject getUserJson(AccessToken accessToken) {
        Bundle params = new Bundle();
        params.putString("fields", "id,email,first_name,last_name");
        /* make the API call */
        return new GraphRequest(
                accessToken,
                "/me",
                params,
                HttpMethod.GET
        ).executeAndWait().getJSONObject();
    }

    public void setLoginListener(FacebookCallback<AccessToken> loginLister) {
        mListener = loginLister;
    }

    public void login() {
        LoginManager.getInstance().logInWithReadPermissions(mActivity,
                Arrays.asList("public_profile", "email"));
    }

    @Override
    public void onSuccess(LoginResult loginResult) {
        // Only the access token reaches the listener; the rest of the LoginResult is not passed
        // on.
        AccessToken accessToken = loginResult.getAccessToken();
        if (mListener != null) {
            mListener.onSuccess(accessToken);
        }
    }

    /**
     * Facebook logout
     */
    public void onLogout() {
        // Logout happens only after a listener has been set. With no listener, this call does
        // nothing.
        if (mListener != null)
            LoginManager.getInstance().logOut();
    }

    @Override
    public void onCancel() {
        if (mListener != null) {
            mListener.onCancel();
        }
    }

    @Override
    public void onError(FacebookException exception) {
        if (mListener != null) {
            mListener.onError(exception);
        }
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        mCallbackManager.onActivityResult(requestCode, resultCode, data);
    }
}
