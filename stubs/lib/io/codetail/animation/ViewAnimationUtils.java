/*
 * Plain stand-in for io.codetail.animation.ViewAnimationUtils (the CircularReveal library), which no
 * package registry serves. It builds a SupportAnimator, the small working replacement beside it.
 */
package io.codetail.animation;

import android.view.View;

public class ViewAnimationUtils {

    public static SupportAnimator createCircularReveal(View view, int centerX, int centerY, float startRadius, float endRadius) {
        return new SupportAnimator(view, centerX, centerY, startRadius, endRadius);
    }
}
