package com.dalnoza.propertybuzz.material.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.dalnoza.propertybuzz.material.R;

/**
 * One option of a segmented choice (the sign-up user type): filled with the primary colour and
 * white text while selected, outlined in the primary colour otherwise.
 */
public class TextViewSegment extends TextView {

    public TextViewSegment(Context context) {
        this(context, null);
    }

    public TextViewSegment(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public TextViewSegment(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        SegmentStyle.apply(this, attrs,
                R.color.colorPrimary, R.color.colorPrimary, android.R.color.white,
                android.R.color.white, R.color.colorPrimary, R.color.colorPrimary, 1);
    }
}
