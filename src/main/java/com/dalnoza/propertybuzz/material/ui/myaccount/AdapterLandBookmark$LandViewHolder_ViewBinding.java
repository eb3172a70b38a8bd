/*
 * Binds the eight views of one land list row into the fields of
 * AdapterLandBookmark.LandViewHolder, and unbind releases them again. Each lookup fails if the row
 * layout lacks the ID or the view has another type. No listeners are attached here, so unbind only
 * has to null the fields.
 */
package com.dalnoza.propertybuzz.material.ui.myaccount;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalnoza.propertybuzz.material.R;

public class AdapterLandBookmark$LandViewHolder_ViewBinding implements Unbinder {
  private AdapterLandBookmark.LandViewHolder target;

  @UiThread
  public AdapterLandBookmark$LandViewHolder_ViewBinding(AdapterLandBookmark.LandViewHolder target,
      View source) {
    this.target = target;

    // Lookups run against the row's own view, so IDs repeated in other rows do not collide.
    target.tvLandTitle = Utils.findRequiredViewAsType(source, R.id.tv_land_title, "field 'tvLandTitle'", TextView.class);
    target.tvTaluka = Utils.findRequiredViewAsType(source, R.id.tv_taluka, "field 'tvTaluka'", TextView.class);
    target.tvDistrict = Utils.findRequiredViewAsType(source, R.id.tv_district, "field 'tvDistrict'", TextView.class);
    target.tvSurveyNo = Utils.findRequiredViewAsType(source, R.id.tv_survey_no, "field 'tvSurveyNo'", TextView.class);
    target.tvTenure = Utils.findRequiredViewAsType(source, R.id.tv_tenure, "field 'tvTenure'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.btnCallAgent = Utils.findRequiredViewAsType(source, R.id.button_call_agent, "field 'btnCallAgent'", ImageButton.class);
    target.imageFav = Utils.findRequiredViewAsType(source, R.id.img_fav, "field 'imageFav'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AdapterLandBookmark.LandViewHolder target = this.target;
    // A second unbind throws, because the target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvLandTitle = null;
    target.tvTaluka = null;
    target.tvDistrict = null;
    target.tvSurveyNo = null;
    target.tvTenure = null;
    target.tvPrice = null;
    target.btnCallAgent = null;
    target.imageFav = null;
  }
}
