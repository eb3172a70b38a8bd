/*
 * Wires DisplayImageFragment to its layout: assigns imageView, btnShare and progressLayout from
 * the source view and routes clicks on the share button to shareFile. unbind nulls the three
 * fields, removes the click listener, drops the held button reference and throws if called a
 * second time.
 */
package com.dalnoza.propertybuzz.material.ui;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.dalnoza.propertybuzz.material.R;

public class DisplayImageFragment_ViewBinding implements Unbinder {
  private DisplayImageFragment target;

  /**
   * Holds the share button so unbind can remove its click listener after the fragment's own field
   * has been cleared.
   */
  private View view2131296425;

  @UiThread
  public DisplayImageFragment_ViewBinding(final DisplayImageFragment target, View source) {
    this.target = target;

    View view;
    target.imageView = Utils.findRequiredViewAsType(source, R.id.image, "field 'imageView'", SubsamplingScaleImageView.class);
    // One lookup serves both the field and the click handler; castView then checks that it is a
    // FloatingActionButton.
    view = Utils.findRequiredView(source, R.id.btn_share_image, "field 'btnShare' and method 'shareFile'");
    target.btnShare = Utils.castView(view, R.id.btn_share_image, "field 'btnShare'", FloatingActionButton.class);
    view2131296425 = view;
    // The debouncing listener filters rapid repeat clicks before calling shareFile.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.shareFile();
      }
    });
    target.progressLayout = Utils.findRequiredView(source, R.id.progress_transparent_layout, "field 'progressLayout'");
  }

  @Override
  @CallSuper
  public void unbind() {
    DisplayImageFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageView = null;
    target.btnShare = null;
    target.progressLayout = null;

    view2131296425.setOnClickListener(null);
    view2131296425 = null;
  }
}
