/*
 * Serializable pair of a title and an image value. getValue passes the stored value and the
 * caller's width to Utils.getUrl instead of using a fixed width.
 */
package com.dalnoza.propertybuzz.material.provider.model;

import android.content.Context;

import com.dalnoza.propertybuzz.material.utils.Utils;

import java.io.Serializable;

public class ImageValues implements Serializable {
    public String title;
    public String value;

    public ImageValues(String title, String value) {
        this.title = title;
        this.value = value;
    }

    public String getValue(Context context, int width) {
        return Utils.getUrl(context, value, width);
    }
}
