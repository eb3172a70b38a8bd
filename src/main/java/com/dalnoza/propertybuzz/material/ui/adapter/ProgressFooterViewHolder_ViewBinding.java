/*
 * Connects ProgressFooterViewHolder to its layout: the constructor finds load_new_progress in the
 * source view and stores it in the holder's progressBar field, and unbind releases that reference.
 */
package com.dalnoza.propertybuzz.material.ui.adapter;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalnoza.propertybuzz.material.R;

public class ProgressFooterViewHolder_ViewBinding implements Unbinder {
  private ProgressFooterViewHolder target;

  @UiThread
  public ProgressFooterViewHolder_ViewBinding(ProgressFooterViewHolder target, View source) {
    this.target = target;

    target.progressBar = Utils.findRequiredViewAsType(source, R.id.load_new_progress, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProgressFooterViewHolder target = this.target;
    // unbind may run only once; a second call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.progressBar = null;
  }
}
