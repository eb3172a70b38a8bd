/*
 * Fills a project-grid row holder's image and title fields from its row view, and clears them
 * again when unbound.
 */
package com.dalnoza.propertybuzz.material.ui.dashboard;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalnoza.propertybuzz.material.R;

public class MyRecyclerAdapterProjectsHome$ViewHolder_ViewBinding implements Unbinder {
  private MyRecyclerAdapterProjectsHome.ViewHolder target;

  /**
   * findRequiredViewAsType throws if either id is absent from the row layout or holds a view of
   * another type, so a layout mismatch shows up as soon as a row is bound.
   */
  @UiThread
  public MyRecyclerAdapterProjectsHome$ViewHolder_ViewBinding(
      MyRecyclerAdapterProjectsHome.ViewHolder target, View source) {
    this.target = target;

    target.mProjectImage = Utils.findRequiredViewAsType(source, R.id.project_image, "field 'mProjectImage'", ImageView.class);
    target.mProjectTitle = Utils.findRequiredViewAsType(source, R.id.project_title, "field 'mProjectTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyRecyclerAdapterProjectsHome.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes a second unbind fail with the exception above rather
    // than run twice.
    this.target = null;

    target.mProjectImage = null;
    target.mProjectTitle = null;
  }
}
