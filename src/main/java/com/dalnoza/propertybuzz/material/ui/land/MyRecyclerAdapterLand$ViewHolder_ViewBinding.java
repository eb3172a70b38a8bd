/*
 * Connects a MyRecyclerAdapterLand.ViewHolder to the views of one inflated land row, and later
 * releases them. The constructor looks up each view id under the row's root view and stores the
 * result in the matching holder field. unbind clears those fields and the held target, and it can
 * succeed only once per binding.
 */
package com.dalnoza.propertybuzz.material.ui.land;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalnoza.propertybuzz.material.R;

public class MyRecyclerAdapterLand$ViewHolder_ViewBinding implements Unbinder {
  private MyRecyclerAdapterLand.ViewHolder target;

  @UiThread
  public MyRecyclerAdapterLand$ViewHolder_ViewBinding(MyRecyclerAdapterLand.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup is required. ButterKnife's Utils throws an exception naming the quoted field
    // when the id is missing from source or the view is not of the given class, so the layout ids
    // and the holder's field types must stay in step.
    target.tvLandTitle = Utils.findRequiredViewAsType(source, R.id.tv_land_title, "field 'tvLandTitle'", TextView.class);
    target.tvTaluka = Utils.findRequiredViewAsType(source, R.id.tv_taluka, "field 'tvTaluka'", TextView.class);
    target.tvDistrict = Utils.findRequiredViewAsType(source, R.id.tv_district, "field 'tvDistrict'", TextView.class);
    target.tvSurveyNo = Utils.findRequiredViewAsType(source, R.id.tv_survey_no, "field 'tvSurveyNo'", TextView.class);
    target.tvTenure = Utils.findRequiredViewAsType(source, R.id.tv_tenure, "field 'tvTenure'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.btnCallAgent = Utils.findRequiredViewAsType(source, R.id.button_call_agent, "field 'btnCallAgent'", ImageButton.class);
    target.imageFav = Utils.findRequiredViewAsType(source, R.id.img_fav, "field 'imageFav'", ImageView.class);
    target.tvNew = Utils.findRequiredViewAsType(source, R.id.tv_new_land, "field 'tvNew'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyRecyclerAdapterLand.ViewHolder target = this.target;
    // A null target means unbind already ran, so a second call is rejected rather than passing
    // silently.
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
    target.tvNew = null;
  }
}
