/*
 * Full project listing read from JSON: titles, price and area ranges, address, contacts,
 * descriptions, amenities, units, an optional special offer and sphere images. Gson maps the keys
 * 360ImageFlag and 360Images onto fields with other names, since Java identifiers cannot start
 * with a digit. Image paths stay private and reach callers only through getters that take a
 * Context and a width for Utils.getUrl. The outer class and each nested type implement
 * Serializable, so a project with its units and offer serializes as one object graph.
 */
package com.dalnoza.propertybuzz.material.provider.model;

import android.content.Context;

import com.google.gson.annotations.SerializedName;
import com.dalnoza.propertybuzz.material.utils.Utils;

import java.io.Serializable;
import java.util.ArrayList;

public class Project implements Serializable {
    public String priceRange;
    public String projectId;
    public boolean isBookmarked;
    public String possession;
    /**
     * Read by Gson from the 360ImageFlag key.
     */
    @SerializedName("360ImageFlag")
    public boolean isSphereAvailable;
    public Id _id;
    public String areaRange;
    public AllImages allImages;
    public String postedOn;
    public String unitTitle;
    public String projectTitle;
    private String companyPhoto;
    public String address1;
    public String address2;
    public String unitTypes;
    public String projectType;
    public String uploadedBrochure;
    public int userId;
    public String companyName;
    public int visibility;
    public String userName;
    public String usp_1;
    public String usp_2;
    public String usp_3;
    public String usp_4;
    public String usp_5;
    /**
     * Starts empty; Gson keeps this when the key is absent because the implicit no-argument
     * constructor runs, but an explicit JSON null replaces it. The same holds for sphereImages and
     * units.
     */
    public ArrayList<Common> amenities = new ArrayList<>();
    public String userMobileNumber;
    public String communicationMobileNumber;
    public String briefDescription;
    public String longProjectId;
    public String fullDescription;
    public String locality;
    public String city;
    public String latitude;
    public String longitude;
    public String backOfficeNoOfWings;
    public String backOfficeTotalFloors;
    public String backOfficeUnitFloors;
    public String reraNumber;

    /**
     * Read by Gson from the 360Images key.
     */
    @SerializedName("360Images")
    public ArrayList<ImageValues> sphereImages = new ArrayList<>();

    /**
     * Uses a fixed width of 400, unlike the floor plan and offer images, which use
     * Utils.DEVICE_WIDTH.
     */
    public String getCompanyPhoto(Context context) {
        return Utils.getUrl(context, companyPhoto, 400);
    }

    public ArrayList<Units> units = new ArrayList<>();
    public SpecialOffer specialOffer;
    public String shareLink;
    public String youtubeLink;
    public String reraUrl;


    /**
     * Non-static inner class: each instance keeps a reference to its enclosing Project, so Java
     * serialization of it writes that Project as well. The same applies to UnitData, Units and
     * SpecialOffer.
     */
    public class City implements Serializable {
        public int cityId;
        public String city;
    }

    public class UnitData implements Serializable{
        public String id;
        public String name;
        public String value;
    }

    public class Units implements Serializable {
        public String unitName;
        public String unitType;
        public String bedrooms;
        public String bathrooms;
        public String furnished;
        public String coveredArea;
        public String coveredAreaUnit;
        public String perUnitPrice;
        public String perUnitPriceUnit;
        public String totalUnit;
        private String floorPlanImage;
        private String floorPlanImageTwo;
        public ArrayList<UnitData> data = new ArrayList<>();

        /**
         * floorPlanImage and floorPlanImageTwo are private, so these two getters are their only
         * read path, both scaled to Utils.DEVICE_WIDTH.
         */
        public String getFloorPlanImage(Context context) {
            return Utils.getUrl(context, floorPlanImage, Utils.DEVICE_WIDTH);
        }

        public String getFloorPlanImage2(Context context) {
            return Utils.getUrl(context, floorPlanImageTwo, Utils.DEVICE_WIDTH);
        }
    }

    public class SpecialOffer implements Serializable {
        public boolean isUserAllowed;
        public String specialOfferTitle;
        public String specialOfferValidity;
        public String specialOfferValidFrom;
        public String specialOfferValidTo;
        public String briefDescriptionforSpecialOffer;
        private String specialOfferImage;

        /**
         * The only read path for the private offer image, scaled to Utils.DEVICE_WIDTH.
         */
        public String getSpecialOfferImage(Context context) {
            return Utils.getUrl(context, specialOfferImage, Utils.DEVICE_WIDTH);
        }
    }
}
