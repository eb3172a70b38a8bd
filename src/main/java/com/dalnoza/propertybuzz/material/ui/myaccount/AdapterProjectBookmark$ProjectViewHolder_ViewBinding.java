/*
 * Connects the eight view fields of an AdapterProjectBookmark.ProjectViewHolder to widgets in an
 * inflated grid item, and clears them on unbind. The constructor writes each typed view into the
 * holder. unbind nulls those same fields and throws if it is called again.
 */
package com.dalnoza.propertybuzz.material.ui.myaccount;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalnoza.propertybuzz.material.R;

public class AdapterProjectBookmark$ProjectViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder being bound. Setting it to null on unbind marks the binding as used up.
   */
  private AdapterProjectBookmark.ProjectViewHolder target;

  @UiThread
  public AdapterProjectBookmark$ProjectViewHolder_ViewBinding(
      AdapterProjectBookmark.ProjectViewHolder target, View source) {
    this.target = target;

    // Each lookup throws an IllegalStateException naming the field if the id is missing or the
    // widget has the wrong type.
    target.mProjectImage = Utils.findRequiredViewAsType(source, R.id.project_image, "field 'mProjectImage'", ImageView.class);
    target.mProjectTitle = Utils.findRequiredViewAsType(source, R.id.project_title, "field 'mProjectTitle'", TextView.class);
    target.mProjectAddress = Utils.findRequiredViewAsType(source, R.id.project_address, "field 'mProjectAddress'", TextView.class);
    target.mProjectUnitTitle = Utils.findRequiredViewAsType(source, R.id.project_unit_title, "field 'mProjectUnitTitle'", TextView.class);
    target.mCompanyName = Utils.findRequiredViewAsType(source, R.id.project_company_name, "field 'mCompanyName'", TextView.class);
    target.mOffer = Utils.findRequiredViewAsType(source, R.id.iv_offer, "field 'mOffer'", ImageView.class);
    target.mProjectPrice = Utils.findRequiredViewAsType(source, R.id.project_price, "field 'mProjectPrice'", TextView.class);
    target.mProjectPossession = Utils.findRequiredViewAsType(source, R.id.project_availability, "field 'mProjectPossession'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AdapterProjectBookmark.ProjectViewHolder target = this.target;
    // A second unbind on the same instance fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Releases the view references so the item's views can be freed apart from the holder.
    target.mProjectImage = null;
    target.mProjectTitle = null;
    target.mProjectAddress = null;
    target.mProjectUnitTitle = null;
    target.mCompanyName = null;
    target.mOffer = null;
    target.mProjectPrice = null;
    target.mProjectPossession = null;
  }
}
