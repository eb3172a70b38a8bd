/*
 * Serializable land listing with public fields for location, survey and town-planning numbers,
 * area, price, status, poster details and images. Most values are Strings, while userId is an int
 * and viewed and isBookmarked are booleans. The poster photo is the only private field and is read
 * only as a URL built by Utils.getUrl.
 */
package com.dalnoza.propertybuzz.material.provider.model;

import android.content.Context;

import com.dalnoza.propertybuzz.material.utils.Utils;

import java.io.Serializable;

public class Land implements Serializable {
    public Id _id;

    public String propertyVisibility;

    public String briefDescription;
    public String district;
    public String editedOn;
    public String longLandId;
    public String fpNo;
    public String landArea;
    public String landAreaUnit;
    public String landId;
    public String landPackage;
    public String landPriceStatus;
    public String latitude;
    public String longitude;
    public String opNo;
    public String perUnitPrice;
    public String perUnitPriceUnit;
    public String postedOn;
    public String status;
    public String surveyNo;
    public String taluka;
    public String totalPrice;
    public String tpArea;
    public String tpNo;
    public String value;
    public String zone;
    /**
     * Defaults to true, so a new listing counts as viewed unless something sets it to false.
     */
    public boolean viewed = true;
    public String shareLink;

    public boolean isBookmarked;
    public String userType;
    public String userName;
    public int userId;

    public String village;

    public AllImages allImages;

    public String verified;
    public String companyName;
    public String userMobileNumber;

    public String naStatus;
    public String tenure;

    /**
     * Starts as an empty string rather than null. Being private with no setter, it can only be
     * read through getPersonPhoto, which passes it and the caller's width to Utils.getUrl.
     */
    private String personPhoto = "";

    public String getPersonPhoto(Context context, int width) {
        return Utils.getUrl(context, personPhoto, width);
    }
}
