/*
 * Makes a FloatingActionButton inside a CoordinatorLayout hide while content scrolls forward and
 * reappear when it scrolls back. It claims nested scrolls whose axes value is 2, or that the base
 * behavior accepts. On each pre-scroll step it then reads the sign of dy to choose between hiding
 * and showing.
 */
package com.dalnoza.propertybuzz.material.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

public class ScrollAwareFabBehaviour extends FloatingActionButton.Behavior {

    public ScrollAwareFabBehaviour(Context context, AttributeSet attrs) {
        super();
    }

    @Override
    public boolean onStartNestedScroll(CoordinatorLayout coordinatorLayout, FloatingActionButton fab, View directTargetChild, View target, int nestedScrollAxes) {
        return nestedScrollAxes == 2 || super.onStartNestedScroll(coordinatorLayout, fab, directTargetChild, target, nestedScrollAxes);
    }

    @Override
    public void onNestedPreScroll(CoordinatorLayout coordinatorLayout, FloatingActionButton fab, View target, int dx, int dy, int[] consumed) {
        super.onNestedPreScroll(coordinatorLayout, fab, target, dx, dy, consumed);
        if (dy > 0 && fab.getVisibility() == View.VISIBLE) {
            fab.hide(new FloatingActionButton.OnVisibilityChangedListener() {
                @Override
                public void onHidden(FloatingActionButton button) {
                    super.onHidden(button);
                    // hide() leaves the button GONE, and CoordinatorLayout skips GONE children
                    // when it dispatches nested scrolls, so switching to INVISIBLE keeps later
                    // scroll-back events reaching this behavior and lets show() run.
                    button.setVisibility(View.INVISIBLE);
                }
            });
        } else if (dy < 0 && fab.getVisibility() != View.VISIBLE) {
            fab.show();
        }
    }
}
