/*
 * Connects CircularFragment to its inflated layout. Each required view is looked up by id and cast
 * into the fragment's fields, and the three radio buttons and the cancel button get click
 * listeners that call the fragment's handlers. The clickable views are kept so unbind can detach
 * their listeners and clear every bound field.
 */
package com.dalnoza.propertybuzz.material.ui.circular;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalnoza.propertybuzz.material.R;

public class CircularFragment_ViewBinding implements Unbinder {
  private CircularFragment target;

  private View radioRevenueView;
  private View radioUrbanPlanningView;
  private View radioOtherView;
  private View cancelDownloadView;

  @UiThread
  public CircularFragment_ViewBinding(final CircularFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with the given description if the id is absent, so a layout missing
    // any of these views fails at bind time.
    view = Utils.findRequiredView(source, R.id.radio_revenue, "field 'radioRevenue' and method 'onClickRevenue'");
    target.radioRevenue = Utils.castView(view, R.id.radio_revenue, "field 'radioRevenue'", RadioButton.class);
    radioRevenueView = view;
    // The debouncing listener ignores a click that comes right after another, so quick repeated
    // taps do not call the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickRevenue();
      }
    });
    view = Utils.findRequiredView(source, R.id.radio_urban_planning, "field 'radioUrbanPlanning' and method 'onClickUrbanPlanning'");
    target.radioUrbanPlanning = Utils.castView(view, R.id.radio_urban_planning, "field 'radioUrbanPlanning'", RadioButton.class);
    radioUrbanPlanningView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickUrbanPlanning();
      }
    });
    view = Utils.findRequiredView(source, R.id.radio_other, "field 'radioOther' and method 'onClickOther'");
    target.radioOther = Utils.castView(view, R.id.radio_other, "field 'radioOther'", RadioButton.class);
    radioOtherView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickOther();
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.circular_recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.downloadProgressLayout = Utils.findRequiredViewAsType(source, R.id.download_progress_layout, "field 'downloadProgressLayout'", LinearLayout.class);
    target.downloadPercentageTextView = Utils.findRequiredViewAsType(source, R.id.downloaded_percentage, "field 'downloadPercentageTextView'", TextView.class);
    target.emptyTextview = Utils.findRequiredViewAsType(source, R.id.empty_textview, "field 'emptyTextview'", TextView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.downloadProgressBar, "field 'progressBar'", ProgressBar.class);
    // progressLayout is only used as a View, so it is not cast.
    target.progressLayout = Utils.findRequiredView(source, R.id.progress_layout, "field 'progressLayout'");
    // The cancel button has no field. Only its listener is bound, and the view is kept so unbind
    // can remove it.
    view = Utils.findRequiredView(source, R.id.cancel_download, "method 'onClickCancelDownload'");
    cancelDownloadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickCancelDownload();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CircularFragment target = this.target;
    // Because target is cleared on the first call, a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.radioRevenue = null;
    target.radioUrbanPlanning = null;
    target.radioOther = null;
    target.recyclerView = null;
    target.downloadProgressLayout = null;
    target.downloadPercentageTextView = null;
    target.emptyTextview = null;
    target.progressBar = null;
    target.progressLayout = null;

    // Removing the listeners stops these views from holding the fragment through the anonymous
    // listener classes.
    radioRevenueView.setOnClickListener(null);
    radioRevenueView = null;
    radioUrbanPlanningView.setOnClickListener(null);
    radioUrbanPlanningView = null;
    radioOtherView.setOnClickListener(null);
    radioOtherView = null;
    cancelDownloadView.setOnClickListener(null);
    cancelDownloadView = null;
  }
}
