/*
 * Connects PropertyBuzzFragment's two view fields to views found by ID in the inflated layout, and
 * clears them again on unbind.
 */
package com.dalnoza.propertybuzz.material.ui.propertybuzz;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalnoza.propertybuzz.material.R;

public class PropertyBuzzFragment_ViewBinding implements Unbinder {
  private PropertyBuzzFragment target;

  @UiThread
  public PropertyBuzzFragment_ViewBinding(PropertyBuzzFragment target, View source) {
    this.target = target;

    // Throws if the view is missing; the field text names the field in that error.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.propertybuzz_recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.progressLayout = Utils.findRequiredView(source, R.id.progress_layout, "field 'progressLayout'");
  }

  @Override
  @CallSuper
  public void unbind() {
    PropertyBuzzFragment target = this.target;
    // A second unbind throws, since target is cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.progressLayout = null;
  }
}
