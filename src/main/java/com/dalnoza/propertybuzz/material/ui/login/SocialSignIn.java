/*
 * Runs Facebook and Google sign-in on behalf of one owning screen. The Facebook path creates
 * FacebookLogin on first use and, after a token arrives, fetches the user JSON off the main thread
 * to build a SocialLoginRequest. The Google path starts the sign-in activity, and the owner must
 * forward onActivityResult so the account can be read back. Both paths end in socialLogin, which
 * posts the request and passes the response together with the request to onResponse, letting the
 * screen prefill sign-up for an unknown account. The progress view and the composite subscription
 * belong to the owning activity, which hides the view in its callbacks and unsubscribes on
 * destroy.
 */
package com.dalnoza.propertybuzz.material.ui.login;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.facebook.AccessToken;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;
import com.dalnoza.propertybuzz.material.R;
import com.dalnoza.propertybuzz.material.provider.model.User;
import com.dalnoza.propertybuzz.material.provider.rest.DataRequest;
import com.dalnoza.propertybuzz.material.provider.rest.RestClient;
import com.dalnoza.propertybuzz.material.provider.rest.RestResponse;
import com.dalnoza.propertybuzz.material.provider.rest.SocialLoginRequest;
import com.dalnoza.propertybuzz.material.utils.FacebookLogin;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Action2;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * Facebook and Google sign-in for the login and sign-up screens: the account the service gives is
 * sent to Api.socialLogin, and the server's answer goes to the screen with the request it answers.
 * The screen forwards its onActivityResult here.
 */
class SocialSignIn {

    /**
     * Lets onActivityResult tell Google's result apart from everything else, which goes to
     * Facebook; the owning activity must use no other request with this code.
     */
    private static final int REQUEST_GOOGLE_SIGN_IN = 701;

    private final Activity activity;
    private final View progressLayout;
    /**
     * Owned by the activity, which unsubscribes it in onDestroy, so requests started here stop
     * with the screen.
     */
    private final CompositeSubscription subscriptions;
    /**
     * Gets the request as well as the response, so an unknown account can be turned into a
     * prefilled sign-up.
     */
    private final Action2<RestResponse<User>, SocialLoginRequest> onResponse;
    private final Action1<Throwable> onError;
    /**
     * Stays null until the first signInFacebook, and onActivityResult checks for that before
     * forwarding.
     */
    private FacebookLogin facebookLogin;

    SocialSignIn(Activity activity, View progressLayout, CompositeSubscription subscriptions,
                 Action2<RestResponse<User>, SocialLoginRequest> onResponse, Action1<Throwable> onError) {
        this.activity = activity;
        this.progressLayout = progressLayout;
        this.subscriptions = subscriptions;
        this.onResponse = onResponse;
        this.onError = onError;
    }

    void signInFacebook() {
        // Made on first use: the SDK starts only when someone picks Facebook.
        if (facebookLogin == null) {
            facebookLogin = new FacebookLogin(activity);
            facebookLogin.setLoginListener(new FacebookCallback<AccessToken>() {
                @Override
                public void onSuccess(AccessToken accessToken) {
                    // The overlay is shown before the blocking fetch, and the owner's onResponse
                    // or onError handler hides it.
                    progressLayout.setVisibility(View.VISIBLE);
                    // The Graph call blocks, so the request is built on the io scheduler.
                    subscriptions.add(Observable.fromCallable(() -> SocialLoginRequest.createFromFacebookJson(
                            activity, FacebookLogin.getUserJson(accessToken)))
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(SocialSignIn.this::socialLogin, onError));
                }

                @Override
                public void onCancel() {
                }

                @Override
                public void onError(FacebookException error) {
                    // Calls the onError field, the owner's handler, not this method; the names do
                    // not clash because fields and methods are separate in Java.
                    onError.call(error);
                }
            });
        }
        facebookLogin.onLogout();
        facebookLogin.login();
    }

    void signInGoogle() {
        // Requests the e-mail on top of the default profile so the request carries an address for
        // the server and for sign-up.
        GoogleSignInOptions options = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestEmail()
                .build();
        activity.startActivityForResult(GoogleSignIn.getClient(activity, options).getSignInIntent(), REQUEST_GOOGLE_SIGN_IN);
    }

    void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_GOOGLE_SIGN_IN) {
            // A cancelled or failed sign-in surfaces as an ApiException from getResult and shows
            // the toast. No overlay was shown on this path, so nothing is left visible.
            Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);
            try {
                GoogleSignInAccount account = task.getResult(ApiException.class);
                socialLogin(SocialLoginRequest.create(activity, account));
            } catch (ApiException e) {
                Toast.makeText(activity, R.string.msg_google_services_error, Toast.LENGTH_SHORT).show();
            }
        } else if (facebookLogin != null) {
            facebookLogin.onActivityResult(requestCode, resultCode, data);
        }
    }

    private void socialLogin(SocialLoginRequest request) {
        // Shown here as well so the Google path gets the overlay too; on the Facebook path it is
        // already visible.
        progressLayout.setVisibility(View.VISIBLE);
        subscriptions.add(RestClient.getApi().socialLogin(new DataRequest<>(request))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> onResponse.call(response, request), onError));
    }
}
