/*
 * Summary of one of a user's active property listings: ids, dates, view and response counts, price
 * per unit, package, type and share data. Most fields are public and also have getter and setter
 * pairs; the two image paths are private and read only through getters that build URLs with
 * Utils.getUrl at a width the caller chooses. shareLink, propertyTypeWithBHK and shareActionType
 * have getters but no setters, so nothing here assigns them.
 */
package com.dalnoza.propertybuzz.material.provider.model;

import android.content.Context;

import com.dalnoza.propertybuzz.material.utils.Utils;

public class PropertyActive {

    private String propertyImage;
    /**
     * Public fields that also have accessors: assigning directly and calling the setter have the
     * same effect, since each setter only stores the value.
     */
    public String propertyId;
    public String longPropertyId;
    public String postedOn;
    /**
     * Counts are held as text, as is totalResponse, so sorting or summing them needs parsing
     * first.
     */
    public String totalView;
    public String perUnitPrice;
    public String perUnitPriceUnit;
    public String city;
    public String totalResponse;
    private String uploadedFile;
    public String actionType;
    public String editedOn;
    public String propertyType;
    public String locality;
    public String propertyPackage;
    private String shareLink;
    private String propertyTypeWithBHK;
    private String shareActionType;

    public String getActionType() {
        return actionType;
    }

    public void setActionType(String actionType) {
        this.actionType = actionType;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getEditedOn() {
        return editedOn;
    }

    public void setEditedOn(String editedOn) {
        this.editedOn = editedOn;
    }

    public String getLocality() {
        return locality;
    }

    public void setLocality(String locality) {
        this.locality = locality;
    }

    public String getLongPropertyId() {
        return longPropertyId;
    }

    public void setLongPropertyId(String longPropertyId) {
        this.longPropertyId = longPropertyId;
    }

    public String getPostedOn() {
        return postedOn;
    }

    public void setPostedOn(String postedOn) {
        this.postedOn = postedOn;
    }

    public String getPropertyId() {
        return propertyId;
    }

    public void setPropertyId(String propertyId) {
        this.propertyId = propertyId;
    }

    public String getPropertyPackage() {
        return propertyPackage;
    }

    public void setPropertyType(String propertyType) {
        this.propertyType = propertyType;
    }

    public String getPropertyType() {
        return propertyType;
    }

    public void setPropertyPackage(String propertyPackage) {
        this.propertyPackage = propertyPackage;
    }

    public String getTotalResponse() {
        return totalResponse;
    }

    public void setTotalView(String totalView) {
        this.totalView = totalView;
    }

    public String getTotalView() {
        return totalView;
    }

    /**
     * setUploadedFile stores the raw path, while this returns a URL built from it at the given
     * width, so the value read back differs from the value set.
     */
    public String getUploadedFile(Context context, int width) {
        return Utils.getUrl(context, uploadedFile, width);
    }

    public void setTotalResponse(String totalResponse) {
        this.totalResponse = totalResponse;
    }

    public void setUploadedFile(String uploadedFile) {
        this.uploadedFile = uploadedFile;
    }

    /**
     * propertyImage has no setter, and this getter returns a URL from Utils.getUrl, not the stored
     * path.
     */
    public String getPropertyImage(Context context, int width) {
        return Utils.getUrl(context, propertyImage, width);
    }

    public String getShareLink() {
        return shareLink;
    }

    public String getShareActionType() {
        return shareActionType;
    }

    public String getPropertyTypeWithBHK() {
        return propertyTypeWithBHK;
    }
}
