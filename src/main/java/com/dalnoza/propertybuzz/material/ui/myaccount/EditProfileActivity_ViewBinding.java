/*
 * Looks up each required view id under a source view and stores the view in the matching field of
 * the edit-profile activity, then wires the reset button to the activity's onClickReset. The
 * one-argument constructor uses the window's decor view as that source. unbind reverses the work
 * by nulling every bound field and detaching the click listener, and it can succeed only once
 * because it clears the target first.
 */
package com.dalnoza.propertybuzz.material.ui.myaccount;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputLayout;
import com.dalnoza.propertybuzz.material.R;

public class EditProfileActivity_ViewBinding implements Unbinder {
  private EditProfileActivity target;

  /**
   * Kept so unbind can remove the listener from the same view it was set on.
   */
  private View viewBtnReset;

  @UiThread
  public EditProfileActivity_ViewBinding(EditProfileActivity target) {
    // The decor view is the root of the activity window, so every id in the content layout can be
    // found beneath it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditProfileActivity_ViewBinding(final EditProfileActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails with an error naming the field when the id is missing, instead of
    // leaving the field null for later code to trip over.
    target.etFirstName = Utils.findRequiredViewAsType(source, R.id.et_first_name, "field 'etFirstName'", EditText.class);
    target.etLastName = Utils.findRequiredViewAsType(source, R.id.et_last_name, "field 'etLastName'", EditText.class);
    target.etMobileNo = Utils.findRequiredViewAsType(source, R.id.et_mobile_no, "field 'etMobileNo'", EditText.class);
    target.etEmail = Utils.findRequiredViewAsType(source, R.id.et_email, "field 'etEmail'", EditText.class);
    target.linearLayout = Utils.findRequiredViewAsType(source, R.id.linearLayout, "field 'linearLayout'", LinearLayout.class);
    target.textInputLayoutFirstName = Utils.findRequiredViewAsType(source, R.id.textinputlayout_first_name, "field 'textInputLayoutFirstName'", TextInputLayout.class);
    target.textInputLayoutLastName = Utils.findRequiredViewAsType(source, R.id.textinputlayout_last_name, "field 'textInputLayoutLastName'", TextInputLayout.class);
    target.textInputLayoutMobileNo = Utils.findRequiredViewAsType(source, R.id.textinputlayout_mob_no, "field 'textInputLayoutMobileNo'", TextInputLayout.class);
    target.textInputLayoutEmail = Utils.findRequiredViewAsType(source, R.id.textinputlayout_email, "field 'textInputLayoutEmail'", TextInputLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_edit_profile, "field 'toolbar'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.btn_reset, "method 'onClickReset'");
    viewBtnReset = view;
    // The debouncing listener ignores taps that follow too quickly, so onClickReset is not run
    // twice for one rapid double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickReset();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    EditProfileActivity target = this.target;
    // Because target is nulled on the next line, a second unbind fails here instead of touching
    // views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etFirstName = null;
    target.etLastName = null;
    target.etMobileNo = null;
    target.etEmail = null;
    target.linearLayout = null;
    target.textInputLayoutFirstName = null;
    target.textInputLayoutLastName = null;
    target.textInputLayoutMobileNo = null;
    target.textInputLayoutEmail = null;
    target.toolbar = null;

    // Removing the listener drops the anonymous class's reference to the activity, so the button
    // no longer holds on to it.
    viewBtnReset.setOnClickListener(null);
    viewBtnReset = null;
  }
}
