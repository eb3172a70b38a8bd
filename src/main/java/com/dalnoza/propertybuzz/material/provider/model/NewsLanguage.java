/*
 * ORMLite-mapped row of the newslanguage table holding one language name under a generated integer
 * key.
 */
package com.dalnoza.propertybuzz.material.provider.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "newslanguage")
public class NewsLanguage {


    @DatabaseField(generatedId = true)
    private int id;
    @DatabaseField
    public String language;

    /**
     * ORMLite builds objects from query results through this no-argument constructor.
     */
    public NewsLanguage() {
    }

    public NewsLanguage(String language) {
        this.language = language;
    }
}
