/*
 * Finds ten row views by id inside one inflated property row and stores them, with their expected
 * types, in the holder's fields, and unbind sets all ten back to null. Construction happens on the
 * UI thread for each new holder. unbind may run only once, since the cleared target marks the
 * binding as spent. No click listeners are attached here, so only the holder reference needs
 * keeping.
 */
package com.dalnoza.propertybuzz.material.ui.property;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalnoza.propertybuzz.material.R;

public class MyRecyclerAdapterProperty$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; its null value is how a repeated unbind is detected.
   */
  private MyRecyclerAdapterProperty.ViewHolder target;

  @UiThread
  public MyRecyclerAdapterProperty$ViewHolder_ViewBinding(MyRecyclerAdapterProperty.ViewHolder target,
      View source) {
    this.target = target;

    // A missing id or a view of a different class makes the lookup throw, with the quoted field
    // name in the message.
    target.flImage = Utils.findRequiredViewAsType(source, R.id.fl_image, "field 'flImage'", FrameLayout.class);
    target.mPropertyType = Utils.findRequiredViewAsType(source, R.id.property_type, "field 'mPropertyType'", TextView.class);
    target.mPropertyValue = Utils.findRequiredViewAsType(source, R.id.property_value, "field 'mPropertyValue'", TextView.class);
    target.mPropertyArea = Utils.findRequiredViewAsType(source, R.id.property_area, "field 'mPropertyArea'", TextView.class);
    target.mPropertyLocation = Utils.findRequiredViewAsType(source, R.id.property_location, "field 'mPropertyLocation'", TextView.class);
    target.btnCallAgent = Utils.findRequiredViewAsType(source, R.id.button_call_agent, "field 'btnCallAgent'", ImageButton.class);
    target.tvVerified = Utils.findRequiredViewAsType(source, R.id.tv_verified_value, "field 'tvVerified'", TextView.class);
    target.imageViewProperty = Utils.findRequiredViewAsType(source, R.id.img_property, "field 'imageViewProperty'", ImageView.class);
    target.imageView360 = Utils.findRequiredViewAsType(source, R.id.img_360, "field 'imageView360'", ImageView.class);
    target.imageFav = Utils.findRequiredViewAsType(source, R.id.img_fav, "field 'imageFav'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyRecyclerAdapterProperty.ViewHolder target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    // Nulling the fields drops the holder's references to the row's views.
    target.flImage = null;
    target.mPropertyType = null;
    target.mPropertyValue = null;
    target.mPropertyArea = null;
    target.mPropertyLocation = null;
    target.btnCallAgent = null;
    target.tvVerified = null;
    target.imageViewProperty = null;
    target.imageView360 = null;
    target.imageFav = null;
  }
}
