/*
 * Connects the news fragment's six view fields to views in an inflated layout, and clears them
 * again. The constructor looks up each view by its id in the given root and casts it to the
 * field's type. unbind must come after the constructor and may run only once. After it runs, all
 * six fields on the fragment are null.
 */
package com.dalnoza.propertybuzz.material.ui.news;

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

public class RealEstateNewsFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being filled. It becomes null once unbind has run, which is how a second unbind
   * is detected.
   */
  private RealEstateNewsFragment target;

  @UiThread
  public RealEstateNewsFragment_ViewBinding(RealEstateNewsFragment target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is missing from source or the
    // view has another type, so the layout must hold all six ids.
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabLayout'", TabLayout.class);
    target.collapsingToolbarLayout = Utils.findRequiredViewAsType(source, R.id.collapsing_toolbar, "field 'collapsingToolbarLayout'", CollapsingToolbarLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.news_toolbar, "field 'toolbar'", Toolbar.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.appBarLayout, "field 'appBarLayout'", AppBarLayout.class);
    target.bannerViewPager = Utils.findRequiredViewAsType(source, R.id.banner_viewpager, "field 'bannerViewPager'", ViewPager.class);
    target.newsViewPager = Utils.findRequiredViewAsType(source, R.id.news_viewpager, "field 'newsViewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RealEstateNewsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that a repeated call fails at the null check above instead of
    // nulling the fields again.
    this.target = null;

    target.tabLayout = null;
    target.collapsingToolbarLayout = null;
    target.toolbar = null;
    target.appBarLayout = null;
    target.bannerViewPager = null;
    target.newsViewPager = null;
  }
}
