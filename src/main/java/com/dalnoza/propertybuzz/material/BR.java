/*
 * Integer ids for the two bindable property names used in bindings.
 */
package com.dalnoza.propertybuzz.material;

public class BR {
    public static final int _all = 0;
    public static final int isLangGuj = 1;
}
