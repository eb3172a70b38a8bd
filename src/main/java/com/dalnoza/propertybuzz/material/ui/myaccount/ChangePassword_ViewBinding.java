/*
 * Binds the change-password screen's eight annotated fields to the views with matching ids, and
 * clears them again on unbind. The one-argument constructor searches the activity's window, so the
 * content view must already be set. unbind may be called only once.
 */
package com.dalnoza.propertybuzz.material.ui.myaccount;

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

public class ChangePassword_ViewBinding implements Unbinder {
  private ChangePassword target;

  @UiThread
  public ChangePassword_ViewBinding(ChangePassword target) {
    // Uses the window's decor view as the root, so views anywhere in the activity's content,
    // including the toolbar, are found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChangePassword_ViewBinding(ChangePassword target, View source) {
    this.target = target;

    // Each lookup throws if its id is absent from the layout or the view has a different class. A
    // layout change must keep all eight ids and their types.
    target.etOldPassword = Utils.findRequiredViewAsType(source, R.id.et_old_password, "field 'etOldPassword'", EditText.class);
    target.etNewPassword = Utils.findRequiredViewAsType(source, R.id.et_new_password, "field 'etNewPassword'", EditText.class);
    target.etConfirmPassword = Utils.findRequiredViewAsType(source, R.id.et_confirm_password, "field 'etConfirmPassword'", EditText.class);
    target.textInputLayoutOldPassword = Utils.findRequiredViewAsType(source, R.id.textinputlayout_old_password, "field 'textInputLayoutOldPassword'", TextInputLayout.class);
    target.textInputLayoutNewPassword = Utils.findRequiredViewAsType(source, R.id.textinputlayout_new_password, "field 'textInputLayoutNewPassword'", TextInputLayout.class);
    target.textInputLayoutConfirmPassword = Utils.findRequiredViewAsType(source, R.id.textinputlayout_confirm_password, "field 'textInputLayoutConfirmPassword'", TextInputLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_change_password, "field 'toolbar'", Toolbar.class);
    target.linearLayout = Utils.findRequiredViewAsType(source, R.id.linearLayout_changePassword, "field 'linearLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChangePassword target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Dropping the target first makes a second unbind throw instead of clearing a screen it no
    // longer owns.
    this.target = null;

    target.etOldPassword = null;
    target.etNewPassword = null;
    target.etConfirmPassword = null;
    target.textInputLayoutOldPassword = null;
    target.textInputLayoutNewPassword = null;
    target.textInputLayoutConfirmPassword = null;
    target.toolbar = null;
    target.linearLayout = null;
  }
}
