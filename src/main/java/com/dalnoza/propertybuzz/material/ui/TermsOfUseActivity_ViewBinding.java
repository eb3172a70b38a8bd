/*
 * Looks up the WebView and the progress FrameLayout that TermsOfUseActivity needs and assigns them
 * to its fields. No click handlers are bound, so unbind only clears these two fields and the
 * target reference. A second unbind throws.
 */
package com.dalnoza.propertybuzz.material.ui;

import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalnoza.propertybuzz.material.R;

public class TermsOfUseActivity_ViewBinding implements Unbinder {
  private TermsOfUseActivity target;

  @UiThread
  public TermsOfUseActivity_ViewBinding(TermsOfUseActivity target) {
    // Searches from the decor view, so it works only after the activity's content view is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TermsOfUseActivity_ViewBinding(TermsOfUseActivity target, View source) {
    this.target = target;

    // Each lookup fails if the view is missing from the layout.
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
    target.progressLayout = Utils.findRequiredViewAsType(source, R.id.progress_layout, "field 'progressLayout'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TermsOfUseActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
    target.progressLayout = null;
  }
}
