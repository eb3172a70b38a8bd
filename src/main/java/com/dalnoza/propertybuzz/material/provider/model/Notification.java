/*
 * ORMLite row for the notification table with id, time, sticky, type and seen columns and a Data
 * payload kept in a single serialized column.
 */
package com.dalnoza.propertybuzz.material.provider.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.field.types.SerializableType;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

@DatabaseTable(tableName = "notification")
public class Notification {

    @DatabaseField(generatedId = true)
    private int id;
    @DatabaseField
    public String notificationId;
    @DatabaseField
    public long time;
    @DatabaseField
    public boolean isSticky;
    @DatabaseField
    public String type;
    @DatabaseField
    public boolean seen;
    /**
     * SerializableType stores the whole Data object in one column with Java serialization; Data
     * declares no serialVersionUID, so the JVM derives one from its fields, and changing them can
     * make rows stored earlier fail to read.
     */
    @DatabaseField(persisterClass = SerializableType.class)
    public Data data = new Data();

    public static class Data implements Serializable {
        public int sectionType;
        public int ID;
        public String longID;
        public String t;
        public String d;
        public String shareText;
        public String c;
        public boolean isC;
        public String l;
        public String i;
        public String mail;
        public String dial;
        public String id;
        public int versionNumber;
    }
}
