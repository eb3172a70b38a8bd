/*
 * Binds MatchingPropertiesActivity's swipe layout, recycler view and empty-message text to views
 * found by id, and clears those fields again on unbind. The one-argument constructor searches the
 * activity's window decor view; the two-argument one searches the given root.
 */
package com.dalnoza.propertybuzz.material.ui.myalerts;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalnoza.propertybuzz.material.R;

public class MatchingPropertiesActivity_ViewBinding implements Unbinder {
  private MatchingPropertiesActivity target;

  @UiThread
  public MatchingPropertiesActivity_ViewBinding(MatchingPropertiesActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MatchingPropertiesActivity_ViewBinding(MatchingPropertiesActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with an exception naming the field if the id is missing or the
    // view has another type.
    target.swipeRefreshLayout =
        Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'",
            SwipeRefreshLayout.class);
    target.recyclerView =
        Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerView'", RecyclerView.class);
    target.tvNoContentMsg =
        Utils.findRequiredViewAsType(source, R.id.no_content_msg, "field 'tvNoContentMsg'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MatchingPropertiesActivity target = this.target;
    // unbind works once; a second call throws because target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swipeRefreshLayout = null;
    target.recyclerView = null;
    target.tvNoContentMsg = null;
  }
}
