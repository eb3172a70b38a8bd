/*
 * Connects PropertyContactOwnerActivity's annotated fields to the views in its layout and routes
 * taps on the call and message buttons to onClickCall and onClickRequestCall. The one-argument
 * constructor looks views up under the activity's window decor view, while the two-argument one
 * takes any root view. unbind undoes this: it nulls the activity's view fields and detaches both
 * listeners, and a second call throws.
 */
package com.dalnoza.propertybuzz.material.ui.property;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalnoza.propertybuzz.material.R;

public class PropertyContactOwnerActivity_ViewBinding implements Unbinder {
  private PropertyContactOwnerActivity target;

  /**
   * Kept so unbind can remove the call button's listener.
   */
  private View view7f090092;

  /**
   * The message button has no field in the activity, so this is the only handle unbind has to it.
   */
  private View view7f09009e;

  @UiThread
  public PropertyContactOwnerActivity_ViewBinding(PropertyContactOwnerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PropertyContactOwnerActivity_ViewBinding(final PropertyContactOwnerActivity target,
      View source) {
    this.target = target;

    View view;
    // Each lookup throws, naming the quoted field, if the id is missing or the view has another
    // type, so a layout change fails here at bind time.
    target.ivOwnerPhoto = Utils.findRequiredViewAsType(source, R.id.iv_dialog_owner_photo, "field 'ivOwnerPhoto'", ImageView.class);
    target.tvDialogOwnerName = Utils.findRequiredViewAsType(source, R.id.tv_dialog_owner_name, "field 'tvDialogOwnerName'", TextView.class);
    target.tvDialogContactNo = Utils.findRequiredViewAsType(source, R.id.tv_dialog_contact_no, "field 'tvDialogContactNo'", TextView.class);
    target.msg = Utils.findRequiredViewAsType(source, R.id.msg_text, "field 'msg'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_call_owner, "field 'btnCall' and method 'onClickCall'");
    // The call button is both a field and a click target, so it is found once, then cast for the
    // field and reused for the listener.
    target.btnCall = Utils.castView(view, R.id.btn_call_owner, "field 'btnCall'", Button.class);
    view7f090092 = view;
    // The debouncing listener ignores further taps until the current one is handled, so a quick
    // double tap starts one call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickCall();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_msg, "method 'onClickRequestCall'");
    view7f09009e = view;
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
    PropertyContactOwnerActivity target = this.target;
    // target is nulled on the first call, so this check turns a second unbind into an exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivOwnerPhoto = null;
    target.tvDialogOwnerName = null;
    target.tvDialogContactNo = null;
    target.msg = null;
    target.btnCall = null;

    view7f090092.setOnClickListener(null);
    view7f090092 = null;
    view7f09009e.setOnClickListener(null);
    view7f09009e = null;
  }
}
