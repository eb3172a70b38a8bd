/*
 * Wires the image and title views of one sphere list item into its ViewHolder and clears them on
 * unbind. A lookup fails if the id is missing or the view has the wrong type. unbind throws if
 * called a second time, because it nulls target before clearing the two fields.
 */
package com.dalnoza.propertybuzz.material.ui.property;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalnoza.propertybuzz.material.R;

public class MyRecyclerAdapterSphere$ViewHolder_ViewBinding implements Unbinder {
  private MyRecyclerAdapterSphere.ViewHolder target;

  @UiThread
  public MyRecyclerAdapterSphere$ViewHolder_ViewBinding(MyRecyclerAdapterSphere.ViewHolder target,
      View source) {
    this.target = target;

    target.mImage = Utils.findRequiredViewAsType(source, R.id.sphere_image, "field 'mImage'", ImageView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.sphere_title, "field 'mTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyRecyclerAdapterSphere.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImage = null;
    target.mTitle = null;
  }
}
