/*
 * Connects each view field of an AdapterMyAccountProperty.MyViewHolder to its widget in an
 * inflated row, and later detaches them. The constructor finds twelve views by resource id and
 * writes them straight into the holder's package-visible fields. unbind clears the same fields and
 * may run only once per instance. ButterKnife.bind in the holder's constructor looks this class up
 * by name, so every field is set before the adapter binds any data.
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

public class AdapterMyAccountProperty$MyViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder being bound. It becomes null after unbind, which is how a second unbind call is
   * detected.
   */
  private AdapterMyAccountProperty.MyViewHolder target;

  @UiThread
  public AdapterMyAccountProperty$MyViewHolder_ViewBinding(AdapterMyAccountProperty.MyViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws an IllegalStateException naming the field if the id is missing from
    // source. The typed lookups also fail if the widget is not of the given class. detailLayout is
    // kept as a plain View.
    target.detailLayout = Utils.findRequiredView(source, R.id.detailLayout, "field 'detailLayout'");
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'tvTitle'", TextView.class);
    target.imageProperty = Utils.findRequiredViewAsType(source, R.id.image, "field 'imageProperty'", ImageView.class);
    target.tvActivePropLocality = Utils.findRequiredViewAsType(source, R.id.locality, "field 'tvActivePropLocality'", TextView.class);
    target.tvEditedValue = Utils.findRequiredViewAsType(source, R.id.tv_edited_value, "field 'tvEditedValue'", TextView.class);
    target.tvPostedValue = Utils.findRequiredViewAsType(source, R.id.tv_posted_value, "field 'tvPostedValue'", TextView.class);
    target.tvActivePropPackage = Utils.findRequiredViewAsType(source, R.id.tv_package, "field 'tvActivePropPackage'", TextView.class);
    target.tvResponses = Utils.findRequiredViewAsType(source, R.id.tv_responses_value, "field 'tvResponses'", TextView.class);
    target.tvViews = Utils.findRequiredViewAsType(source, R.id.tv_view_value, "field 'tvViews'", TextView.class);
    target.tvActivePropId = Utils.findRequiredViewAsType(source, R.id.tv_id, "field 'tvActivePropId'", TextView.class);
    target.tvTagNewResponse = Utils.findRequiredViewAsType(source, R.id.tv_tag_new_response, "field 'tvTagNewResponse'", TextView.class);
    target.layoutShare = Utils.findRequiredViewAsType(source, R.id.layoutShare, "field 'layoutShare'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AdapterMyAccountProperty.MyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so any later unbind fails at the check above.
    this.target = null;

    // Dropping these references lets the row's views be freed while the holder object itself may
    // live on.
    target.detailLayout = null;
    target.tvTitle = null;
    target.imageProperty = null;
    target.tvActivePropLocality = null;
    target.tvEditedValue = null;
    target.tvPostedValue = null;
    target.tvActivePropPackage = null;
    target.tvResponses = null;
    target.tvViews = null;
    target.tvActivePropId = null;
    target.tvTagNewResponse = null;
    target.layoutShare = null;
  }
}
