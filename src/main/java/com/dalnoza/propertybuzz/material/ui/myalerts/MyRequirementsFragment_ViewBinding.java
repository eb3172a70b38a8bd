/*
 * Finds the fragment's swipe layout, list and message view by id in the given root and assigns
 * them to its fields; unbind sets them back to null.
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

public class MyRequirementsFragment_ViewBinding implements Unbinder {
  private MyRequirementsFragment target;

  @UiThread
  public MyRequirementsFragment_ViewBinding(MyRequirementsFragment target, View source) {
    this.target = target;

    // Each lookup is required: a missing or wrongly typed view throws, naming the quoted field.
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerView'", RecyclerView.class);
    target.tvNoContentMsg = Utils.findRequiredViewAsType(source, R.id.tv_message, "field 'tvNoContentMsg'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyRequirementsFragment target = this.target;
    // Unbinding twice throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swipeRefreshLayout = null;
    target.recyclerView = null;
    target.tvNoContentMsg = null;
  }
}
