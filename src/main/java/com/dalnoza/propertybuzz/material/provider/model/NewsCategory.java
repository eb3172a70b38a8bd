package com.dalnoza.propertybuzz.material.provider.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

/**
 * News subcategory (a city or an article category). The rows of this table are the cities the
 * user picked for the news feed.
 */
@DatabaseTable(tableName = "newscategory")
public class NewsCategory implements Serializable {

    /**
     * Filled in by the database when the row is inserted; not part of the JSON.
     */
    @DatabaseField(generatedId = true)
    private int rowId;
    @DatabaseField
    private String id;
    @DatabaseField
    private String name;

    /**
     * ORMLite needs a no-argument constructor to build objects from rows.
     */
    public NewsCategory() {
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
