package com.dalnoza.propertybuzz.material.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.dalnoza.propertybuzz.material.R;

/**
 * An outlined option (the listing language): a thick primary border and primary text while
 * selected, a thin grey border and dark text otherwise.
 */
public class TextViewSegmentWithBorder extends TextView {

    public TextViewSegmentWithBorder(Context context) {
        this(context, null);
    }

    public TextViewSegmentWithBorder(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public TextViewSegmentWithBorder(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        SegmentStyle.apply(this, attrs,
                android.R.color.white, R.color.colorPrimary, R.color.colorPrimary,
                android.R.color.white, R.color.gray_400, R.color.primary_black, 2);
    }
}
