/*
 * Looks up the row's ll_banner LinearLayout once, when the binding is built, and stores it in the
 * holder's llBanner field; unbind() clears that field and the target reference.
 */
package com.dalnoza.propertybuzz.material.ui.adapter;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalnoza.propertybuzz.material.R;

public class BannerViewHolder_ViewBinding implements Unbinder {
  private BannerViewHolder target;

  /**
   * The row layout must contain ll_banner as a LinearLayout, or this throws naming the field.
   */
  @UiThread
  public BannerViewHolder_ViewBinding(BannerViewHolder target, View source) {
    this.target = target;

    target.llBanner = Utils.findRequiredViewAsType(source, R.id.ll_banner, "field 'llBanner'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BannerViewHolder target = this.target;
    // A second unbind() finds the target already cleared and throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llBanner = null;
  }
}
