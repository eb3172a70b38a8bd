/*
 * Connects the notification fragment's list, refresh layout and empty-message fields to views in
 * its inflated layout, and nulls them on unbind. Each lookup throws an exception naming the field
 * when the id is absent or the view has another type. unbind works once and throws on a second
 * call.
 */
package com.dalnoza.propertybuzz.material.ui.notification;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalnoza.propertybuzz.material.R;

public class NotificationFragment_ViewBinding implements Unbinder {
  private NotificationFragment target;

  @UiThread
  public NotificationFragment_ViewBinding(NotificationFragment target, View source) {
    this.target = target;

    // All three ids must be present in source with these types for the constructor to finish.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerView'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.tvNoContentMsg = Utils.findRequiredViewAsType(source, R.id.tv_message, "field 'tvNoContentMsg'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NotificationFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields so the null check catches a repeated call.
    this.target = null;

    target.recyclerView = null;
    target.swipeRefreshLayout = null;
    target.tvNoContentMsg = null;
  }
}
