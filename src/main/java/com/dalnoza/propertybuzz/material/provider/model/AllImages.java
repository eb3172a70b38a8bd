/*
 * Holds image keys in four groups. Three getters turn each key into a URL for a given device width
 * through Utils.getUrl, and the ametinies list is returned by none of them. Each getter builds a
 * new list and skips a group whose list is null.
 */
package com.dalnoza.propertybuzz.material.provider.model;

import android.content.Context;

import com.dalnoza.propertybuzz.material.utils.Utils;

import java.io.Serializable;
import java.util.ArrayList;

public class AllImages implements Serializable {
    public ArrayList<String> additional = new ArrayList<>();
    public ArrayList<ImageValues> ametinies = new ArrayList<>();
    public ArrayList<String> sitelayout = new ArrayList<>();
    public ArrayList<String> mainImage = new ArrayList<>();

    /**
     * Main image URLs come first, followed by the additional ones. For example, mainImage [a] and
     * additional [b, c] give three URLs in the order a, b, c.
     */
    public ArrayList<String> getAdditional(Context context, int DEVICE_WIDTH) {
        ArrayList<String> temp = new ArrayList<>();
        temp.addAll(getMainImage(context, DEVICE_WIDTH));
        if (additional != null) {
            for (String key : additional) {
                temp.add(Utils.getUrl(context, key, DEVICE_WIDTH));
            }
        }
        return temp;
    }

    /**
     * Returns an empty list, never null, when sitelayout is null or empty.
     */
    public ArrayList<String> getSitelayout(Context context, int DEVICE_WIDTH) {
        ArrayList<String> temp = new ArrayList<>();
        if (sitelayout != null) {
            for (String key : sitelayout) {
                temp.add(Utils.getUrl(context, key, DEVICE_WIDTH));
            }
        }
        return temp;
    }

    public ArrayList<String> getMainImage(Context context, int DEVICE_WIDTH) {
        ArrayList<String> temp = new ArrayList<>();
        if (mainImage != null) {
            for (String key : mainImage) {
                temp.add(Utils.getUrl(context, key, DEVICE_WIDTH));
            }
        }
        return temp;
    }

}
