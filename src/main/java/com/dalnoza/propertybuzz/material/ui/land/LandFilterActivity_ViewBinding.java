/*
 * Connects LandFilterActivity's annotated fields and handlers to its views: it finds each view by
 * id, assigns it to the activity, and installs listeners that forward spinner positions and button
 * clicks to the activity's methods. The view references kept here let unbind detach those
 * listeners and clear the fields later.
 */
package com.dalnoza.propertybuzz.material.ui.land;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Spinner;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalnoza.propertybuzz.material.R;

public class LandFilterActivity_ViewBinding implements Unbinder {
  private LandFilterActivity target;

  private View districtSpinnerView;
  private View talukaSpinnerView;
  private View applyButtonView;
  private View cancelButtonView;

  @UiThread
  public LandFilterActivity_ViewBinding(LandFilterActivity target) {
    // When only the activity is given, views are looked up under the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LandFilterActivity_ViewBinding(final LandFilterActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the given description if the id is missing from the layout.
    target.mContentView = Utils.findRequiredView(source, R.id.land_filter_layout, "field 'mContentView'");
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.district, "field 'districtSpinner' and method 'onSelectDistrict'");
    target.districtSpinner = Utils.castView(view, R.id.district, "field 'districtSpinner'", Spinner.class);
    districtSpinnerView = view;
    ((AdapterView<?>) view).setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
      @Override
      public void onItemSelected(AdapterView<?> p0, View p1, int p2, long p3) {
        target.onSelectDistrict(p2);
      }

      @Override
      public void onNothingSelected(AdapterView<?> p0) {
      }
    });
    view = Utils.findRequiredView(source, R.id.taluka, "field 'talukaSpinner' and method 'onSelectTaluka'");
    target.talukaSpinner = Utils.castView(view, R.id.taluka, "field 'talukaSpinner'", Spinner.class);
    talukaSpinnerView = view;
    ((AdapterView<?>) view).setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
      @Override
      public void onItemSelected(AdapterView<?> p0, View p1, int p2, long p3) {
        target.onSelectTaluka(p2);
      }

      @Override
      public void onNothingSelected(AdapterView<?> p0) {
      }
    });
    // The village spinner gets only a field; no handler is bound to its selection.
    target.villageSpinner = Utils.findRequiredViewAsType(source, R.id.village, "field 'villageSpinner'", Spinner.class);
    view = Utils.findRequiredView(source, R.id.btn_apply, "method 'onClickApply'");
    applyButtonView = view;
    // DebouncingOnClickListener ignores rapid repeat clicks, so a double tap applies the filter
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickApply();
      }
    });
    view = Utils.findRequiredView(source, R.id.cancel_filter, "method 'cancelFilter'");
    cancelButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cancelFilter();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LandFilterActivity target = this.target;
    // Nulling target first makes a second unbind throw instead of clearing the views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields and listeners drops the references held between the views and the
    // activity.
    target.mContentView = null;
    target.toolbar = null;
    target.districtSpinner = null;
    target.talukaSpinner = null;
    target.villageSpinner = null;

    ((AdapterView<?>) districtSpinnerView).setOnItemSelectedListener(null);
    districtSpinnerView = null;
    ((AdapterView<?>) talukaSpinnerView).setOnItemSelectedListener(null);
    talukaSpinnerView = null;
    applyButtonView.setOnClickListener(null);
    applyButtonView = null;
    cancelButtonView.setOnClickListener(null);
    cancelButtonView = null;
  }
}
