/*
 * The constructor runs on the UI thread with the inflated view, sets the fragment's annotated view
 * fields and sends fab_filter clicks to onClickFilter; unbind() may be called only once per
 * binding.
 */
package com.dalnoza.propertybuzz.material.ui.land;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalnoza.propertybuzz.material.R;
import com.dalnoza.propertybuzz.material.view.BadgeView;

/**
 * Binds LandFragment's views and its filter click to fragment_land, and reverses both in unbind().
 */
public class LandFragment_ViewBinding implements Unbinder {
  private LandFragment target;
  /**
   * Kept so unbind() can remove the listener from the same button.
   */
  private View filterClick;

  @UiThread
  public LandFragment_ViewBinding(LandFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view has another type, naming the field in the
    // message.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.land_list, "field 'recyclerView'", RecyclerView.class);
    target.noLandFoundTextView = Utils.findRequiredViewAsType(source, R.id.no_content_msg, "field 'noLandFoundTextView'", TextView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.badgeViewFilter = Utils.findRequiredViewAsType(source, R.id.badge_filter, "field 'badgeViewFilter'", BadgeView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.fab_filter, "method 'onClickFilter'");
    filterClick = view;
    // The debouncing listener drops extra clicks that arrive in quick succession, so one burst of
    // taps opens the filter screen once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickFilter();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LandFragment target = this.target;
    // Because target is nulled just after this check, a second call fails here instead of clearing
    // the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.noLandFoundTextView = null;
    target.swipeRefreshLayout = null;
    target.badgeViewFilter = null;

    filterClick.setOnClickListener(null);
    filterClick = null;
  }
}
