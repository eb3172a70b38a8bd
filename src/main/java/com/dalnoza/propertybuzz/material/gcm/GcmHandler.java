package com.dalnoza.propertybuzz.material.gcm;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.dalnoza.propertybuzz.material.provider.rest.DataRequest;
import com.dalnoza.propertybuzz.material.provider.rest.GCMRequest;
import com.dalnoza.propertybuzz.material.provider.rest.RestClient;
import com.dalnoza.propertybuzz.material.provider.rest.RestResponse;
import com.dalnoza.propertybuzz.material.utils.Utils;

import rx.Observable;
import rx.schedulers.Schedulers;

/**
 * Handler of google cloud messaging registration.
 */
public class GcmHandler {
    private static final String TAG = "GcmHandler";

    private static final String SENDER_ID = "YOUR_GCM_SENDER_ID";

    private static final int PLAY_SERVICES_RESOLUTION_REQUEST = 9000;

    private static final String PREFERENCES_GCM = "gcm_preferences";
    private static final String KEY_GCM_REGISTERED = "is_registered";
    private static final String KEY_APP_VERSION = "app_version";

    private Activity mActivity;
    private SharedPreferences mPreferences;


    public GcmHandler(Activity activity) {
        mActivity = activity;
        mPreferences = createPreferences();
    }

    private SharedPreferences createPreferences() {
        return mActivity.getSharedPreferences(PREFERENCES_GCM, Context.MODE_PRIVATE);
    }

    public void runCheck() {
        if (checkPlayServices()) {
            // Registration needs an existing session id, which is sent along with the token.
            if (!TextUtils.isEmpty(Utils.getSessionId(mActivity)) && !isGcmValid()) {
                registerInBackground();
            }
        }
    }

    /**
     * Check the device to make sure it has the Google Play Services APK. If
     * it doesn't, display a dialog that allows users to download the APK from
     * the Google Play Store or enable it in the device's system settings.
     */
    private boolean checkPlayServices() {
        int resultCode = GooglePlayServicesUtil.isGooglePlayServicesAvailable(mActivity);
        if (resultCode != ConnectionResult.SUCCESS) {
            if (GooglePlayServicesUtil.isUserRecoverableError(resultCode)) {
                GooglePlayServicesUtil.getErrorDialog(resultCode, mActivity, PLAY_SERVICES_RESOLUTION_REQUEST).show();
                Log.i(TAG, "No valid Google Play Services APK found.");
            } else {
                Log.i(TAG, "This device is not supported.");
                mActivity.finish();
            }
            // Both failure paths return false, so no registration is attempted.
            return false;
        }
        return true;
    }

    /**
     * Registers the application with GCM servers asynchronously. On success the registration
     * state is stored in the app's {@link SharedPreferences}.
     */
    private void registerInBackground() {
        // The token fetch, the REST call and the result handler all run on the io scheduler, not
        // the caller's thread.
        Observable.create(subscriber -> {
            try {
                String token = Utils.getFcmToken(mActivity);
                subscriber.onNext(token);
            } catch (Exception ex) {
                // A failed token fetch goes to the error handler, so nothing is stored.
                subscriber.onError(ex);
            }
        }).map(object -> {
            GCMRequest gcm = new GCMRequest(Utils.getSessionId(mActivity), (String) object);
            DataRequest<GCMRequest> baseRequest = new DataRequest<>(gcm);
            return RestClient.getApi().registerGCM(baseRequest);
        }).subscribeOn(Schedulers.io())
                .subscribe(response -> {
                    // A false flag leaves the stored state unchanged, so the next runCheck tries
                    // again.
                    if (((RestResponse) response).isFlag()) {
                        setGCMValid(true);
                    }
                }, error -> error.printStackTrace());
    }

    /**
     * Check if the GCM needs to be registered.
     *
     * @return true if the GCM has been already registered for this app version
     */
    public boolean isGcmValid() {
        boolean isRegistered = mPreferences.getBoolean(KEY_GCM_REGISTERED, false);
        // The default 0 never equals 323, so a fresh install counts as unregistered.
        int registeredVersion = mPreferences.getInt(KEY_APP_VERSION, 0);
        // The value 323 must match the one written by setGCMValid; if only one side changes, every
        // check fails and registration repeats on each runCheck.
        return isRegistered && registeredVersion == 323;
    }

    public void setGCMValid(boolean isValid) {
        mPreferences.edit()
                .putBoolean(KEY_GCM_REGISTERED, isValid)
                .putInt(KEY_APP_VERSION, 323)
                .apply();
    }

    /**
     * Only the flag is cleared and the stored version is left as is, which is enough for
     * isGcmValid to return false. This is static so callers need no Activity, and commit writes
     * synchronously.
     */
    public static void setGCMInvalid(Context context) {
        context.getSharedPreferences(PREFERENCES_GCM, Context.MODE_PRIVATE)
                .edit()
                .putBoolean(KEY_GCM_REGISTERED, false)
                .commit();
    }
}
