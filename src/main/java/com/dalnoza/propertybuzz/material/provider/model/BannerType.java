/*
 * Int codes 1 to 5 for a banner's layout style, kept as static constants.
 */
package com.dalnoza.propertybuzz.material.provider.model;

public class BannerType {
    public static final int JPG = 1;
    public static final int JPG_TEXT = 2;
    public static final int JPG_TEXT_BUTTON = 3;
    public static final int TEXT_BUTTON = 4;
    public static final int FULL_PAGE_IMAGE = 5;
    }
