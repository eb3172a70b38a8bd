package com.dalnoza.propertybuzz.material.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.dalnoza.propertybuzz.material.R;

/**
 * A filter chip (BHK, rooms, possession): primary fill with white text while selected, white
 * with a grey outline and dark text otherwise.
 */
public class TextViewSegmentFilter extends TextView {

    public TextViewSegmentFilter(Context context) {
        this(context, null);
    }

    public TextViewSegmentFilter(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public TextViewSegmentFilter(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        SegmentStyle.apply(this, attrs,
                R.color.colorPrimary, R.color.colorPrimary, android.R.color.white,
                android.R.color.white, R.color.gray_400, R.color.primary_black, 1);
    }
}
