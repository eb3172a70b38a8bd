/*
 * Serializable summary of one property listing. Its fields are public and also have getters. The
 * image is kept as a key and is turned into a URL only when requested.
 */
package com.dalnoza.propertybuzz.material.provider.model;

import android.content.Context;

import com.dalnoza.propertybuzz.material.utils.Utils;

import java.io.Serializable;

public class BasicPropertyDetail implements Serializable {
    public String city;
    public String locality;
    public String actionType;
    public String value;
    /**
     * Private, unlike the other fields, so the raw key is reachable only through getPropertyImage,
     * which returns a URL.
     */
    private String propertyImage;
    public String area;
    public String areaUnit;
    public String propertyTypeWithBHK;
    /**
     * Two ids are carried, both as strings. longPropertyId is the only field with a setter.
     */
    public String longPropertyId;
    public String propertyId;

    public String getPropertyTypeWithBHK() {
        return propertyTypeWithBHK;
    }

    public String getActionType() {
        return actionType;
    }

    public String getArea() {
        return area;
    }

    public String getAreaUnit() {
        return areaUnit;
    }

    public String getCity() {
        return city;
    }

    public String getLocality() {
        return locality;
    }

    public String getValue() {
        return value;
    }

    public String getLongPropertyId() {
        return longPropertyId;
    }

    public String getPropertyId() {
        return propertyId;
    }

    public void setLongPropertyId(String longPropertyId) {
        this.longPropertyId = longPropertyId;
    }

    /**
     * Uses the shared Utils.DEVICE_WIDTH rather than a width argument, unlike the getters in
     * AllImages.
     */
    public String getPropertyImage(Context context) {
        return Utils.getUrl(context, propertyImage, Utils.DEVICE_WIDTH);
    }


}
