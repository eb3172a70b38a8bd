/*
 * Bottom level of the Jantri tree: one file entry whose category, display name, path and id are
 * all strings, read through getters only.
 */
package com.dalnoza.propertybuzz.material.provider.model;

public class JantriArea {
    private String file_category;
    private String file_display_name;
    private String file_path;
    private String file_id;

    public String getFile_category() {
        return file_category;
    }

    public String getFile_display_name() {
        return file_display_name;
    }

    public String getFile_path() {
        return file_path;
    }

    public String getFile_id() {
        return file_id;
    }
}
