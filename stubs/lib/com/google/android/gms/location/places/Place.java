/*
 * Plain stand-in for com.google.android.gms.location.places.Place (play-services-places), which
 * no package registry serves. A place here is only its position.
 */
package com.google.android.gms.location.places;

import com.google.android.gms.maps.model.LatLng;

public interface Place {
    LatLng getLatLng();
}
