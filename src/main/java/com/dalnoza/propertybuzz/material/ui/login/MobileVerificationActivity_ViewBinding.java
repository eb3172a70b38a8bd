/*
 * Connects a MobileVerificationActivity to its layout. The constructor finds each required view,
 * assigns it to the activity's fields, and routes clicks on the resend and sign-up views to
 * resendOTP and signUp through debounced listeners. Those two views are kept in view1 and view2 so
 * that unbind can later remove their listeners after clearing the fields.
 */
package com.dalnoza.propertybuzz.material.ui.login;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalnoza.propertybuzz.material.R;

public class MobileVerificationActivity_ViewBinding implements Unbinder {
  private MobileVerificationActivity target;

  private View view1;

  private View view2;

  @UiThread
  public MobileVerificationActivity_ViewBinding(MobileVerificationActivity target) {
    // Uses the window's decor view as the search root, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MobileVerificationActivity_ViewBinding(final MobileVerificationActivity target, View source) {
    this.target = target;

    View view;
    target.mobileVericationLinearLayout = Utils.findRequiredViewAsType(source, R.id.mobile_verification_layout, "field 'mobileVericationLinearLayout'", FrameLayout.class);
    target.tvTitleMessage = Utils.findRequiredViewAsType(source, R.id.textView_title_message, "field 'tvTitleMessage'", TextView.class);
    target.etOTP = Utils.findRequiredViewAsType(source, R.id.editText_OPT, "field 'etOTP'", EditText.class);
    target.tvTimer = Utils.findRequiredViewAsType(source, R.id.textView_timer, "field 'tvTimer'", TextView.class);
    // The resend view is both a field and a click target, so it is found once and cast for the
    // field.
    view = Utils.findRequiredView(source, R.id.btn_resend_OTP, "field 'btnResendOTP' and method 'resendOTP'");
    target.btnResendOTP = Utils.castView(view, R.id.btn_resend_OTP, "field 'btnResendOTP'", TextView.class);
    view1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.resendOTP();
      }
    });
    target.signUpProgress = Utils.findRequiredViewAsType(source, R.id.mobilevarification_progress_layout, "field 'signUpProgress'", LinearLayout.class);
    target.cardViewBtnSignupWithOtp = Utils.findRequiredViewAsType(source, R.id.card_btn_signup_with_otp, "field 'cardViewBtnSignupWithOtp'", CardView.class);
    target.progressTransparentLayout = Utils.findRequiredView(source, R.id.progress_transparent_layout, "field 'progressTransparentLayout'");
    // The sign-up view has no activity field; view2 is the only reference kept to remove its
    // listener.
    view = Utils.findRequiredView(source, R.id.signup, "method 'signUp'");
    view2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.signUp();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MobileVerificationActivity target = this.target;
    // A second unbind throws because target was already set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mobileVericationLinearLayout = null;
    target.tvTitleMessage = null;
    target.etOTP = null;
    target.tvTimer = null;
    target.btnResendOTP = null;
    target.signUpProgress = null;
    target.cardViewBtnSignupWithOtp = null;
    target.progressTransparentLayout = null;

    // The listeners capture the activity, so clearing them stops the views from keeping it
    // reachable.
    view1.setOnClickListener(null);
    view1 = null;
    view2.setOnClickListener(null);
    view2 = null;
  }
}
