package com.dalnoza.propertybuzz.material.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;

/**
 * A LinearLayout that can keep touches from its children, for example while a form's data is
 * still loading.
 */
public class CustomLinearLayout extends LinearLayout {

    private boolean childTouchEnable = true;

    public CustomLinearLayout(Context context) {
        super(context);
    }

    public CustomLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setChildTouchEnable(boolean enable) {
        childTouchEnable = enable;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Taking the event here keeps it from every child.
        return !childTouchEnable || super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!childTouchEnable) {
            return true;
        }
        return super.onTouchEvent(event);
    }
}
