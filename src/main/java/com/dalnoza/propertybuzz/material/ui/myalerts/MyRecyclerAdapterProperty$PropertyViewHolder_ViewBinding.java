/*
 * Connects a property row's view holder to its layout. The constructor finds twelve views under
 * the given root by id, including the image frame, favourite icon and call button, and writes each
 * one directly into the holder field of the same name. unbind() releases them. Field names and
 * view classes must match what the holder declares. The constructor is annotated for the UI
 * thread, and unbind() is allowed only once for each binding.
 */
package com.dalnoza.propertybuzz.material.ui.myalerts;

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

public class MyRecyclerAdapterProperty$PropertyViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder whose fields are filled. It is set to null on unbind() so that a repeated call can
   * be caught.
   */
  private MyRecyclerAdapterProperty.PropertyViewHolder target;

  @UiThread
  public MyRecyclerAdapterProperty$PropertyViewHolder_ViewBinding(MyRecyclerAdapterProperty.PropertyViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is absent under source or the view has a different class. The
    // quoted field name appears in that error message.
    target.flImage = Utils.findRequiredViewAsType(source, R.id.fl_image, "field 'flImage'", FrameLayout.class);
    target.ivProperty = Utils.findRequiredViewAsType(source, R.id.iv_property, "field 'ivProperty'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvArea = Utils.findRequiredViewAsType(source, R.id.tv_area, "field 'tvArea'", TextView.class);
    target.tvPostedOn = Utils.findRequiredViewAsType(source, R.id.tv_posted_on, "field 'tvPostedOn'", TextView.class);
    target.tvLocation = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'tvLocation'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_value, "field 'tvPrice'", TextView.class);
    target.tvVerified = Utils.findRequiredViewAsType(source, R.id.tv_verified_value, "field 'tvVerified'", TextView.class);
    target.iv360 = Utils.findRequiredViewAsType(source, R.id.img_360, "field 'iv360'", ImageView.class);
    target.ivFav = Utils.findRequiredViewAsType(source, R.id.img_fav, "field 'ivFav'", ImageView.class);
    target.btnCall = Utils.findRequiredViewAsType(source, R.id.button_call_agent, "field 'btnCall'", ImageButton.class);
    target.tvNew = Utils.findRequiredViewAsType(source, R.id.tv_new_property, "field 'tvNew'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyRecyclerAdapterProperty.PropertyViewHolder target = this.target;
    // A second unbind() throws rather than clearing fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropped first so the binding no longer holds the holder once the fields are cleared.
    this.target = null;

    target.flImage = null;
    target.ivProperty = null;
    target.tvTitle = null;
    target.tvArea = null;
    target.tvPostedOn = null;
    target.tvLocation = null;
    target.tvPrice = null;
    target.tvVerified = null;
    target.iv360 = null;
    target.ivFav = null;
    target.btnCall = null;
    target.tvNew = null;
  }
}
