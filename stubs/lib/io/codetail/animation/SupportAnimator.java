/*
 * Plain stand-in for io.codetail.animation.SupportAnimator (the CircularReveal library), which no
 * package registry serves. A small working replacement: it plays a circular reveal between two
 * radii through android.view.ViewAnimationUtils where the platform has it (API 21+), and below that
 * fades the view with a ValueAnimator over the same radii.
 */
package io.codetail.animation;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.os.Build;
import android.view.View;
import android.view.animation.Interpolator;

public class SupportAnimator {

    private final View target;
    private final int centerX, centerY;
    private final float startRadius, endRadius;
    private final Animator animator;

    SupportAnimator(View target, int centerX, int centerY, float startRadius, float endRadius) {
        this.target = target;
        this.centerX = centerX;
        this.centerY = centerY;
        this.startRadius = startRadius;
        this.endRadius = endRadius;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            animator = android.view.ViewAnimationUtils.createCircularReveal(target, centerX, centerY, startRadius, endRadius);
        } else {
            final float maxRadius = Math.max(startRadius, endRadius);
            ValueAnimator fade = ValueAnimator.ofFloat(startRadius, endRadius);
            fade.addUpdateListener(animation -> {
                if (maxRadius > 0) {
                    target.setAlpha((Float) animation.getAnimatedValue() / maxRadius);
                }
            });
            animator = fade;
        }
    }

    public void setDuration(int duration) {
        animator.setDuration(duration);
    }

    public void setInterpolator(Interpolator interpolator) {
        animator.setInterpolator(interpolator);
    }

    public void start() {
        animator.start();
    }

    public void addListener(final AnimatorListener listener) {
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                listener.onAnimationStart();
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                listener.onAnimationEnd();
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                listener.onAnimationCancel();
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
                listener.onAnimationRepeat();
            }
        });
    }

    /**
     * A new animator over the same circle with the radii swapped, with this one's duration and
     * interpolator. It is not started.
     */
    public SupportAnimator reverse() {
        SupportAnimator reversed = new SupportAnimator(target, centerX, centerY, endRadius, startRadius);
        reversed.animator.setDuration(animator.getDuration());
        reversed.animator.setInterpolator(animator.getInterpolator());
        return reversed;
    }

    public interface AnimatorListener {
        void onAnimationStart();

        void onAnimationEnd();

        void onAnimationCancel();

        void onAnimationRepeat();
    }
}
