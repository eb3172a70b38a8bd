/*
 * Carries one property listing for editing as a Serializable object: ids, posted and edited dates,
 * location, price and area details, status, a main uploaded file, ten photo slots, seven
 * 360-degree files with titles, and an amenity list. Nearly every field is a public String, so
 * numeric values such as area and price stay as text here. Each image getter passes its raw field
 * with a fixed width of 200 to Utils.getUrl, so reading any image through a getter needs a
 * Context.
 */
package com.dalnoza.propertybuzz.material.provider.model;

import android.content.Context;

import com.dalnoza.propertybuzz.material.utils.Utils;

import java.io.Serializable;
import java.util.ArrayList;

public class EditPropertyObj implements Serializable {
    public int propertyId;

    public String postedOn;
    public String editedOn;
    public String longPropertyId;
    /**
     * An int, unlike the String fields around it, so it is 0 when nothing sets it.
     */
    public int BHKorRK;
    /**
     * City name and ids sit in this nested object, so they are reached through city, which stays
     * null until assigned.
     */
    public City city;

    public String actionType;
    public String address1;
    public String address2;
    public String alertsToAgent;
    public String annualDue;
    public String area;
    public String areaUnit;
    public String bathrooms;
    public String bedrooms;
    public String briefDescription;
    public String coveredArea;
    public String coveredAreaUnit;
    public String displayProperty;
    public String distAirport;
    public String distCityPoint;
    public String distHospital;
    public String distRailway;
    public String distSchool;
    public String facing;
    public String floorNo;
    public String furnished;
    public String landArea;

    public String landAreaUnit;
    public String landmarks;
    public String lastAction;
    public String lastActionAdminType;
    public String lastActionBy;
    public String lastActionDate;
    public String latitude;
    public String locality;
    public String longitude;
    public String ownershipType;
    public String perUnitPrice;
    public String perUnitPriceUnit;
    public String possession;
    public String possessionMonth;
    public String possessionYear;
    public String productLevel;
    public String propertyAge;
    public String propertyPrice;
    public String propertyType;
    public String rate;
    public String rateUnit;
    public String societyId;
    public String societyName;
    public String status;
    public String totalFloor;
    public String totalPrice;
    public String transactionType;
    public String uploadedFile;
    public String value;
    public String termAndCondition;
    public String priceNegotiable;
    /**
     * Each numbered photo field has its own getter below; nothing here counts filled slots or
     * moves values between them.
     */
    public String uploadFile1;
    public String uploadFile2;
    public String uploadFile3;
    public String uploadFile4;
    public String uploadFile5;
    public String uploadFile6;
    public String uploadFile7;
    public String uploadFile8;
    public String uploadFile9;
    public String uploadFile10;
    /**
     * Each 360-degree file has a matching Title field; only the file has a getter, so titles are
     * read straight from the public fields.
     */
    public String upload360File1;
    public String upload360File1Title;
    public String upload360File2;
    public String upload360File2Title;
    public String upload360File3;
    public String upload360File3Title;
    public String upload360File4;
    public String upload360File4Title;
    public String upload360File5;
    public String upload360File5Title;
    public String upload360File6;
    public String upload360File6Title;
    public String upload360File7;
    public String upload360File7Title;
    public String userId;
    /**
     * Starts as an empty list so amenities can be added at once; because it is public, other code
     * can still replace it.
     */
    public ArrayList<String> amenities = new ArrayList<>();
    /**
     * A non-static inner class, so each City is tied to an enclosing EditPropertyObj instance; _id
     * wraps a further string id in an Id object.
     */
    public class City implements Serializable {
        public String city;
        public String cityId;
        public String longCityId;
        public Id _id;
    }

    /**
     * The width is fixed at 200 here, while ImageValues.getValue takes its width from the caller.
     */
    public String getUploadedFile(Context context) {
        return Utils.getUrl(context, uploadedFile, 200);
    }

    /**
     * The photo getters for slots 1 to 10 differ only in the field they pass, so adding a slot
     * needs both a field and a getter like these.
     */
    public String getUploadFile1(Context context) {
        return Utils.getUrl(context, uploadFile1, 200);
    }

    public String getUploadFile2(Context context) {
        return Utils.getUrl(context, uploadFile2, 200);
    }

    public String getUploadFile3(Context context) {
        return Utils.getUrl(context, uploadFile3, 200);
    }

    public String getUploadFile4(Context context) {
        return Utils.getUrl(context, uploadFile4, 200);
    }

    public String getUploadFile5(Context context) {
        return Utils.getUrl(context, uploadFile5, 200);
    }

    public String getUploadFile6(Context context) {
        return Utils.getUrl(context, uploadFile6, 200);
    }

    public String getUploadFile7(Context context) {
        return Utils.getUrl(context, uploadFile7, 200);
    }
    public String getUploadFile8(Context context) {
        return Utils.getUrl(context, uploadFile8, 200);
    }
    public String getUploadFile9(Context context) {
        return Utils.getUrl(context, uploadFile9, 200);
    }
    public String getUploadFile10(Context context) {
        return Utils.getUrl(context, uploadFile10, 200);
    }
    /**
     * The 360 getters run from 7 down to 1 and otherwise match the photo getters, each using width
     * 200.
     */
    public String getUpload360File7(Context context) {
        return Utils.getUrl(context, upload360File7, 200);
    }

    public String getUpload360File6(Context context) {
        return Utils.getUrl(context, upload360File6, 200);
    }

    public String getUpload360File5(Context context) {
        return Utils.getUrl(context, upload360File5, 200);
    }

    public String getUpload360File4(Context context) {
        return Utils.getUrl(context, upload360File4, 200);
    }

    public String getUpload360File3(Context context) {
        return Utils.getUrl(context, upload360File3, 200);
    }

    public String getUpload360File2(Context context) {
        return Utils.getUrl(context, upload360File2, 200);
    }

    public String getUpload360File1(Context context) {
        return Utils.getUrl(context, upload360File1, 200);
    }
}
