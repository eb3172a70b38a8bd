/*
 * Summary of a project for list display, with two private image paths read only through getters
 * that take a Context and call Utils.getUrl at Utils.DEVICE_WIDTH.
 */
package com.dalnoza.propertybuzz.material.provider.model;

import android.content.Context;

import com.dalnoza.propertybuzz.material.utils.Utils;

import java.io.Serializable;

public class ProjectBasicDetails implements Serializable{
    public String unitTitle;
    public String projectTitle;
    public String priceRange;
    public String areaRange;
    public String possession;
    public String locality;
    public String city;
    public String projectType;
    public String postedOn;
    public String longProjectId;
    public String companyName;
    private String allImages;
    private String uploadedFile;
    public String reraStatus;
    /**
     * Defaults to true, so an object whose viewed value is never assigned reports true.
     */
    public boolean viewed = true;
    public boolean hasOffer;
    public String configuration;

    public String getUploadedFile(Context context) {
        return Utils.getUrl(context, uploadedFile, Utils.DEVICE_WIDTH);
    }
    /**
     * Despite the name, allImages is a single path string here, turned into one URL.
     */
    public String getAllImages(Context context) {
        return Utils.getUrl(context, allImages, Utils.DEVICE_WIDTH);
    }

}
