/*
 * Loads typefaces from the app's assets on first use and caches them in a static map keyed by
 * asset file name, then applies them to a view and to any extra views passed in. Both Gujarati
 * methods share one cached typeface and differ only in the bold style flag.
 */
package com.dalnoza.propertybuzz.material.utils;

import android.content.Context;
import android.graphics.Typeface;
import android.widget.TextView;

import androidx.collection.ArrayMap;

import java.util.Map;

public class FontUtils {
    private static final String REGULAR_FONT = "Roboto-Regular.ttf";
    private static final String MEDIUM_FONT = "Roboto-Medium.ttf";
    private static final String GUJARATI_FONT = "shruti.ttf";
    private static Map<String, Typeface> fonts = new ArrayMap<>();

    public static void setGujaratiBold(TextView view, TextView... addTo) {
        Typeface tf = fonts.get(GUJARATI_FONT);
        if (tf == null) {
            tf = Typeface.createFromAsset(view.getContext().getAssets(), GUJARATI_FONT);
            fonts.put(GUJARATI_FONT, tf);
        }
        setFont(tf, true, view, addTo);
    }

    public static void setGujaratiRegular(TextView view, TextView... addTo) {
        Typeface tf = fonts.get(GUJARATI_FONT);
        if (tf == null) {
            tf = Typeface.createFromAsset(view.getContext().getAssets(), GUJARATI_FONT);
            fonts.put(GUJARATI_FONT, tf);
        }
        setFont(tf, false, view, addTo);
    }

    /**
     * The main view always gets the typeface, even a null one. Extra views are skipped when the
     * typeface or the array is null, and null entries in the array are passed over.
     */
    private static void setFont(Typeface tf, boolean isBold, TextView view, TextView... addTo) {
        // With BOLD set on a typeface that has no bold face, Android draws a synthetic bold, which
        // is the only thing that sets gujarati_bold apart from gujarati.
        view.setTypeface(tf, isBold ? Typeface.BOLD : Typeface.NORMAL);
        if (tf == null || addTo == null)
            return;
        for (int i = 0; i < addTo.length; i++)
            if (addTo[i] != null) {
                addTo[i].setTypeface(tf, isBold ? Typeface.BOLD : Typeface.NORMAL);
            }
    }

    public static void setRobotoMedium(Context context, TextView view, TextView... addTo) {
        Typeface tf = fonts.get(MEDIUM_FONT);
        if (tf == null) {
            tf = Typeface.createFromAsset(context.getAssets(), MEDIUM_FONT);
            fonts.put(MEDIUM_FONT, tf);
        }
        // Unlike the Gujarati methods, this reads assets through the given context and sets the
        // typeface without a style argument, so no synthetic bold is added.
        view.setTypeface(tf);
        for (TextView tv : addTo)
            if (tv != null)
                tv.setTypeface(tf);
    }

    public static void setRobotoRegular(Context context, TextView view, TextView... addTo) {
        Typeface tf = fonts.get(REGULAR_FONT);
        if (tf == null) {
            tf = Typeface.createFromAsset(context.getAssets(), REGULAR_FONT);
            fonts.put(REGULAR_FONT, tf);
        }
        view.setTypeface(tf);
        for (TextView tv : addTo)
            if (tv != null)
                tv.setTypeface(tf);
    }
}
