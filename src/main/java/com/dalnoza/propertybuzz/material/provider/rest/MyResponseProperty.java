package com.dalnoza.propertybuzz.material.provider.rest;

import java.util.List;

/**
 * Responses (leads) received on the user's properties, grouped per property. MyResponseLand reuses
 * ResponsesData and ResponsesMsg.
 */
public class MyResponseProperty {

    public List<PropertyResponses> propertyResponses;

    public static class PropertyResponses {
        public String longPropertyId;
        public List<ResponsesData> responses;
    }

    /**
     * unviewedCount is integer text, read with Integer.parseInt.
     */
    public static class ResponsesData {
        public String unviewedCount;
        public List<ResponsesMsg> responses;
    }

    /**
     * viewed is set by the client from the group's unviewedCount.
     */
    public static class ResponsesMsg {
        public String name;
        public String message;
        public String responsedOnFormatted;
        public String mobileNo;
        public boolean viewed;
    }
}
