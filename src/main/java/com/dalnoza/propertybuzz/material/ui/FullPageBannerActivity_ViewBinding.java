/*
 * Binds FullPageBannerActivity's views by id and undoes that binding in unbind. The constructor
 * fills linearLayout and gives iv_cancel a click listener that calls onClickCancel. unbind clears
 * both, so it may run only once and only after construction.
 */
package com.dalnoza.propertybuzz.material.ui;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalnoza.propertybuzz.material.R;

public class FullPageBannerActivity_ViewBinding implements Unbinder {
  private FullPageBannerActivity target;

  /**
   * Kept only so that unbind can remove the listener it was given.
   */
  private View viewCancel;

  @UiThread
  public FullPageBannerActivity_ViewBinding(FullPageBannerActivity target) {
    // With no source view given, the search runs over the activity's decor view, so the content
    // view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FullPageBannerActivity_ViewBinding(final FullPageBannerActivity target, View source) {
    this.target = target;

    View view;
    target.linearLayout = Utils.findRequiredViewAsType(source, R.id.ll_parent_banner, "field 'linearLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_cancel, "method 'onClickCancel'");
    viewCancel = view;
    // DebouncingOnClickListener suppresses rapid repeat taps, so a double tap calls onClickCancel
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickCancel();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FullPageBannerActivity target = this.target;
    // A second call throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.linearLayout = null;

    viewCancel.setOnClickListener(null);
    viewCancel = null;
  }
}
