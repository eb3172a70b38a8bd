package com.dalnoza.propertybuzz.material.provider.rest;

import com.dalnoza.propertybuzz.material.provider.model.FForm;
import com.dalnoza.propertybuzz.material.provider.model.GDCR;

import java.util.List;

/**
 * F-form categories and GDCR files of the TP screen. The field names are the JSON keys, "fform"
 * and "GDCR".
 */
public class JantriTPResponse {

    private List<FForm> fform;
    private List<GDCR> GDCR;

    public List<FForm> getFform() {
        return fform;
    }

    public List<GDCR> getGDCR() {
        return GDCR;
    }
}
