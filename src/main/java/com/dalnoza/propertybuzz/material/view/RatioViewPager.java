package com.dalnoza.propertybuzz.material.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * A ViewPager whose height follows its width: height = width * ratio. A ratio of 0 leaves the
 * usual measuring.
 */
public class RatioViewPager extends ViewPager {

    private float ratio = 0f;

    public RatioViewPager(Context context) {
        super(context);
    }

    public RatioViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Height over width, e.g. 0.8333 for 6:5.
     */
    public void setRatio(float ratio) {
        this.ratio = ratio;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (ratio > 0) {
            int width = View.MeasureSpec.getSize(widthMeasureSpec);
            heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(Math.round(width * ratio), View.MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
