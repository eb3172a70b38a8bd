/*
 * Serializable land record with nested district, taluka and village objects, each holding an id
 * and name as Strings. It also holds survey, TP and FP numbers, area, price, status and visibility
 * fields, and five image file values. landId is an int, while longLandId is a separate String.
 * Each image getter passes its field with a fixed width of 200 to Utils.getUrl.
 */
package com.dalnoza.propertybuzz.material.provider.model;

import android.content.Context;

import com.dalnoza.propertybuzz.material.utils.Utils;

import java.io.Serializable;

public class LandObject implements Serializable {
    /**
     * The three nested location objects stay null until assigned, so code reading
     * districts.districtName needs them to be filled.
     */
    public District districts;
    public Taluka talukas;
    public Village villages;
    public String briefDescription;
    public String fpNo;
    public String landArea;
    public String landAreaUnit;
    public int landId;
    public String longLandId;
    public String landPackage;
    public String landPriceStatus;
    public String latitude;
    public String longitude;
    public String opNo;
    public String perUnitPrice;
    public String perUnitPriceUnit;
    public String surveyNo;
    public String totalPrice;
    public String tpArea;
    public String tpNo;
    public String propertyVisibility;
    public String propertyPackage;
    public String naStatus;
    public String zone;
    public String tenure;
    /**
     * Five named image slots, from Main to Five, each with its own getter below; nothing here
     * counts them or fills gaps.
     */
    public String uploadFileMain;
    public String uploadFileTwo;
    public String uploadFileThree;
    public String uploadFileFour;
    public String uploadFileFive;


    /**
     * The getters are declared in the order Main, Three, Two, Four, Five, but each one only
     * differs in the field it passes.
     */
    public String getUploadFileMain(Context context) {
        return Utils.getUrl(context, uploadFileMain, 200);
    }

    public String getUploadFileThree(Context context) {
        return Utils.getUrl(context, uploadFileThree, 200);
    }

    public String getUploadFileTwo(Context context) {
        return Utils.getUrl(context, uploadFileTwo, 200);
    }

    public String getUploadFileFour(Context context) {
        return Utils.getUrl(context, uploadFileFour, 200);
    }

    public String getUploadFileFive(Context context) {
        return Utils.getUrl(context, uploadFileFive, 200);
    }

    /**
     * The inner classes are non-static, so each instance belongs to an enclosing LandObject; each
     * holds just an id and a name.
     */
    public class District implements Serializable {
        public String districtId;
        public String districtName;
    }

    public class Taluka implements Serializable {
        public String talukaId;
        public String talukaName;
    }

    public class Village implements Serializable {
        public String villageId;
        public String villageName;
    }
}
