/*
 * Finds the unit name, Gujarati name and value text views in a row's view by id and stores them in
 * the view holder; unbind nulls those fields again and may run only once.
 */
package com.dalnoza.propertybuzz.material.ui.unitconverter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalnoza.propertybuzz.material.R;

public class MyRecyclerAdapterUnit$ViewHolder_ViewBinding implements Unbinder {
  private MyRecyclerAdapterUnit.ViewHolder target;

  @UiThread
  public MyRecyclerAdapterUnit$ViewHolder_ViewBinding(MyRecyclerAdapterUnit.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the row or the view is not a TextView.
    target.mUnit = Utils.findRequiredViewAsType(source, R.id.unit, "field 'mUnit'", TextView.class);
    target.mUnitGuj = Utils.findRequiredViewAsType(source, R.id.unitGuj, "field 'mUnitGuj'", TextView.class);
    target.mValue = Utils.findRequiredViewAsType(source, R.id.unit_value, "field 'mValue'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyRecyclerAdapterUnit.ViewHolder target = this.target;
    // A second unbind finds the target already cleared and fails rather than doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mUnit = null;
    target.mUnitGuj = null;
    target.mValue = null;
  }
}
