/*
 * Wires the four views of a similar-project card onto the fields of
 * MyRecyclerAdapterSimilarProjects.ViewHolder and clears them again. Each lookup fails, quoting
 * the field name, when its id is absent from the card.
 */
package com.dalnoza.propertybuzz.material.ui.projects;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalnoza.propertybuzz.material.R;

public class MyRecyclerAdapterSimilarProjects$ViewHolder_ViewBinding implements Unbinder {
  private MyRecyclerAdapterSimilarProjects.ViewHolder target;

  @UiThread
  public MyRecyclerAdapterSimilarProjects$ViewHolder_ViewBinding(MyRecyclerAdapterSimilarProjects.ViewHolder target,
      View source) {
    this.target = target;

    target.mProjectImage = Utils.findRequiredViewAsType(source, R.id.project_image, "field 'mProjectImage'", ImageView.class);
    target.mProjectTitle = Utils.findRequiredViewAsType(source, R.id.project_title, "field 'mProjectTitle'", TextView.class);
    target.mProjectAddress = Utils.findRequiredViewAsType(source, R.id.project_address, "field 'mProjectAddress'", TextView.class);
    target.mProjectUnitTitle = Utils.findRequiredViewAsType(source, R.id.project_unit_title, "field 'mProjectUnitTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyRecyclerAdapterSimilarProjects.ViewHolder target = this.target;
    // Calling unbind twice throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is released before its fields are nulled, after which the holder's views read as
    // null.
    this.target = null;

    target.mProjectImage = null;
    target.mProjectTitle = null;
    target.mProjectAddress = null;
    target.mProjectUnitTitle = null;
  }
}
