/*
 * Caches the user's total alert count in static fields so repeated requests can be answered
 * without the network. getTotalAlerts either emits the cached count or calls the REST API with the
 * stored login key; a response with its flag set stores the count and marks the cache valid
 * through setTotalAlerts. setIsValid(false) resets the count to zero, so the next call fetches
 * again.
 */
package com.dalnoza.propertybuzz.material.provider.database;

import android.content.Context;

import com.dalnoza.propertybuzz.material.provider.rest.DataRequest;
import com.dalnoza.propertybuzz.material.provider.rest.RequestWithKey;
import com.dalnoza.propertybuzz.material.provider.rest.RestClient;
import com.dalnoza.propertybuzz.material.provider.rest.TotalAlertsResponse;

import rx.Observable;

public class AlertsProvider {

    /**
     * While false, totalAlerts is 0, because it starts at 0 and setIsValid(false) resets it.
     */
    private static boolean isValid;

    private static int totalAlerts;

    private static String KEY;

    public static Observable<Integer> getTotalAlerts(Context context){
        Observable<Integer> observable;
        if(isValid){
            // The value is read when a subscriber subscribes, not when this observable is built.
            observable = Observable.create(subscriber -> {
                subscriber.onNext(totalAlerts);
                subscriber.onCompleted();
            });
        }else{
            UserLogin userLogin = new UserLogin(context);
            KEY = userLogin.getKey();
            observable = RestClient.getApi().getTotalAlerts(new DataRequest<>(new RequestWithKey(
                    KEY))).map(response -> {
                // When the flag is false nothing is stored and the cache stays invalid, so the map
                // emits 0.
                if(response.isFlag()){
                    TotalAlertsResponse totalAlertsResponse = response.getData();
                    AlertsProvider.setTotalAlerts(totalAlertsResponse.getTotalAlerts());
                }
                return AlertsProvider.totalAlerts;
            });
        }
        return observable;
    }

    private static void setTotalAlerts(int totalAlerts) {
        AlertsProvider.totalAlerts = totalAlerts;
        AlertsProvider.setIsValid(true);
    }

    public static boolean isValid() {
        return isValid;
    }

    public static void setIsValid(boolean isValid) {
        AlertsProvider.isValid = isValid;
        if(!isValid){
            AlertsProvider.totalAlerts = 0;
        }
    }
}
