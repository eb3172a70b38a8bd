/*
 * Serializable holder for every value of a property listing, kept as public fields that callers
 * read and write directly. Most text fields start as "" rather than null, so they can be
 * concatenated or sent without null checks. The unit fields and BHKorRK start at 1 or "1". The
 * identity and location fields from userId onward have no initializer, so they stay null, or 0 for
 * propertyId, until set.
 */
package com.dalnoza.propertybuzz.material.provider.model;

import java.io.Serializable;

public class AddProperty implements Serializable {

    public String propertyPackage = "";
    public String actionType = "";
    public String propertyType = "";
    public String locality = "";
    public String address1 = "";
    public String address2 = "";
    public String bedrooms = "";
    /**
     * An int, unlike the string bedroom and bathroom counts, and it defaults to 1 rather than 0.
     */
    public int BHKorRK = 1;
    public String bathrooms = "";
    public String coveredArea = "";
    /**
     * Like landAreaUnit and perUnitPriceUnit, this unit field defaults to the code "1" rather than
     * "", so an unset unit still carries a value.
     */
    public String coveredAreaUnit = "1";
    public String landArea = "";
    public String landAreaUnit = "1";
    public String totalPrice = "";
    public String perUnitPrice = "";
    public String perUnitPriceUnit = "1";
    public String priceNegotiable = "";
    public String propertyPrice = "";
    public String latitude = "";
    public String longitude = "";
    public String furnished = "";
    public String propertyAge = "";
    public String facing = "";
    public String floorNo = "";
    public String totalFloor = "";
    public String annualDue = "";
    public String transactionType = "";
    public String ownershipType = "";
    public String possession = "";
    public String possessionMonth = "";
    public String possessionYear = "";
    public String amenities = "";

    public String distHospital = "";
    public String distCityPoint = "";
    public String distRailway = "";
    public String distSchool = "";

    /**
     * Seven numbered titles, one for each of the seven upload360File fields in AddPropertyImages.
     */
    public String upload360File1Title = "";
    public String upload360File2Title = "";
    public String upload360File3Title = "";
    public String upload360File4Title = "";
    public String upload360File5Title = "";
    public String upload360File6Title = "";
    public String upload360File7Title = "";

    public String alertsToAgent = "";
    public String landmarks = "";
    public String briefDescription = "";
    public String termAndCondition = "";
    /**
     * From here on the fields have no initializer, so they are null, or 0 for propertyId, unlike
     * the "" defaults above.
     */
    public String userId;
    /**
     * The listing carries two ids: this int and the string longPropertyId. Nothing here keeps them
     * in step.
     */
    public int propertyId;
    public String longPropertyId;
    public String key;
    public String cityId;
    public String city;
    public String societyName;
    public String societyId;


}
