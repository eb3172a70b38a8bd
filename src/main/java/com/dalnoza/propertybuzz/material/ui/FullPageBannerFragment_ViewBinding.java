/*
 * Binds FullPageBannerFragment's linearLayout from the inflated fragment view passed in, and
 * unbind clears it again. There is no click wiring, so only this field has to be undone.
 */
package com.dalnoza.propertybuzz.material.ui;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalnoza.propertybuzz.material.R;

public class FullPageBannerFragment_ViewBinding implements Unbinder {
  private FullPageBannerFragment target;

  @UiThread
  public FullPageBannerFragment_ViewBinding(FullPageBannerFragment target, View source) {
    this.target = target;

    target.linearLayout = Utils.findRequiredViewAsType(source, R.id.ll_parent_banner, "field 'linearLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FullPageBannerFragment target = this.target;
    // Calling unbind a second time throws rather than clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.linearLayout = null;
  }
}
