/*
 * Attaches the image fragment's image, caption and counter views to its fields and routes taps on
 * the image to dispImage. unbind clears those fields and the tap listener, and it throws if called
 * a second time.
 */
package com.dalnoza.propertybuzz.material.ui.projects;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalnoza.propertybuzz.material.R;

public class ProjectImageFragment_ViewBinding implements Unbinder {
  private ProjectImageFragment target;

  /**
   * Kept only so unbind can remove the listener set on the image view.
   */
  private View view7f0902c8;

  @UiThread
  public ProjectImageFragment_ViewBinding(final ProjectImageFragment target, View source) {
    this.target = target;

    View view;
    // This lookup is required, so a layout without project_image throws with a message naming
    // imageView and dispImage.
    view = Utils.findRequiredView(source, R.id.project_image, "field 'imageView' and method 'dispImage'");
    target.imageView = Utils.castView(view, R.id.project_image, "field 'imageView'", ImageView.class);
    view7f0902c8 = view;
    // Debounced so that rapid repeated taps do not each call dispImage.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.dispImage();
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.project_image_text, "field 'tvTitle'", TextView.class);
    target.tvIndex = Utils.findRequiredViewAsType(source, R.id.project_image_index, "field 'tvIndex'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProjectImageFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageView = null;
    target.tvTitle = null;
    target.tvIndex = null;

    view7f0902c8.setOnClickListener(null);
    view7f0902c8 = null;
  }
}
