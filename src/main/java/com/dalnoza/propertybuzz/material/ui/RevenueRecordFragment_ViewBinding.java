/*
 * Connects RevenueRecordFragment to its inflated layout by looking up the toolbar, spinner,
 * WebView and progress layout by id; a missing or mistyped view fails with the named field in the
 * message. Spinner item selections are forwarded to the fragment's onSelectState with their
 * position. unbind nulls those fields and removes the spinner listener, and a second call throws.
 */
package com.dalnoza.propertybuzz.material.ui;

import android.view.View;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.Spinner;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalnoza.propertybuzz.material.R;

public class RevenueRecordFragment_ViewBinding implements Unbinder {
  private RevenueRecordFragment target;

  /**
   * The spinner is kept so that unbind can remove its listener after the fragment's fields are
   * nulled.
   */
  private View spUrlsView;

  @UiThread
  public RevenueRecordFragment_ViewBinding(final RevenueRecordFragment target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.spUrls, "field 'spUrls' and method 'onSelectState'");
    target.spUrls = Utils.castView(view, R.id.spUrls, "field 'spUrls'", Spinner.class);
    spUrlsView = view;
    ((AdapterView<?>) view).setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
      @Override
      public void onItemSelected(AdapterView<?> parent, View itemView, int position, long id) {
        // Only the position is passed; the row view and id are ignored.
        target.onSelectState(position);
      }

      @Override
      public void onNothingSelected(AdapterView<?> parent) {
      }
    });
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
    target.progressLayout = Utils.findRequiredViewAsType(source, R.id.progress_layout, "field 'progressLayout'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RevenueRecordFragment target = this.target;
    // A second unbind finds target already null and throws rather than clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.spUrls = null;
    target.webView = null;
    target.progressLayout = null;

    ((AdapterView<?>) spUrlsView).setOnItemSelectedListener(null);
    spUrlsView = null;
  }
}
