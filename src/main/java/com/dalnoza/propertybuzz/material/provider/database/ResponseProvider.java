/*
 * Keeps the user's property and land response data in static fields that every caller shares, and
 * hands out Observables that either fetch from the REST API or replay the cached copy. The session
 * key and user id sent with each request come from UserLogin and are also held statically. Each
 * fetch method checks its valid flag. When the flag is false it calls the API and caches the data
 * of any response whose flag is true, which sets the valid flag from whether that data is
 * non-null. When the flag is true it emits the cached data in a new response. Passing null to a
 * setter, or clearing a valid flag, sends the next fetch to the network.
 */
package com.dalnoza.propertybuzz.material.provider.database;

import android.content.Context;

import com.dalnoza.propertybuzz.material.provider.model.User;
import com.dalnoza.propertybuzz.material.provider.rest.DataRequest;
import com.dalnoza.propertybuzz.material.provider.rest.MyResponseLand;
import com.dalnoza.propertybuzz.material.provider.rest.MyResponseProperty;
import com.dalnoza.propertybuzz.material.provider.rest.MyResponseRequest;
import com.dalnoza.propertybuzz.material.provider.rest.RestClient;
import com.dalnoza.propertybuzz.material.provider.rest.RestResponse;

import rx.Observable;
import rx.Subscriber;

public class ResponseProvider {

    /**
     * Decides which path fetchPropertyResponses takes: true means the cached data is replayed
     * instead of calling the API.
     */
    private static boolean propertyResponseValid;
    private static boolean landResponseValid;
    /**
     * The last successful property data. It is static, so every instance and caller sees the same
     * copy.
     */
    private static MyResponseProperty myResponseProperty;
    private static MyResponseLand myResponseLand;
    /**
     * The request credentials are static, so the constructor and fetchPropertyResponses overwrite
     * them for every caller, and fetchLandResponses reuses whatever values are already here.
     */
    private static String USER_ID;
    private static String KEY;

    /**
     * Requires a logged-in user, because UserLogin.getUser returns null when the logged-in flag is
     * not set. The only effect is to refresh the static credentials.
     */
    public ResponseProvider(Context context) {
        UserLogin userLogin = new UserLogin(context);
        User user = userLogin.getUser();
        KEY = userLogin.getKey();
        USER_ID = Long.toString(user.getUserId());
    }


    /**
     * Validity is derived from the argument, so passing null both drops the data and forces the
     * next fetch to hit the API.
     */
    public static void setMyResponseProperty(MyResponseProperty myResponseProperty) {
        ResponseProvider.myResponseProperty = myResponseProperty;
        setPropertyResponseValid(myResponseProperty != null);
    }

    public static MyResponseProperty getMyResponseProperty() {
        return myResponseProperty;
    }

    public static boolean isPropertyResponseValid() {
        return propertyResponseValid;
    }

    /**
     * Clearing the flag forces a refetch without dropping the data, so getMyResponseProperty still
     * returns the old value until a new response replaces it.
     */
    public static void setPropertyResponseValid(boolean propertyResponseValid) {
        ResponseProvider.propertyResponseValid = propertyResponseValid;
    }

    public static MyResponseLand getMyResponseLand() {
        return myResponseLand;
    }

    public static void setMyResponseLand(MyResponseLand myResponseLand) {
        ResponseProvider.myResponseLand = myResponseLand;
        setLandResponseValid(myResponseLand != null);
    }

    public static boolean isLandResponseValid() {
        return landResponseValid;
    }

    public static void setLandResponseValid(boolean landResponseValid) {
        ResponseProvider.landResponseValid = landResponseValid;
    }

    /**
     * The credentials are reloaded from preferences on every call, so a changed login is always
     * picked up here. Like the constructor, this needs a logged-in user.
     */
    public static Observable<RestResponse<MyResponseProperty>> fetchPropertyResponses(Context context) {

        UserLogin userLogin = new UserLogin(context);
        User user = userLogin.getUser();
        KEY = userLogin.getKey();
        USER_ID = Long.toString(user.getUserId());

        if (!isPropertyResponseValid()) {
            return RestClient.getApi()
                    .getPropertyResponse(new DataRequest<>(new MyResponseRequest(KEY, USER_ID)))
                    .map(myDetailsRestResponse -> {
                        // Only a response whose flag is true updates the cache. A failed response
                        // passes through unchanged so the subscriber can inspect its flag.
                        if (myDetailsRestResponse.isFlag()) {
                            setMyResponseProperty(myDetailsRestResponse.getData());
                        }
                        return myDetailsRestResponse;
                    });
        } else {
            // The cached path builds a response with flag true and the cached data and emits
            // exactly one onNext followed by onCompleted.
            return Observable.create(new Observable.OnSubscribe<RestResponse<MyResponseProperty>>() {
                @Override
                public void call(Subscriber<? super RestResponse<MyResponseProperty>> subscriber) {
                    RestResponse<MyResponseProperty> restResponse = new RestResponse<MyResponseProperty>();
                    restResponse.setFlag(true);
                    // The cached data is read when the Observable is subscribed, not when
                    // fetchPropertyResponses returns. Clearing the cache in between therefore
                    // emits a response with null data.
                    restResponse.setData(getMyResponseProperty());
                    subscriber.onNext(restResponse);
                    subscriber.onCompleted();
                }
            });
        }
    }


    /**
     * The credentials are loaded only when either one is still null, so values set earlier by the
     * constructor or by fetchPropertyResponses are reused as they stand.
     */
    public static Observable<RestResponse<MyResponseLand>> fetchLandResponses(Context context) {

        if (KEY == null || USER_ID == null) {
            UserLogin userLogin = new UserLogin(context);
            User user = userLogin.getUser();
            KEY = userLogin.getKey();
            USER_ID = Long.toString(user.getUserId());
        }

        // Same decision as the property path, keyed on the land valid flag instead.
        if (!isLandResponseValid()) {
            return RestClient.getApi()
                    .getLandResponse(new DataRequest<>(new MyResponseRequest(KEY, USER_ID)))
                    .map(myDetailsRestResponse -> {
                        // As with property responses, only a response whose flag is true is
                        // cached; setMyResponseLand then marks the cache valid when the data is
                        // non-null.
                        if (myDetailsRestResponse.isFlag()) {
                            setMyResponseLand(myDetailsRestResponse.getData());
                        }
                        return myDetailsRestResponse;
                    });
        } else {
            // Mirrors the cached property path: one onNext with flag true and the cached land
            // data, read at subscription time, then onCompleted.
            return Observable.create(new Observable.OnSubscribe<RestResponse<MyResponseLand>>() {
                @Override
                public void call(Subscriber<? super RestResponse<MyResponseLand>> subscriber) {
                    RestResponse<MyResponseLand> restResponse = new RestResponse<MyResponseLand>();
                    restResponse.setFlag(true);
                    restResponse.setData(getMyResponseLand());
                    subscriber.onNext(restResponse);
                    subscriber.onCompleted();
                }
            });
        }
    }


}
