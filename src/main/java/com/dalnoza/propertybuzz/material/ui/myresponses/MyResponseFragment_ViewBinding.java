/*
 * Binds MyResponseFragment to its layout. It stores the toolbar, spinner, tabs and pager in the
 * fragment's fields, and routes spinner selections to onSelectStatus() and back-icon clicks to
 * back(). It keeps the spinner and back views itself so that unbind() can remove those listeners
 * after nulling the fragment's fields.
 */
package com.dalnoza.propertybuzz.material.ui.myresponses;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Spinner;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.dalnoza.propertybuzz.material.R;

public class MyResponseFragment_ViewBinding implements Unbinder {
  private MyResponseFragment target;

  private View toolbarSpinnerView;

  private View backIconView;

  @UiThread
  public MyResponseFragment_ViewBinding(final MyResponseFragment target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    View view;
    // The spinner view is looked up once and used both as the field value and as the target of the
    // selection listener.
    view = Utils.findRequiredView(source, R.id.responses_spinner, "field 'toolbarSpinner' and method 'onSelectStatus'");
    target.toolbarSpinner = Utils.castView(view, R.id.responses_spinner, "field 'toolbarSpinner'", Spinner.class);
    toolbarSpinnerView = view;
    ((AdapterView<?>) view).setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
      @Override
      public void onItemSelected(AdapterView<?> p0, android.view.View p1, int p2, long p3) {
        // Only the selected index is passed on; the row view and id arguments are dropped.
        target.onSelectStatus(p2);
      }

      @Override
      public void onNothingSelected(AdapterView<?> p0) {
      }
    });
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.responses_tabs, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.responses_viewpager, "field 'viewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'back'");
    backIconView = view;
    // The debouncing listener ignores further taps that arrive in quick succession after one is
    // handled, so one burst of taps runs back() once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MyResponseFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.toolbarSpinner = null;
    target.tabLayout = null;
    target.viewPager = null;

    ((AdapterView<?>) toolbarSpinnerView).setOnItemSelectedListener(null);
    toolbarSpinnerView = null;
    backIconView.setOnClickListener(null);
    backIconView = null;
  }
}
