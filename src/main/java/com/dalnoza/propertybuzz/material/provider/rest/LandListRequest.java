package com.dalnoza.propertybuzz.material.provider.rest;

/**
 * Land search page. Empty district, taluka or village in the query means no filter on it.
 */
public class LandListRequest {

    private String count;
    private Query query;
    private String key;
    private String startIndex;

    public LandListRequest(String count, Query query, String key, String startIndex) {
        this.count = count;
        this.query = query;
        this.key = key;
        this.startIndex = startIndex;
    }

    public static class Query {

        private String district;
        private String taluka;
        private String village;

        public Query(String district, String taluka, String village) {
            this.district = district;
            this.taluka = taluka;
            this.village = village;
        }
    }
}
