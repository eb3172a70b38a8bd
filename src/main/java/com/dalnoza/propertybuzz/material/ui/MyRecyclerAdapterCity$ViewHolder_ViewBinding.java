/*
 * Binds the tvCity TextView from a city row view and clears it again in unbind. A second unbind
 * throws IllegalStateException because the first call nulls target.
 */
package com.dalnoza.propertybuzz.material.ui;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalnoza.propertybuzz.material.R;

public class MyRecyclerAdapterCity$ViewHolder_ViewBinding implements Unbinder {
  private MyRecyclerAdapterCity.ViewHolder target;

  @UiThread
  public MyRecyclerAdapterCity$ViewHolder_ViewBinding(MyRecyclerAdapterCity.ViewHolder target,
      View source) {
    this.target = target;

    // Throws if tv_city is missing from the row layout or is not a TextView.
    target.tvCity = Utils.findRequiredViewAsType(source, R.id.tv_city, "field 'tvCity'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyRecyclerAdapterCity.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCity = null;
  }
}
