/*
 * Wires DashboardFragment's toolbar, menu list, search field, banner pager, scroll view and layout
 * containers into its fields, and connects the four search-mode tabs and the nav-menu button to
 * the fragment's click methods. The constructor throws, naming the field or method, when an id is
 * missing from the inflated view or has the wrong type. unbind() nulls the fields, detaches the
 * five click listeners through the views remembered here, and can run only once.
 */
package com.dalnoza.propertybuzz.material.ui.dashboard;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.dalnoza.propertybuzz.material.R;
import com.dalnoza.propertybuzz.material.view.RatioViewPager;
import com.dalnoza.propertybuzz.material.view.TextViewSegmentDashboard;

/**
 * Binds DashboardFragment's views, the menu button and the four search-mode tabs to the inflated
 * fragment view, and reverses both in unbind().
 */
public class DashboardFragment_ViewBinding implements Unbinder {
  private DashboardFragment target;

  /**
   * The clicked views are held here so unbind() can remove their listeners, even for the nav-menu
   * button, which has no field on the fragment.
   */
  private View viewNavMenuToolbar;

  private View viewBtnProjects;

  private View viewBtnBuy;

  private View viewBtnRent;

  private View viewBtnLand;

  @UiThread
  public DashboardFragment_ViewBinding(final DashboardFragment target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // R.id.menu must be a RecyclerView; a view of another type under that id fails the type check
    // at bind time.
    target.menuRecyclerView = Utils.findRequiredViewAsType(source, R.id.menu, "field 'menuRecyclerView'", RecyclerView.class);
    target.searchAutoCompleteTextView = Utils.findRequiredViewAsType(source, R.id.search_editText, "field 'searchAutoCompleteTextView'", AutoCompleteTextView.class);
    target.bannerViewPager = Utils.findRequiredViewAsType(source, R.id.banner_viewpager, "field 'bannerViewPager'", RatioViewPager.class);
    // findRequiredView followed by castView lets the same View both fill the field and carry the
    // listener; the description names the click method too, so a missing id reports both.
    view = Utils.findRequiredView(source, R.id.btn_projects, "field 'btnProjects' and method 'onProjectsClick'");
    target.btnProjects = Utils.castView(view, R.id.btn_projects, "field 'btnProjects'", TextViewSegmentDashboard.class);
    viewBtnProjects = view;
    // ButterKnife's debouncing listener ignores further clicks until its reset runs on the main
    // thread, so a quick double tap calls onProjectsClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onProjectsClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_buy, "field 'btnBuy' and method 'onBuyClick'");
    target.btnBuy = Utils.castView(view, R.id.btn_buy, "field 'btnBuy'", TextViewSegmentDashboard.class);
    viewBtnBuy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBuyClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_rent, "field 'btnRent' and method 'onRentClick'");
    target.btnRent = Utils.castView(view, R.id.btn_rent, "field 'btnRent'", TextViewSegmentDashboard.class);
    viewBtnRent = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRentClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_land, "field 'btnLand' and method 'onLandClick'");
    target.btnLand = Utils.castView(view, R.id.btn_land, "field 'btnLand'", TextViewSegmentDashboard.class);
    viewBtnLand = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLandClick();
      }
    });
    target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.scrollview, "field 'nestedScrollView'", NestedScrollView.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.appBarLayout, "field 'appBarLayout'", AppBarLayout.class);
    target.llSearch = Utils.findRequiredViewAsType(source, R.id.ll_search, "field 'llSearch'", LinearLayout.class);
    // The ll_banner layout fills llFooterBanner here, a different field name from the banner row
    // holder's llBanner.
    target.llFooterBanner = Utils.findRequiredViewAsType(source, R.id.ll_banner, "field 'llFooterBanner'", LinearLayout.class);
    // The nav-menu button is bound only for its click; the fragment gets no field for it.
    view = Utils.findRequiredView(source, R.id.nav_menu_toolbar, "method 'onClickNavMenu'");
    viewNavMenuToolbar = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickNavMenu();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DashboardFragment target = this.target;
    // A second call throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.menuRecyclerView = null;
    target.searchAutoCompleteTextView = null;
    target.bannerViewPager = null;
    target.btnProjects = null;
    target.btnBuy = null;
    target.btnRent = null;
    target.btnLand = null;
    target.nestedScrollView = null;
    target.appBarLayout = null;
    target.llSearch = null;
    target.llFooterBanner = null;

    // Removing the listeners means a later tap on a kept view can no longer call into the unbound
    // fragment.
    viewBtnProjects.setOnClickListener(null);
    viewBtnProjects = null;
    viewBtnBuy.setOnClickListener(null);
    viewBtnBuy = null;
    viewBtnRent.setOnClickListener(null);
    viewBtnRent = null;
    viewBtnLand.setOnClickListener(null);
    viewBtnLand = null;
    viewNavMenuToolbar.setOnClickListener(null);
    viewNavMenuToolbar = null;
  }
}
