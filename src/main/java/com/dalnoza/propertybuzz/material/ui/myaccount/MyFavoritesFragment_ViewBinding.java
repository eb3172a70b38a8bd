/*
 * Binds the favorites fragment's toolbar, spinner, message text, list and refresh layout from a
 * given root view. It forwards the spinner's selected position to onSelectToolbarSpinner and
 * back-icon clicks to back. unbind nulls every bound field, detaches both listeners, and throws if
 * it is called again.
 */
package com.dalnoza.propertybuzz.material.ui.myaccount;

import android.view.View;
import android.widget.AdapterView;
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

import com.dalnoza.propertybuzz.material.R;

public class MyFavoritesFragment_ViewBinding implements Unbinder {
  private MyFavoritesFragment target;

  /**
   * Kept so unbind can detach each listener from the exact view it was set on.
   */
  private View viewSpinner;
  private View viewIvBack;

  @UiThread
  public MyFavoritesFragment_ViewBinding(final MyFavoritesFragment target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_myacc_bookmark, "field 'toolbar'", Toolbar.class);
    // One lookup serves both the field and the selection listener, which is why its description
    // names both.
    view = Utils.findRequiredView(source, R.id.spinner, "field 'spinner' and method 'onSelectToolbarSpinner'");
    target.spinner = Utils.castView(view, R.id.spinner, "field 'spinner'", Spinner.class);
    viewSpinner = view;
    ((AdapterView<?>) view).setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
      @Override
      public void onItemSelected(AdapterView<?> p0, View p1, int p2, long p3) {
        // Only the selected position is passed on; the row id and row view are dropped.
        target.onSelectToolbarSpinner(p2);
      }

      @Override
      public void onNothingSelected(AdapterView<?> p0) {
      }
    });
    target.tvMessage = Utils.findRequiredViewAsType(source, R.id.tv_message, "field 'tvMessage'", TextView.class);
    target.recyclerViewBookmark = Utils.findRequiredViewAsType(source, R.id.rv_bookmark, "field 'recyclerViewBookmark'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefLayout_bookmark, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'back'");
    viewIvBack = view;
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
    MyFavoritesFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target here makes a repeat unbind fail at the check above.
    this.target = null;

    target.toolbar = null;
    target.spinner = null;
    target.tvMessage = null;
    target.recyclerViewBookmark = null;
    target.swipeRefreshLayout = null;

    ((AdapterView<?>) viewSpinner).setOnItemSelectedListener(null);
    viewSpinner = null;

    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
  }
}
