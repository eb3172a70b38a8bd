/*
 * Connects a project row's view holder to its layout. The constructor finds ten views under the
 * given root by id and stores each one straight into the matching holder field. unbind() later
 * sets those fields back to null. The holder's field names and types must match the lookups here.
 * Construction is marked for the UI thread, and unbind() may run only once for each binding.
 */
package com.dalnoza.propertybuzz.material.ui.myalerts;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalnoza.propertybuzz.material.R;

public class MyRecyclerAdapterProperty$ProjectViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder being filled. unbind() sets it to null, which is how a second unbind() call is
   * detected.
   */
  private MyRecyclerAdapterProperty.ProjectViewHolder target;

  @UiThread
  public MyRecyclerAdapterProperty$ProjectViewHolder_ViewBinding(MyRecyclerAdapterProperty.ProjectViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if no view with that id exists under source or the view is not of the
    // stated class. The quoted text names the field in that error.
    target.mProjectImage = Utils.findRequiredViewAsType(source, R.id.project_image, "field 'mProjectImage'", ImageView.class);
    target.mProjectTitle = Utils.findRequiredViewAsType(source, R.id.project_title, "field 'mProjectTitle'", TextView.class);
    target.mProjectAddress = Utils.findRequiredViewAsType(source, R.id.project_address, "field 'mProjectAddress'", TextView.class);
    target.tvPostedOn = Utils.findRequiredViewAsType(source, R.id.tv_posted_on, "field 'tvPostedOn'", TextView.class);
    target.mProjectUnitTitle = Utils.findRequiredViewAsType(source, R.id.project_unit_title, "field 'mProjectUnitTitle'", TextView.class);
    target.mCompanyName = Utils.findRequiredViewAsType(source, R.id.project_company_name, "field 'mCompanyName'", TextView.class);
    target.mOffer = Utils.findRequiredViewAsType(source, R.id.iv_offer, "field 'mOffer'", ImageView.class);
    target.mProjectPrice = Utils.findRequiredViewAsType(source, R.id.project_price, "field 'mProjectPrice'", TextView.class);
    target.mProjectPossession = Utils.findRequiredViewAsType(source, R.id.project_availability, "field 'mProjectPossession'", TextView.class);
    target.tvNew = Utils.findRequiredViewAsType(source, R.id.tv_new_project, "field 'tvNew'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyRecyclerAdapterProperty.ProjectViewHolder target = this.target;
    // Calling unbind() a second time fails here instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that this binding keeps no reference to the holder afterwards.
    this.target = null;

    target.mProjectImage = null;
    target.mProjectTitle = null;
    target.mProjectAddress = null;
    target.tvPostedOn = null;
    target.mProjectUnitTitle = null;
    target.mCompanyName = null;
    target.mOffer = null;
    target.mProjectPrice = null;
    target.mProjectPossession = null;
    target.tvNew = null;
  }
}
