/*
 * Gson model that groups circular files under the JSON keys "Revenue", "Urban Planning" and
 * "Other". All three lists hold the same inner Revenue type, since SerializedName maps the keys,
 * including the one with a space, onto the fields.
 */
package com.dalnoza.propertybuzz.material.provider.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class Circulars {


    /**
     * No initializer, so this stays null when the key is absent, while the other two lists start
     * empty.
     */
    @SerializedName("Revenue")
    private List<Revenue> revenues;

    @SerializedName("Urban Planning")
    public ArrayList<Revenue> urbanPlanning = new ArrayList<>();

    @SerializedName("Other")
    public ArrayList<Revenue> other = new ArrayList<>();

    public List<Revenue> getRevenues() {
        return revenues;
    }

    public ArrayList<Revenue> getUrbanPlanning() {
        return urbanPlanning;
    }

    public ArrayList<Revenue> getOther() {
        return other;
    }

    /**
     * Its field names are snake_case with no SerializedName, so Gson matches them to the JSON keys
     * exactly as written.
     */
    public class Revenue {
        private String file_id;
        private String file_display_name;
        private String file_path;
        private String file_category;

        public String getFile_id() {
            return file_id;
        }

        public String getFile_display_name() {
            return file_display_name;
        }

        public String getFile_path() {
            return file_path;
        }

        public String getFile_category() {
            return file_category;
        }

    }
}
