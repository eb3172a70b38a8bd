/*
 * Shows a count as bold white 11sp text centred on an accent-coloured oval. The three-argument
 * constructor does all the styling, and the shorter constructors chain to it. The constructor then
 * passes the view's own text through setBadgeText, so text set in a layout follows the same
 * show-or-hide rule as text set later.
 */
package com.dalnoza.propertybuzz.material.view;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.dalnoza.propertybuzz.material.R;

/**
 * A small round count on top of another view, such as the number of filters applied. It hides
 * itself while the count is empty or "0".
 */
public class BadgeView extends TextView {

    public BadgeView(Context context) {
        this(context, null);
    }

    public BadgeView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public BadgeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = context.getResources().getDisplayMetrics().density;
        GradientDrawable circle = new GradientDrawable();
        circle.setShape(GradientDrawable.OVAL);
        circle.setColor(ContextCompat.getColor(context, R.color.colorAccent));
        setBackground(circle);
        setTextColor(ContextCompat.getColor(context, android.R.color.white));
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
        setTypeface(Typeface.DEFAULT_BOLD);
        setGravity(Gravity.CENTER);
        // An 18dp minimum on both sides keeps a one-digit count round; at density 2.0 that is
        // 36px. Longer text widens the view, which stretches the oval.
        int size = Math.round(18 * density);
        setMinWidth(size);
        setMinHeight(size);
        int padding = Math.round(3 * density);
        setPadding(padding, 0, padding, 0);
        // getText can hold layout text here; an empty or absent one leaves the badge GONE from the
        // start.
        setBadgeText(getText() != null ? getText().toString() : null);
    }

    public void setBadgeText(String text) {
        setText(text);
        // The text is trimmed before the checks, so " 0 " hides the badge, while "00" or "10" stay
        // visible because only the exact string "0" counts as zero.
        setVisibility(text == null || text.trim().isEmpty() || text.trim().equals("0") ? GONE : VISIBLE);
    }
}
