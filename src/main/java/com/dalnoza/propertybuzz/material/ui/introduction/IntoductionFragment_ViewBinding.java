/*
 * Links the intro fragment's image field to its view by id, and clears it on unbind.
 */
package com.dalnoza.propertybuzz.material.ui.introduction;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalnoza.propertybuzz.material.R;

public class IntoductionFragment_ViewBinding implements Unbinder {
  private IntoductionFragment target;

  /**
   * The source view must contain intro_image as an ImageView, or the lookup throws.
   */
  @UiThread
  public IntoductionFragment_ViewBinding(IntoductionFragment target, View source) {
    this.target = target;

    target.imageView = Utils.findRequiredViewAsType(source, R.id.intro_image, "field 'imageView'", ImageView.class);
  }

  /**
   * A second unbind finds target already null and throws, so the field is cleared only once.
   */
  @Override
  @CallSuper
  public void unbind() {
    IntoductionFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageView = null;
  }
}
