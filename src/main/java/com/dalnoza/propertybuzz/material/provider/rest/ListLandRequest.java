/*
 * Collects a land listing field by field. The constructor fixes the session key and user id; every
 * other String field starts null and stays null until its setter runs. landId, longLandId,
 * propertyPackage and propertyAvailability have setters only. From district on, each field has
 * both a getter and a setter, so a form can read back what it has already stored.
 */
package com.dalnoza.propertybuzz.material.provider.rest;

/**
 * The "data" part of addLand and editLand (see SubmitLandData). District, taluka, village, zone and
 * the units are ids; landId and longLandId are set only when editing.
 */
public class ListLandRequest {

    private String key;
    private String userId;
    /**
     * Unlike the String fields it can never be null: without setLandId it is 0.
     */
    private int landId;
    private String longLandId;
    private String propertyPackage;
    private String propertyAvailability;
    private String district;
    private String taluka;
    private String village;
    private String surveyNo;
    /**
     * landArea and landAreaUnit go together: the amount is text and the unit is an id.
     */
    private String landArea;
    private String landAreaUnit;
    /**
     * Coordinates are kept as text, not doubles, so this class passes on whatever the form gives
     * it without parsing.
     */
    private String latitude;
    private String longitude;
    /**
     * landPrice, totalPrice and perUnitPrice are separate text values, and nothing here derives
     * one from another, so whoever fills them keeps them consistent.
     */
    private String landPrice;
    private String totalPrice;
    private String perUnitPrice;
    /**
     * Unit id for perUnitPrice, in the same id form as landAreaUnit.
     */
    private String perUnitPriceUnit;
    private String tenure;
    private String tpArea;
    /**
     * tpNo, opNo and fpNo are Strings, so whatever the form holds, leading zeros included, is kept
     * as typed.
     */
    private String tpNo;
    private String zone;
    private String opNo;
    private String fpNo;
    private String naStatus;
    private String briefDescription;

    /**
     * Only key and userId are required up front; userId is text here, while GetBookmarkRequest
     * uses a long.
     */
    public ListLandRequest(String key, String userId) {
        this.key = key;
        this.userId = userId;
    }

    public void setLandId(int landId) {
        this.landId = landId;
    }

    public void setLongLandId(String longLandId) {
        this.longLandId = longLandId;
    }

    public void setPropertyPackage(String propertyPackage) {
        this.propertyPackage = propertyPackage;
    }

    public void setPropertyAvailability(String propertyAvailability) {
        this.propertyAvailability = propertyAvailability;
    }

    public String getDistrict() {
        return district;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public String getTaluka() {
        return taluka;
    }

    public void setTaluka(String taluka) {
        this.taluka = taluka;
    }

    public String getVillage() {
        return village;
    }

    public void setVillage(String village) {
        this.village = village;
    }

    public String getSurveyNo() {
        return surveyNo;
    }

    public void setSurveyNo(String surveyNo) {
        this.surveyNo = surveyNo;
    }

    public String getLandArea() {
        return landArea;
    }

    public void setLandArea(String landArea) {
        this.landArea = landArea;
    }

    public String getLandAreaUnit() {
        return landAreaUnit;
    }

    public void setLandAreaUnit(String landAreaUnit) {
        this.landAreaUnit = landAreaUnit;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getLandPrice() {
        return landPrice;
    }

    public void setLandPrice(String landPrice) {
        this.landPrice = landPrice;
    }

    public String getTotalPrice() {
        return totalPrice;
    }

    public void setTotalPrice(String totalPrice) {
        this.totalPrice = totalPrice;
    }

    public String getPerUnitPrice() {
        return perUnitPrice;
    }

    public void setPerUnitPrice(String perUnitPrice) {
        this.perUnitPrice = perUnitPrice;
    }

    public String getPerUnitPriceUnit() {
        return perUnitPriceUnit;
    }

    public void setPerUnitPriceUnit(String perUnitPriceUnit) {
        this.perUnitPriceUnit = perUnitPriceUnit;
    }

    public String getTenure() {
        return tenure;
    }

    public void setTenure(String tenure) {
        this.tenure = tenure;
    }

    public String getTpArea() {
        return tpArea;
    }

    public void setTpArea(String tpArea) {
        this.tpArea = tpArea;
    }

    public String getTpNo() {
        return tpNo;
    }

    public void setTpNo(String tpNo) {
        this.tpNo = tpNo;
    }

    public String getZone() {
        return zone;
    }

    public void setZone(String zone) {
        this.zone = zone;
    }

    public String getOpNo() {
        return opNo;
    }

    public void setOpNo(String opNo) {
        this.opNo = opNo;
    }

    public String getFpNo() {
        return fpNo;
    }

    public void setFpNo(String fpNo) {
        this.fpNo = fpNo;
    }

    public String getNaStatus() {
        return naStatus;
    }

    public void setNaStatus(String naStatus) {
        this.naStatus = naStatus;
    }

    public String getBriefDescription() {
        return briefDescription;
    }

    public void setBriefDescription(String briefDescription) {
        this.briefDescription = briefDescription;
    }
}
