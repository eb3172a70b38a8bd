/*
 * Mutable bean for one locality: the city id it belongs to, its name, a numeric id, a string form
 * of that id and an _id of type Id.
 */
package com.dalnoza.propertybuzz.material.provider.model;

public class Locality {
    private Id _id;
    private int cityId;
    private String locality;
    private long localityId;
    private String longLocalityId;

    /**
     * Sets only the city id, name and numeric id; _id and longLocalityId stay null until their
     * setters run, and nothing keeps longLocalityId in step with localityId.
     */
    public Locality(int cityId, String locality, long localityId) {
        this.cityId = cityId;
        this.locality = locality;
        this.localityId = localityId;
    }

    public Id get_id() {
        return _id;
    }

    public void set_id(Id _id) {
        this._id = _id;
    }

    public int getCityId() {
        return cityId;
    }

    public void setCityId(int cityId) {
        this.cityId = cityId;
    }

    public String getLocality() {
        return locality;
    }

    public void setLocality(String locality) {
        this.locality = locality;
    }

    public long getLocalityId() {
        return localityId;
    }

    public void setLocalityId(long localityId) {
        this.localityId = localityId;
    }

    public String getLongLocalityId() {
        return longLocalityId;
    }

    public void setLongLocalityId(String longLocalityId) {
        this.longLocalityId = longLocalityId;
    }
}
