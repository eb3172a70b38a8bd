/*
 * Wires the nine views of a project grid card onto the fields of
 * MyRecyclerAdapterProjectsGrid.ViewHolder and clears them again. The constructor looks up each
 * view by id inside the card's root view and casts it to the field's type. Butter Knife's
 * findRequiredViewAsType throws when an id is missing, and the quoted field name goes into that
 * error. unbind may run only once per binding.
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

public class MyRecyclerAdapterProjectsGrid$ViewHolder_ViewBinding implements Unbinder {
  private MyRecyclerAdapterProjectsGrid.ViewHolder target;

  @UiThread
  public MyRecyclerAdapterProjectsGrid$ViewHolder_ViewBinding(MyRecyclerAdapterProjectsGrid.ViewHolder target,
      View source) {
    this.target = target;

    target.mProjectImage = Utils.findRequiredViewAsType(source, R.id.project_image, "field 'mProjectImage'", ImageView.class);
    target.mProjectTitle = Utils.findRequiredViewAsType(source, R.id.project_title, "field 'mProjectTitle'", TextView.class);
    target.mProjectAddress = Utils.findRequiredViewAsType(source, R.id.project_address, "field 'mProjectAddress'", TextView.class);
    target.mProjectUnitTitle = Utils.findRequiredViewAsType(source, R.id.project_unit_title, "field 'mProjectUnitTitle'", TextView.class);
    target.mCompanyName = Utils.findRequiredViewAsType(source, R.id.project_company_name, "field 'mCompanyName'", TextView.class);
    target.mOffer = Utils.findRequiredViewAsType(source, R.id.iv_offer, "field 'mOffer'", ImageView.class);
    target.mProjectPrice = Utils.findRequiredViewAsType(source, R.id.project_price, "field 'mProjectPrice'", TextView.class);
    target.mProjectPossession = Utils.findRequiredViewAsType(source, R.id.project_availability, "field 'mProjectPossession'", TextView.class);
    target.reraTextView = Utils.findRequiredViewAsType(source, R.id.reraTextView, "field 'reraTextView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyRecyclerAdapterProjectsGrid.ViewHolder target = this.target;
    // A second unbind fails here instead of silently nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is dropped before its fields are cleared, so this binding no longer keeps the
    // holder reachable.
    this.target = null;

    // After this, any use of these fields in the holder hits null until it is bound again.
    target.mProjectImage = null;
    target.mProjectTitle = null;
    target.mProjectAddress = null;
    target.mProjectUnitTitle = null;
    target.mCompanyName = null;
    target.mOffer = null;
    target.mProjectPrice = null;
    target.mProjectPossession = null;
    target.reraTextView = null;
  }
}
