/*
 * Lets callers set a toolbar's subtitle and visibility, and read a total notification count.
 */
package com.dalnoza.propertybuzz.material.ui;

public interface ToolbarHelper {

    void setToolbarSubTitle(String subtitle);

    void setToolbarVisibility(boolean isVisible);

    int getTotalNotifCount();
}
