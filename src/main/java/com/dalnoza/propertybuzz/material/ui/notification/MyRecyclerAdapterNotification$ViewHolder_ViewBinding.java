/*
 * Fills a notification row holder's title, description and date text fields from its item view,
 * and later clears them. unbind may be called only once; a second call throws.
 */
package com.dalnoza.propertybuzz.material.ui.notification;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalnoza.propertybuzz.material.R;

public class MyRecyclerAdapterNotification$ViewHolder_ViewBinding implements Unbinder {
  private MyRecyclerAdapterNotification.ViewHolder target;

  @UiThread
  public MyRecyclerAdapterNotification$ViewHolder_ViewBinding(MyRecyclerAdapterNotification.ViewHolder target,
      View source) {
    this.target = target;

    // Each id must exist in source as a TextView, or the lookup throws an exception naming the
    // field.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyRecyclerAdapterNotification.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the target first makes any later unbind fail the null check.
    this.target = null;

    target.tvTitle = null;
    target.tvDesc = null;
    target.tvDate = null;
  }
}
