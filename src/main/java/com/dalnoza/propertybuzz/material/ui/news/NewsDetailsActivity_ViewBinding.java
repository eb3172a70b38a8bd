/*
 * Connects NewsDetailsActivity's annotated fields to views found by id and routes share-button
 * clicks to onClickShare. The constructor does all lookups at once, and unbind reverses them and
 * releases the click listener, after which the binding cannot be used again.
 */
package com.dalnoza.propertybuzz.material.ui.news;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.dalnoza.propertybuzz.material.R;

public class NewsDetailsActivity_ViewBinding implements Unbinder {
    private NewsDetailsActivity target;

    private View fabShareView;

    @UiThread
    public NewsDetailsActivity_ViewBinding(NewsDetailsActivity target) {
        // Uses the window's decor view as the root, so every id is searched in the whole activity
        // layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public NewsDetailsActivity_ViewBinding(final NewsDetailsActivity target, View source) {
        this.target = target;

        View view;
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.news_viewpager, "field 'viewPager'", ViewPager.class);
        target.coordinatorLayout = Utils.findRequiredViewAsType(source, R.id.coordinatorLayout, "field 'coordinatorLayout'", CoordinatorLayout.class);
        target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.appBarLayout, "field 'appBarLayout'", AppBarLayout.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.news_toolbar, "field 'toolbar'", Toolbar.class);
        target.flUserHint = Utils.findRequiredViewAsType(source, R.id.user_hint, "field 'flUserHint'", FrameLayout.class);
        // The share view is looked up untyped first because it needs a click listener as well as
        // the typed field.
        view = Utils.findRequiredView(source, R.id.fabShare, "field 'fabShare' and method 'onClickShare'");
        target.fabShare = Utils.castView(view, R.id.fabShare, "field 'fabShare'", FloatingActionButton.class);
        fabShareView = view;
        // DebouncingOnClickListener drops rapid repeat clicks, so a double tap does not share
        // twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClickShare();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        NewsDetailsActivity target = this.target;
        // A second unbind call throws, since the target was cleared by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.viewPager = null;
        target.coordinatorLayout = null;
        target.appBarLayout = null;
        target.toolbar = null;
        target.flUserHint = null;
        target.fabShare = null;

        // Removes the listener so the view no longer calls onClickShare once the activity is
        // released.
        fabShareView.setOnClickListener(null);
        fabShareView = null;
    }
}
