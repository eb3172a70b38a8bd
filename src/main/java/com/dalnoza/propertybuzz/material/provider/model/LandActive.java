/*
 * Model for one land listing with ids, location, area, package, dates, action type, view and
 * response counts, a share link and an image. Most fields are public and also have getters and
 * setters, so both kinds of access reach the same values. landImage is the exception: it is
 * private, has no setter, and is read only through getLandImage as a URL sized to
 * Utils.DEVICE_WIDTH.
 */
package com.dalnoza.propertybuzz.material.provider.model;

import android.content.Context;

import com.dalnoza.propertybuzz.material.utils.Utils;

public class LandActive {
    public String actionType;
    public String editedOn;
    public String longLandId;
    /**
     * The only private field, so code outside the class sees it just as the URL that getLandImage
     * returns.
     */
    private String landImage;
    public String landArea;
    public String landAreaUnit;
    public String landId;
    public String landPackage;
    public String postedOn;
    public String propertyType;
    /**
     * Both counts are kept as Strings, so they need parsing before any arithmetic.
     */
    public String totalResponse;
    public String totalView;
    public String district;
    public String shareLink;

    public String taluka;
    public String village;

    /**
     * Pairs with setTotalView further down; the two work on the same public field, which can also
     * be written directly.
     */
    public String getTotalView() {
        return totalView;
    }

    public void setLandPackage(String landPackage) {
        this.landPackage = landPackage;
    }

    public String getLandPackage() {
        return landPackage;
    }

    public void setPostedOn(String postedOn) {
        this.postedOn = postedOn;
    }

    public String getPostedOn() {
        return postedOn;
    }

    public void setEditedOn(String editedOn) {
        this.editedOn = editedOn;
    }

    public String getEditedOn() {
        return editedOn;
    }

    public void setActionType(String actionType) {
        this.actionType = actionType;
    }

    public String getActionType() {
        return actionType;
    }

    public void setTaluka(String taluka) {
        this.taluka = taluka;
    }

    public String getTaluka() {
        return taluka;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public String getDistrict() {
        return district;
    }

    public void setLandId(String landId) {
        this.landId = landId;
    }

    public String getLandId() {
        return landId;
    }

    public void setLongLandId(String longLandId) {
        this.longLandId = longLandId;
    }

    public String getLongLandId() {
        return longLandId;
    }

    public void setPropertyType(String propertyType) {
        this.propertyType = propertyType;
    }

    public String getPropertyType() {
        return propertyType;
    }

    public void setTotalResponse(String totalResponse) {
        this.totalResponse = totalResponse;
    }

    public String getTotalResponse() {
        return totalResponse;
    }

    public void setTotalView(String totalView) {
        this.totalView = totalView;
    }

    public String getVillage() {
        return village;
    }

    public void setVillage(String village) {
        this.village = village;
    }

    /**
     * Unlike the fixed width of 200 used by other models, the width here is Utils.DEVICE_WIDTH,
     * read at call time.
     */
    public String getLandImage(Context context) {
        return Utils.getUrl(context, landImage, Utils.DEVICE_WIDTH);
    }

    /**
     * landArea and landAreaUnit have getters but no setters, so they are written only through the
     * public fields.
     */
    public String getLandArea() {
        return landArea;
    }

    public String getLandAreaUnit() {
        return landAreaUnit;
    }
}
