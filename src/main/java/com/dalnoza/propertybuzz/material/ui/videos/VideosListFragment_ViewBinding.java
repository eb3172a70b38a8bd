/*
 * Connects the six view fields of VideosListFragment to views inside an inflated layout, and
 * clears them again on unbind. ButterKnife.bind in the fragment builds this binder; the
 * constructor fills the fields and unbind sets them back to null, and unbind may run only once.
 */
package com.dalnoza.propertybuzz.material.ui.videos;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;
import com.dalnoza.propertybuzz.material.R;

public class VideosListFragment_ViewBinding implements Unbinder {
    private VideosListFragment target;

    /**
     * Each lookup throws if the id is missing from source or the view has another type, so a
     * layout without any of these six ids fails at bind time.
     */
    @UiThread
    public VideosListFragment_ViewBinding(VideosListFragment target, View source) {
        this.target = target;

        // The quoted field name is used only in the error message when the lookup fails.
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.videos_tabs, "field 'tabLayout'", TabLayout.class);
        target.collapsingToolbarLayout = Utils.findRequiredViewAsType(source, R.id.videos_collapsing_toolbar, "field 'collapsingToolbarLayout'", CollapsingToolbarLayout.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.videos_toolbar, "field 'toolbar'", Toolbar.class);
        target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.videosAppBarLayout, "field 'appBarLayout'", AppBarLayout.class);
        target.bannerViewPager = Utils.findRequiredViewAsType(source, R.id.videos_banner_viewpager, "field 'bannerViewPager'", ViewPager.class);
        target.videosViewPager = Utils.findRequiredViewAsType(source, R.id.videos_viewpager, "field 'videosViewPager'", ViewPager.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        VideosListFragment target = this.target;
        // target is cleared before the fields are nulled, so a second unbind throws instead of
        // silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tabLayout = null;
        target.collapsingToolbarLayout = null;
        target.toolbar = null;
        target.appBarLayout = null;
        target.bannerViewPager = null;
        target.videosViewPager = null;
    }
}
