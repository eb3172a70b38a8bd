/*
 * Connects the ProfileFragment's view fields and click handlers to views found by id in a given
 * source hierarchy, and later releases them. The constructor looks up each view, casts it to the
 * field's type and stores it on the fragment. For three clickable views it also keeps its own
 * reference and attaches a debounced listener that forwards the click to a fragment method.
 * unbind() must be called at most once after construction: it nulls every fragment field, removes
 * the three listeners and drops its references.
 */
package com.dalnoza.propertybuzz.material.ui.myaccount;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalnoza.propertybuzz.material.R;

public class ProfileFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind(), which uses it to detect a second unbind call.
   */
  private ProfileFragment target;

  /**
   * Kept only so unbind() can remove the listener from this view.
   */
  private View view7f090199;

  private View view7f0900c0;

  private View view7f0901b0;

  @UiThread
  public ProfileFragment_ViewBinding(final ProfileFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the source, and the description string
    // names the field and method in that error.
    view = Utils.findRequiredView(source, R.id.img_profile_photo, "field 'ivProfilePic' and method 'onClickProfilePhoto'");
    target.ivProfilePic = Utils.castView(view, R.id.img_profile_photo, "field 'ivProfilePic'", ImageView.class);
    // The view is both a field and a click target, so it is stored here as well as cast into
    // ivProfilePic.
    view7f090199 = view;
    // DebouncingOnClickListener drops rapid repeated clicks, so onClickProfilePhoto runs once per
    // burst of taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickProfilePhoto();
      }
    });
    target.flProfileUpdateProgress = Utils.findRequiredViewAsType(source, R.id.fl_profile_update_progress, "field 'flProfileUpdateProgress'", FrameLayout.class);
    target.tvUsername = Utils.findRequiredViewAsType(source, R.id.tv_username, "field 'tvUsername'", TextView.class);
    target.tvWork = Utils.findRequiredViewAsType(source, R.id.tv_work, "field 'tvWork'", TextView.class);
    target.imageViewEmail = Utils.findRequiredViewAsType(source, R.id.img_email, "field 'imageViewEmail'", ImageView.class);
    target.imageViewCall = Utils.findRequiredViewAsType(source, R.id.img_call, "field 'imageViewCall'", ImageView.class);
    target.imageViewLocation = Utils.findRequiredViewAsType(source, R.id.img_location, "field 'imageViewLocation'", ImageView.class);
    target.tvEmail = Utils.findRequiredViewAsType(source, R.id.tv_email, "field 'tvEmail'", TextView.class);
    target.tvContactNo = Utils.findRequiredViewAsType(source, R.id.tv_contact_no, "field 'tvContactNo'", TextView.class);
    target.tvLocation = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'tvLocation'", TextView.class);
    target.llChangePassword = Utils.findRequiredViewAsType(source, R.id.ll_change_password, "field 'llChangePassword'", LinearLayout.class);
    target.llLocation = Utils.findRequiredViewAsType(source, R.id.layoutLocation, "field 'llLocation'", LinearLayout.class);
    target.llContactNo = Utils.findRequiredViewAsType(source, R.id.layoutContactNo, "field 'llContactNo'", LinearLayout.class);
    target.llEmail = Utils.findRequiredViewAsType(source, R.id.layoutEmail, "field 'llEmail'", LinearLayout.class);
    // The change-password card has only a click handler and no field on the fragment.
    view = Utils.findRequiredView(source, R.id.cardview_change_password, "method 'changePasswordIntent'");
    view7f0900c0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changePasswordIntent();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_edit, "method 'onClickEdit'");
    view7f0901b0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEdit();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ProfileFragment target = this.target;
    // A second unbind() finds target already null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivProfilePic = null;
    target.flProfileUpdateProgress = null;
    target.tvUsername = null;
    target.tvWork = null;
    target.imageViewEmail = null;
    target.imageViewCall = null;
    target.imageViewLocation = null;
    target.tvEmail = null;
    target.tvContactNo = null;
    target.tvLocation = null;
    target.llChangePassword = null;
    target.llLocation = null;
    target.llContactNo = null;
    target.llEmail = null;

    // Removing each listener stops the views from holding the anonymous listeners, which capture
    // the fragment.
    view7f090199.setOnClickListener(null);
    view7f090199 = null;
    view7f0900c0.setOnClickListener(null);
    view7f0900c0 = null;
    view7f0901b0.setOnClickListener(null);
    view7f0901b0 = null;
  }
}
