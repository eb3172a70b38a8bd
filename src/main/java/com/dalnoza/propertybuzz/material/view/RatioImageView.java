package com.dalnoza.propertybuzz.material.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * An ImageView whose height follows its width: height = width * ratio. A ratio of 0 leaves the
 * usual measuring.
 */
public class RatioImageView extends ImageView {

    private float imageRatio = 0f;

    public RatioImageView(Context context) {
        super(context);
    }

    public RatioImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RatioImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Height over width, e.g. 0.5625 for 16:9. Call requestLayout for a laid-out view.
     */
    public void setImageRatio(float ratio) {
        imageRatio = ratio;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (imageRatio > 0) {
            int width = getMeasuredWidth();
            setMeasuredDimension(width, Math.round(width * imageRatio));
        }
    }
}
