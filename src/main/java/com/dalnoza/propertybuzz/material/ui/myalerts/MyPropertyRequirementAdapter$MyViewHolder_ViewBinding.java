/*
 * Fills the ten view fields of a MyPropertyRequirementAdapter.MyViewHolder from the views under a
 * row's root view, and clears them again. The constructor does every lookup at once. unbind then
 * nulls the same fields and may run only once per binding: a second call finds target already null
 * and throws.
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

public class MyPropertyRequirementAdapter$MyViewHolder_ViewBinding implements Unbinder {
  /**
   * Kept only so unbind knows which holder to clear; it is null once unbound.
   */
  private MyPropertyRequirementAdapter.MyViewHolder target;

  @UiThread
  public MyPropertyRequirementAdapter$MyViewHolder_ViewBinding(MyPropertyRequirementAdapter.MyViewHolder target, View source) {
    this.target = target;

    // Each lookup needs a view of this id and class under source; the quoted field name labels the
    // error when the view is missing or of another type.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvPostedOn = Utils.findRequiredViewAsType(source, R.id.tv_postedon, "field 'tvPostedOn'", TextView.class);
    target.tvPriceRange = Utils.findRequiredViewAsType(source, R.id.tv_price_range, "field 'tvPriceRange'", TextView.class);
    target.tvCity = Utils.findRequiredViewAsType(source, R.id.tv_city, "field 'tvCity'", TextView.class);
    target.tvTotalMatchingLabel = Utils.findRequiredViewAsType(source, R.id.tv_alerts_key, "field 'tvTotalMatchingLabel'", TextView.class);
    target.tvTotalMatchingValue = Utils.findRequiredViewAsType(source, R.id.tv_alerts_value, "field 'tvTotalMatchingValue'", TextView.class);
    target.tvNewAlerts = Utils.findRequiredViewAsType(source, R.id.tv_tag_new_alert, "field 'tvNewAlerts'", TextView.class);
    target.llTotalMatchingCount = Utils.findRequiredViewAsType(source, R.id.ll_matching_properties_count, "field 'llTotalMatchingCount'", LinearLayout.class);
    // The cast is to the appcompat Toolbar, so the row layout must use that class at R.id.toolbar.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.btnShare = Utils.findRequiredViewAsType(source, R.id.btnShare, "field 'btnShare'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyPropertyRequirementAdapter.MyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first is what makes any later unbind call throw.
    this.target = null;

    target.tvTitle = null;
    target.tvPostedOn = null;
    target.tvPriceRange = null;
    target.tvCity = null;
    target.tvTotalMatchingLabel = null;
    target.tvTotalMatchingValue = null;
    target.tvNewAlerts = null;
    target.llTotalMatchingCount = null;
    target.toolbar = null;
    target.btnShare = null;
  }
}
