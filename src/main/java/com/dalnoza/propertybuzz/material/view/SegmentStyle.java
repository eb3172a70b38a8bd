package com.dalnoza.propertybuzz.material.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

/**
 * Gives the segment text views their two looks: one fill, border and text colour while selected,
 * another otherwise. The caller toggles setSelected.
 */
final class SegmentStyle {

    private static final String ANDROID_NS = "http://schemas.android.com/apk/res/android";

    private SegmentStyle() {
    }

    /**
     * Colours are resource ids; 0 for a fill means transparent and 0 for a border means none.
     */
    static void apply(TextView view, AttributeSet attrs,
                      int selectedFill, int selectedBorder, int selectedText,
                      int normalFill, int normalBorder, int normalText, int borderDp) {
        Context context = view.getContext();
        float density = context.getResources().getDisplayMetrics().density;
        int border = Math.max(1, Math.round(borderDp * density));

        StateListDrawable background = new StateListDrawable();
        background.addState(new int[]{android.R.attr.state_selected},
                shape(context, selectedFill, selectedBorder, border, density));
        background.addState(new int[]{},
                shape(context, normalFill, normalBorder, Math.max(1, Math.round(density)), density));
        view.setBackground(background);

        view.setTextColor(new ColorStateList(
                new int[][]{new int[]{android.R.attr.state_selected}, new int[]{}},
                new int[]{ContextCompat.getColor(context, selectedText), ContextCompat.getColor(context, normalText)}));

        // A gravity from the layout wins; segments are centred otherwise.
        if (attrs == null || attrs.getAttributeValue(ANDROID_NS, "gravity") == null) {
            view.setGravity(Gravity.CENTER);
        }
        view.setClickable(true);
    }

    private static GradientDrawable shape(Context context, int fill, int border, int borderPx, float density) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setCornerRadius(4 * density);
        drawable.setColor(fill == 0 ? 0 : ContextCompat.getColor(context, fill));
        if (border != 0) {
            drawable.setStroke(borderPx, ContextCompat.getColor(context, border));
        }
        return drawable;
    }
}
