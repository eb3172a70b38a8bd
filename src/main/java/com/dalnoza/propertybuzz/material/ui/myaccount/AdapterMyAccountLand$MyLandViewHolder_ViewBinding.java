/*
 * Connects each view field of a land row holder to its view in the row layout, looked up by
 * resource id, and later drops those references. The constructor fills every field from `source`
 * and fails if a view is missing or of the wrong type, naming the field in the message. `unbind`
 * nulls the same fields and clears its own target, so each instance supports one constructor call
 * followed by at most one `unbind`.
 */
package com.dalnoza.propertybuzz.material.ui.myaccount;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalnoza.propertybuzz.material.R;

public class AdapterMyAccountLand$MyLandViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder being filled; it stays set until `unbind`, and null afterwards marks the bindings
   * as already cleared.
   */
  private AdapterMyAccountLand.MyLandViewHolder target;

  @UiThread
  public AdapterMyAccountLand$MyLandViewHolder_ViewBinding(AdapterMyAccountLand.MyLandViewHolder target,
      View source) {
    this.target = target;

    // `detailLayout` is declared as a plain View, so it is found without a type check; every other
    // field is checked against its declared class.
    target.detailLayout = Utils.findRequiredView(source, R.id.detailLayout, "field 'detailLayout'");
    target.imageLand = Utils.findRequiredViewAsType(source, R.id.img_Land_thumb, "field 'imageLand'", ImageView.class);
    target.tvLandTitle = Utils.findRequiredViewAsType(source, R.id.tv_land_title, "field 'tvLandTitle'", TextView.class);
    target.tvTaluka = Utils.findRequiredViewAsType(source, R.id.tv_taluka_value, "field 'tvTaluka'", TextView.class);
    target.tvDistrict = Utils.findRequiredViewAsType(source, R.id.tv_district_value, "field 'tvDistrict'", TextView.class);
    target.tvPosted = Utils.findRequiredViewAsType(source, R.id.tv_posted_value, "field 'tvPosted'", TextView.class);
    target.tvEdited = Utils.findRequiredViewAsType(source, R.id.tv_edited_value, "field 'tvEdited'", TextView.class);
    target.tvLandId = Utils.findRequiredViewAsType(source, R.id.tv_land_id, "field 'tvLandId'", TextView.class);
    target.tvLandPackage = Utils.findRequiredViewAsType(source, R.id.tv_land_package, "field 'tvLandPackage'", TextView.class);
    target.tvViews = Utils.findRequiredViewAsType(source, R.id.tv_view_value, "field 'tvViews'", TextView.class);
    target.tvResponses = Utils.findRequiredViewAsType(source, R.id.tv_responses_value, "field 'tvResponses'", TextView.class);
    target.tvTagNewResponse = Utils.findRequiredViewAsType(source, R.id.tv_tag_new_response, "field 'tvTagNewResponse'", TextView.class);
    target.layoutShare = Utils.findRequiredViewAsType(source, R.id.layoutShare, "field 'layoutShare'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AdapterMyAccountLand.MyLandViewHolder target = this.target;
    // A second `unbind` throws here instead of silently nulling fields of a holder that may
    // already be reused.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the holder's references to the row views; the list matches the
    // fields assigned in the constructor.
    target.detailLayout = null;
    target.imageLand = null;
    target.tvLandTitle = null;
    target.tvTaluka = null;
    target.tvDistrict = null;
    target.tvPosted = null;
    target.tvEdited = null;
    target.tvLandId = null;
    target.tvLandPackage = null;
    target.tvViews = null;
    target.tvResponses = null;
    target.tvTagNewResponse = null;
    target.layoutShare = null;
  }
}
