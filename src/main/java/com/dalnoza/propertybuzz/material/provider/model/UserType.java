/*
 * Maps the numeric user type ids 1, 2 and 3 to their display labels.
 */
package com.dalnoza.propertybuzz.material.provider.model;

public class UserType {

    public static final String INDIVIDUAL_USER = "Individual User";
    public static final String AGENT = "Agent";
    public static final String DEVELOPER = "Developer";

    /**
     * Any id other than 1, 2 or 3 gives null, including 0 and negative values, so callers must
     * handle null. Example: 2 returns "Agent", while 4 returns null.
     */
    public static String getUserTpe(int id) {
        switch (id) {
            case 1:
                return INDIVIDUAL_USER;
            case 2:
                return AGENT;
            case 3:
                return DEVELOPER;
            default:
                return null;
        }
    }
}
