/*
 * Fills the activity's view fields from its layout and clears them again. The one-argument
 * constructor searches the window's decor view, and the two-argument one searches a given root.
 * Each lookup fails if a required id is missing or has the wrong type. unbind drops the activity
 * reference and nulls every view field; it may run only once.
 */
package com.dalnoza.propertybuzz.material.ui.login;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputLayout;
import com.dalnoza.propertybuzz.material.R;

public class ResetPasswordActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null means the bindings were already released.
   */
  private ResetPasswordActivity target;

  @UiThread
  public ResetPasswordActivity_ViewBinding(ResetPasswordActivity target) {
    // The decor view is the window's root, so every view placed by setContentView can be found
    // under it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ResetPasswordActivity_ViewBinding(ResetPasswordActivity target, View source) {
    this.target = target;

    // The quoted text names the field in the error raised if the view is missing or not of the
    // given class.
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
    target.etNewPassword = Utils.findRequiredViewAsType(source, R.id.et_new_password, "field 'etNewPassword'", EditText.class);
    target.etConfirmPassword = Utils.findRequiredViewAsType(source, R.id.et_confirm_password, "field 'etConfirmPassword'", EditText.class);
    target.textInputLayoutCode = Utils.findRequiredViewAsType(source, R.id.textinputlayout_code, "field 'textInputLayoutCode'", TextInputLayout.class);
    target.textInputLayoutNewPassword = Utils.findRequiredViewAsType(source, R.id.textinputlayout_new_password, "field 'textInputLayoutNewPassword'", TextInputLayout.class);
    target.textInputLayoutConfirmPassword = Utils.findRequiredViewAsType(source, R.id.textinputlayout_confirm_password, "field 'textInputLayoutConfirmPassword'", TextInputLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_change_password, "field 'toolbar'", Toolbar.class);
    target.linearLayout = Utils.findRequiredViewAsType(source, R.id.linearLayout_changePassword, "field 'linearLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ResetPasswordActivity target = this.target;
    // A second call throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared first, so the bindings count as released from here on.
    this.target = null;

    target.etCode = null;
    target.etNewPassword = null;
    target.etConfirmPassword = null;
    target.textInputLayoutCode = null;
    target.textInputLayoutNewPassword = null;
    target.textInputLayoutConfirmPassword = null;
    target.toolbar = null;
    target.linearLayout = null;
  }
}
