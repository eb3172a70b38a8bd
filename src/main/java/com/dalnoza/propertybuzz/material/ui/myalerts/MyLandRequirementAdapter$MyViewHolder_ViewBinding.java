/*
 * Connects each view field of a MyLandRequirementAdapter.MyViewHolder to its view in a row layout
 * by resource id, and releases those references again. The constructor fills every field from the
 * given source view, and unbind nulls the same fields. The two methods must run in that order, and
 * unbind may run only once per instance.
 */
package com.dalnoza.propertybuzz.material.ui.myalerts;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalnoza.propertybuzz.material.R;

public class MyLandRequirementAdapter$MyViewHolder_ViewBinding implements Unbinder {
  /**
   * Holds the holder until unbind; a null value here marks the bindings as already cleared.
   */
  private MyLandRequirementAdapter.MyViewHolder target;

  @UiThread
  public MyLandRequirementAdapter$MyViewHolder_ViewBinding(MyLandRequirementAdapter.MyViewHolder target, View source) {
    this.target = target;

    // Each lookup searches under source for the id and throws if no such view exists or it is not
    // of the named class; the quoted text names the field in that error.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvPostedOn = Utils.findRequiredViewAsType(source, R.id.tv_postedon, "field 'tvPostedOn'", TextView.class);
    target.tvPriceRange = Utils.findRequiredViewAsType(source, R.id.tv_price_range, "field 'tvPriceRange'", TextView.class);
    target.tvCity = Utils.findRequiredViewAsType(source, R.id.tv_city, "field 'tvCity'", TextView.class);
    target.tvTotalMatchingLandsLabel = Utils.findRequiredViewAsType(source, R.id.tv_alerts_key, "field 'tvTotalMatchingLandsLabel'", TextView.class);
    target.tvTotalMatchingLandsValue = Utils.findRequiredViewAsType(source, R.id.tv_alerts_value, "field 'tvTotalMatchingLandsValue'", TextView.class);
    target.tvNewAlerts = Utils.findRequiredViewAsType(source, R.id.tv_tag_new_alert, "field 'tvNewAlerts'", TextView.class);
    target.llTotalMatchingLandCount = Utils.findRequiredViewAsType(source, R.id.ll_matching_properties_count, "field 'llTotalMatchingLandCount'", LinearLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.btnShare = Utils.findRequiredViewAsType(source, R.id.btnShare, "field 'btnShare'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyLandRequirementAdapter.MyViewHolder target = this.target;
    // A second unbind throws, because the first call already set target to null on the next line.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping each view reference stops the holder from keeping the row's views reachable after
    // unbinding.
    target.tvTitle = null;
    target.tvPostedOn = null;
    target.tvPriceRange = null;
    target.tvCity = null;
    target.tvTotalMatchingLandsLabel = null;
    target.tvTotalMatchingLandsValue = null;
    target.tvNewAlerts = null;
    target.llTotalMatchingLandCount = null;
    target.toolbar = null;
    target.btnShare = null;
  }
}
