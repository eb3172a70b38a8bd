/*
 * Connects a suggestion row holder to its text view when the holder is created, and releases it on
 * unbind.
 */
package com.dalnoza.propertybuzz.material.ui;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalnoza.propertybuzz.material.R;

/**
 * Binding for the suggestion row holder; the row is the city-row layout, so tv_city is required.
 */
public class MyRecyclerAdapterSearch$ViewHolder_ViewBinding implements Unbinder {
  private MyRecyclerAdapterSearch.ViewHolder target;

  @UiThread
  public MyRecyclerAdapterSearch$ViewHolder_ViewBinding(MyRecyclerAdapterSearch.ViewHolder target,
      View source) {
    this.target = target;

    // Throws if the row has no tv_city view or that view is not a TextView.
    target.tvCity = Utils.findRequiredViewAsType(source, R.id.tv_city, "field 'tvCity'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyRecyclerAdapterSearch.ViewHolder target = this.target;
    // A second unbind throws rather than passing silently; the target is dropped so that the
    // holder is no longer referenced from here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCity = null;
  }
}
