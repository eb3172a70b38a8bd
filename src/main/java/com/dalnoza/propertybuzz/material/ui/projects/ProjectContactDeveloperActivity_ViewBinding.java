/*
 * Connects views in a contact-developer layout to fields and click handlers on
 * ProjectContactDeveloperActivity. The constructor finds four required views and stores them in
 * activity fields. It wires two buttons to activity methods through debouncing listeners. unbind,
 * which may be called once, clears those fields and detaches both listeners.
 */
package com.dalnoza.propertybuzz.material.ui.projects;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalnoza.propertybuzz.material.R;

public class ProjectContactDeveloperActivity_ViewBinding implements Unbinder {
  private ProjectContactDeveloperActivity target;

  /**
   * Kept only so unbind can detach the listener. The activity has no field for this button, so
   * this is the only reference the binding holds to it.
   */
  private View btnCallDeveloperView;

  private View btnMsgView;

  @UiThread
  public ProjectContactDeveloperActivity_ViewBinding(ProjectContactDeveloperActivity target) {
    // Looks up views in the window's decor view, so the activity's content view must already be
    // set, or the first required lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProjectContactDeveloperActivity_ViewBinding(ProjectContactDeveloperActivity target,
      View source) {
    this.target = target;

    View view;
    target.tvDialogCompanyName = Utils.findRequiredViewAsType(source, R.id.tv_dialog_company_name, "field 'tvDialogCompanyName'", TextView.class);
    target.tvDialogContactNo = Utils.findRequiredViewAsType(source, R.id.tv_dialog_contact_no, "field 'tvDialogContactNo'", TextView.class);
    target.ivDialogPhoto = Utils.findRequiredViewAsType(source, R.id.iv_dialog_company_photo, "field 'ivDialogPhoto'", ImageView.class);
    target.msg = Utils.findRequiredViewAsType(source, R.id.msg_text, "field 'msg'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_call_developer, "method 'onClickCall'");
    btnCallDeveloperView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Calls the captured constructor parameter rather than this.target, so taps keep reaching
        // the activity after unbind until the listener is removed.
        target.onClickCall();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_msg, "method 'onClickRequestCall'");
    btnMsgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickRequestCall();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ProjectContactDeveloperActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDialogCompanyName = null;
    target.tvDialogContactNo = null;
    target.ivDialogPhoto = null;
    target.msg = null;

    btnCallDeveloperView.setOnClickListener(null);
    btnCallDeveloperView = null;
    btnMsgView.setOnClickListener(null);
    btnMsgView = null;
  }
}
