/*
 * Two refresh hooks: one for the user's info, one for counts.
 */
package com.dalnoza.propertybuzz.material.ui;

public interface UserAccountDrawerHelper {
    void updateUserInfo();
     void updateCounts();
}
