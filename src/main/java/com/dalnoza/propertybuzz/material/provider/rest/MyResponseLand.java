package com.dalnoza.propertybuzz.material.provider.rest;

import java.util.List;

/**
 * Responses (leads) received on the user's lands. The JSON key is the capitalised "LandResponses".
 */
public class MyResponseLand {

    public List<LandResponses> LandResponses;

    public static class LandResponses {
        public String longLandId;
        public List<MyResponseProperty.ResponsesData> responses;
    }
}
