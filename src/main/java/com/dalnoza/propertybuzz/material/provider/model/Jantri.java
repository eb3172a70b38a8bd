/*
 * Gson model of a response with four categories, each mapped by @SerializedName from its JSON key
 * to a Java field and each holding a list of JantriDistrict. The class has getters only, and a
 * category missing from the JSON leaves its list null.
 */
package com.dalnoza.propertybuzz.material.provider.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Jantri {

    @SerializedName("Nagarpalika")
    private List<JantriDistrict> nagarpalika;

    /**
     * The key contains a hyphen, which a Java field name cannot hold, so the annotation is what
     * links "Rural-NA" to ruralNA.
     */
    @SerializedName("Rural-NA")
    private List<JantriDistrict> ruralNA;

    @SerializedName("Corporation")
    private List<JantriDistrict> corporation;

    @SerializedName("Rural-Agri")
    private List<JantriDistrict> ruralAgri;

    public List<JantriDistrict> getNagarpalika() {
        return nagarpalika;
    }

    public List<JantriDistrict> getRuralNA() {
        return ruralNA;
    }

    public List<JantriDistrict> getCorporation() {
        return corporation;
    }

    public List<JantriDistrict> getRuralAgri() {
        return ruralAgri;
    }
}
