/*
 * Plain model of one amenity: its _id, its name, a numeric amenityId and a listingIndex, each with
 * a getter and a setter and no other logic.
 */
package com.dalnoza.propertybuzz.material.provider.model;

public class Amenity {
    private Id _id;
    private String amenity;
    /**
     * An int, kept separate from the _id object.
     */
    private int amenityId;
    private int listingIndex;

    public Id get_id() {
        return _id;
    }

    public void set_id(Id _id) {
        this._id = _id;
    }

    public String getAmenity() {
        return amenity;
    }

    public void setAmenity(String amenity) {
        this.amenity = amenity;
    }

    public int getAmenityId() {
        return amenityId;
    }

    public void setAmenityId(int amenityId) {
        this.amenityId = amenityId;
    }

    public int getListingIndex() {
        return listingIndex;
    }

    public void setListingIndex(int listingIndex) {
        this.listingIndex = listingIndex;
    }
}
