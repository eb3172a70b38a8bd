package com.dalnoza.propertybuzz.material.provider.model;

/**
 * A downloadable PDF of the TP screen (GDCR, or an F-form file). file_path is its URL.
 */
public class GDCR {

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
}
