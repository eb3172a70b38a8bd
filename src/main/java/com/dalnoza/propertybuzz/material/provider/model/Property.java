/*
 * Full property listing read from JSON: location, pricing, area, floors, rooms, contacts,
 * amenities, nearby map places, features and sphere images. Most values stay strings, and image
 * and file paths are private, reaching callers only as URLs built by Utils.getUrl with
 * Utils.DEVICE_WIDTH or a caller's width. addFeature lets client code append features after
 * loading. The outer class and its nested types implement Serializable, so the listing serializes
 * as one object graph.
 */
package com.dalnoza.propertybuzz.material.provider.model;

import android.content.Context;

import com.google.gson.annotations.SerializedName;
import com.dalnoza.propertybuzz.material.utils.Utils;

import java.io.Serializable;
import java.util.ArrayList;

public class Property implements Serializable {
    /**
     * Candidate values for BHKorRK; that field's int default of 0 matches neither.
     */
    public static final int TYPE_BHK = 1;
    public static final int TYPE_RK = 2;
    public Id _id;
    public int verified = 0;
    public String isFeatured;
    public String priority;
    public String isResponseViaSMS;
    public AllImages allImages;
    public int userId;
    public String postedOnTitle;
    public String facing;
    public String lastActionBy;
    public String city;
    public String locality;
    public String propertyId;
    public String longPropertyId;
    public String isContactNoVisible;
    public String address1;
    /**
     * Read by Gson from the 360ImageFlag key, as sphereImages is read from 360Images.
     */
    @SerializedName("360ImageFlag")
    public boolean isSphereAvailable;
    public boolean isBookmarked;
    public String address2;
    public String postedOn;
    public String shareLink;
    private String propertyImage;
    public String annualDue;
    public String editedOn;
    public String address;
    public String lastActionDate;
    public String actionType;
    public String userName;
    public String userType;
    public String userProductIndex;
    public String transactionType;
    public String distAirport;
    public String distSchool;
    public String distHospital;
    public String distRailway;
    public String landmarks;
    public String lastActionAdminType;
    public String productId;
    public String alertsToAgent;
    public String value;
    public String longitude;
    public String status;
    public String distCityPoint;
    public String productAppliedOn;
    public String coveredArea;
    public String latitude;
    public String coveredAreaUnit;
    public String areaUnit;
    public String totalFloor;
    public String propertyPrice;
    public String area;
    public String floorNo;
    private String uploadedFile;
    public String bedrooms;
    public String propertyAge;
    public String propertyType;
    public String productLevel;
    public String bathrooms;
    public String lastAction;
    /**
     * These three lists start empty and stay so when Gson finds no key, because the implicit
     * no-argument constructor runs; an explicit JSON null replaces them.
     */
    public ArrayList<Common> amenities = new ArrayList<>();
    public ArrayList<GMapPlaces> gMapPlaces = new ArrayList<>();
    public ArrayList<Features> features = new ArrayList<>();
    public String companyName;
    public String furnished;
    public String totalPrice;
    public String rate;
    public String briefDescription;
    public String possession;
    public String displayProperty;
    public String ownershipType;
    public String totalView;
    public String termAndCondition;
    public String userMobileNumber;
    /**
     * Defaults to the empty string rather than null; getPersonPhoto passes it to Utils.getUrl
     * either way.
     */
    private String personPhoto = "";
    /**
     * Defaults to true, so a listing whose viewed value is never assigned reports true.
     */
    public boolean viewed = true;
    public int BHKorRK;
    public String priceNegotiable;
    public String rateUnit;
    @SerializedName("360Images")
    public ArrayList<ImageValues> sphereImages = new ArrayList<>();


    /**
     * Non-static inner class, so each instance keeps a reference to its enclosing Property, and
     * Java serialization of it writes that Property too; the same applies to Features, Places and
     * GMapPlaces.
     */
    public class City implements Serializable {
        public int cityId;
        public String city;
    }

    public class Features implements Serializable {
        public String id;
        public String name;
        public String value;

        /**
         * The only constructor takes all three values, so every Features object is built with an
         * id, name and value supplied, such as through addFeature.
         */
        public Features(String id, String name, String value) {
            this.id = id;
            this.name = name;
            this.value = value;
        }
    }

    /**
     * Appends to the public features list without checking for an existing id, so the same id can
     * appear twice.
     */
    public void addFeature(String id, String name, String value) {
        features.add(new Features(id, name, value));
    }

    public class Places implements Serializable {
        public String name;
        public String vicinity;
        public String icon;

    }

    public class GMapPlaces implements Serializable {
        public String type;
        public String title;
        /**
         * Each group holds its own places list, empty until filled.
         */
        public ArrayList<Places> places = new ArrayList<>();
    }

    public String getUploadedFile(Context context) {
        return Utils.getUrl(context, uploadedFile, Utils.DEVICE_WIDTH);
    }

    public String getPropertyImage(Context context) {
        return Utils.getUrl(context, propertyImage, Utils.DEVICE_WIDTH);
    }

    /**
     * Unlike the other image getters here, the width comes from the caller.
     */
    public String getPersonPhoto(Context context, int width) {
        return Utils.getUrl(context, personPhoto, width);
    }

    public String propertyTypeWithBHK;
}
