/*
 * Binds DisplayImageActivity's viewPager to the disp_images_viewpager view and clears it again in
 * unbind; a second unbind throws because target is already null.
 */
package com.dalnoza.propertybuzz.material.ui;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalnoza.propertybuzz.material.R;

public class DisplayImageActivity_ViewBinding implements Unbinder {
  private DisplayImageActivity target;

  @UiThread
  public DisplayImageActivity_ViewBinding(DisplayImageActivity target) {
    // For an activity the lookup root is the window's decor view, which holds the whole content
    // hierarchy.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DisplayImageActivity_ViewBinding(DisplayImageActivity target, View source) {
    this.target = target;

    // Binding fails at once if that id is missing or is not a ViewPager.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.disp_images_viewpager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DisplayImageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
  }
}
