/*
 * Binds the property list fragment's views to its fields and sends four button clicks to its
 * handlers through Butterknife helpers. Unlike the activity binding, it has only a constructor
 * taking an explicit root, so the caller passes the fragment's inflated view. The binding keeps
 * the four clickable views so that unbind can detach their listeners after nulling the fragment's
 * fields. unbind works only once.
 */
package com.dalnoza.propertybuzz.material.ui.property;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.dalnoza.propertybuzz.material.R;
import com.dalnoza.propertybuzz.material.view.BadgeView;

public class PropertyFragment_ViewBinding implements Unbinder {
  private PropertyFragment target;
  /**
   * Only views given a listener are kept here; the eight field-only views, such as the recycler
   * view and the refresh layout, are cleared through the fragment alone.
   */
  private View postRequirementClick;
  private View listPropertyClick;
  private View filterClick;
  private View backSearchClick;

  @UiThread
  public PropertyFragment_ViewBinding(PropertyFragment target, View source) {
    this.target = target;

    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.appBarLayout, "field 'appBarLayout'", AppBarLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.autoCompleteTextView = Utils.findRequiredViewAsType(source, R.id.property_search, "field 'autoCompleteTextView'", AutoCompleteTextView.class);
    target.searchTypeSpinner = Utils.findRequiredViewAsType(source, R.id.property_search_type_spinner, "field 'searchTypeSpinner'", Spinner.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.property_list, "field 'recyclerView'", RecyclerView.class);
    target.noPropertyFoundTextView = Utils.findRequiredViewAsType(source, R.id.no_content_msg, "field 'noPropertyFoundTextView'", TextView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.badgeViewFilter = Utils.findRequiredViewAsType(source, R.id.badge_filter, "field 'badgeViewFilter'", BadgeView.class);
    View view;
    // These four buttons have no field in the fragment, so each is looked up only to attach a
    // debounced listener that calls the named handler.
    view = Utils.findRequiredView(source, R.id.btn_post_requirement, "method 'onClickPostRequirement'");
    postRequirementClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickPostRequirement();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_list_property, "method 'onClickListProperty'");
    listPropertyClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickListProperty();
      }
    });
    view = Utils.findRequiredView(source, R.id.fab_filter, "method 'onClickFilter'");
    filterClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickFilter();
      }
    });
    view = Utils.findRequiredView(source, R.id.back_search, "method 'onClickBackSearch'");
    backSearchClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBackSearch();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PropertyFragment target = this.target;
    // Nulling target before clearing anything means a repeated unbind throws instead of touching
    // fields that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fragment's fields are nulled so that a fragment kept after its view is destroyed does
    // not pin the old view tree.
    target.appBarLayout = null;
    target.toolbar = null;
    target.autoCompleteTextView = null;
    target.searchTypeSpinner = null;
    target.recyclerView = null;
    target.noPropertyFoundTextView = null;
    target.swipeRefreshLayout = null;
    target.badgeViewFilter = null;

    // Each listener's anonymous class captures the fragment, so detaching it removes the view's
    // path back to the fragment.
    postRequirementClick.setOnClickListener(null);
    postRequirementClick = null;
    listPropertyClick.setOnClickListener(null);
    listPropertyClick = null;
    filterClick.setOnClickListener(null);
    filterClick = null;
    backSearchClick.setOnClickListener(null);
    backSearchClick = null;
  }
}
