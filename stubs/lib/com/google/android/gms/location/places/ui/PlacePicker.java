/*
 * Plain stand-in for com.google.android.gms.location.places.ui.PlacePicker (play-services-places),
 * which no package registry serves. No map is shown: the intent from IntentBuilder.build opens
 * PlacePickerActivity, which at once returns RESULT_OK with the centre of the bounds that were
 * set (it cancels when none were), and getPlace reads that position back from the result.
 */
package com.google.android.gms.location.places.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;
import com.google.android.gms.location.places.Place;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

public class PlacePicker {

    /**
     * Extra holding the picked LatLng, in both the picker intent and its result.
     */
    public static final String EXTRA_LAT_LNG = "com.google.android.gms.location.places.ui.LAT_LNG";

    /**
     * Null when the result holds no position.
     */
    public static Place getPlace(Intent intent, Context context) {
        if (intent == null) {
            return null;
        }
        final LatLng latLng = intent.getParcelableExtra(EXTRA_LAT_LNG);
        if (latLng == null) {
            return null;
        }
        return new Place() {
            @Override
            public LatLng getLatLng() {
                return latLng;
            }
        };
    }

    public static class IntentBuilder {
        private LatLngBounds bounds;

        public IntentBuilder setLatLngBounds(LatLngBounds bounds) {
            this.bounds = bounds;
            return this;
        }

        public Intent build(Activity activity) throws GooglePlayServicesRepairableException, GooglePlayServicesNotAvailableException {
            Intent intent = new Intent(activity, PlacePickerActivity.class);
            if (bounds != null) {
                intent.putExtra(EXTRA_LAT_LNG, bounds.getCenter());
            }
            return intent;
        }
    }
}
