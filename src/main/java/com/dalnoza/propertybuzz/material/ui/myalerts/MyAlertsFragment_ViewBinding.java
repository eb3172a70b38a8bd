/*
 * Wires MyAlertsFragment's toolbar, spinner, tabs and pager fields from the inflated root,
 * forwards spinner selections to onSelectStatus with the selected position, and forwards iv_back
 * clicks to back. The spinner and back views are kept here so unbind can remove the listeners it
 * set, after clearing the fragment's fields.
 */
package com.dalnoza.propertybuzz.material.ui.myalerts;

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

public class MyAlertsFragment_ViewBinding implements Unbinder {
  private MyAlertsFragment target;

  private View spStatusView;
  private View ivBackView;

  @UiThread
  public MyAlertsFragment_ViewBinding(MyAlertsFragment target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // The spinner is looked up once and used both for the field and for the selection listener;
    // castView checks it really is a Spinner.
    View view = Utils.findRequiredView(source, R.id.spStatus, "field 'spStatus' and method 'onSelectStatus'");
    target.spStatus = Utils.castView(view, R.id.spStatus, "field 'spStatus'", Spinner.class);
    spStatusView = view;
    ((AdapterView<?>) view).setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
      @Override
      public void onItemSelected(AdapterView<?> p0, View p1, int p2, long p3) {
        // p2 is the selected position, passed on as the spinner index.
        target.onSelectStatus(p2);
      }

      @Override
      public void onNothingSelected(AdapterView<?> p0) {
      }
    });
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabLayout'", TabLayout.class);
    target.viewPager =
        Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", ViewPager.class);
    // The back view has no field on the fragment; only its click is bound, and the view is kept
    // for unbind.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'back'");
    ivBackView = view;
    // DebouncingOnClickListener ignores a click that comes right after another, so rapid taps call
    // back() once.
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
    MyAlertsFragment target = this.target;
    // unbind works once; a second call throws because target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.spStatus = null;
    target.tabLayout = null;
    target.viewPager = null;

    ((AdapterView<?>) spStatusView).setOnItemSelectedListener(null);
    // The selection listener was removed just above, so the spinner no longer calls into the
    // fragment once unbound.
    spStatusView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
