package com.dalnoza.propertybuzz.material.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.dalnoza.propertybuzz.material.R;

/**
 * A search-mode tab of the dashboard (projects, buy, rent, land): accent fill with white text
 * while selected, white with dark text otherwise.
 */
public class TextViewSegmentDashboard extends TextView {

    public TextViewSegmentDashboard(Context context) {
        this(context, null);
    }

    public TextViewSegmentDashboard(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public TextViewSegmentDashboard(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        SegmentStyle.apply(this, attrs,
                R.color.colorAccent, R.color.colorAccent, android.R.color.white,
                android.R.color.white, R.color.gray_400, R.color.primary_black, 1);
    }
}
