/*
 * Plain stand-in for the picker screen of play-services-places, which no package registry serves.
 * It shows nothing: it returns RESULT_OK with the position PlacePicker.IntentBuilder put into its
 * intent (RESULT_CANCELED when there is none) and finishes. It must be declared in the app's manifest.
 */
package com.google.android.gms.location.places.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;

public class PlacePickerActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Parcelable latLng = getIntent().getParcelableExtra(PlacePicker.EXTRA_LAT_LNG);
        if (latLng != null) {
            Intent result = new Intent();
            result.putExtra(PlacePicker.EXTRA_LAT_LNG, latLng);
            setResult(RESULT_OK, result);
        } else {
            setResult(RESULT_CANCELED);
        }
        finish();
    }
}
