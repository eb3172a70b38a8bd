/*
 * Connects a LoginActivity to its layout. The constructor looks up each required view by resource
 * id and stores it in the activity's fields. It also attaches debounced click listeners that call
 * the activity's login, sign-up, send-OTP, social sign-in and forgot-password methods. The six
 * clickable views are also kept in view1 to view6, so that unbind can detach their listeners.
 * unbind clears the activity's fields and those listeners, and a second call to it throws.
 */
package com.dalnoza.propertybuzz.material.ui.login;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textfield.TextInputLayout;
import com.dalnoza.propertybuzz.material.R;

public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which uses that null as its marker that bindings were already cleared.
   */
  private LoginActivity target;

  /**
   * view1 to view6 each hold one view with a click listener. For forgetpassword and signin_google,
   * which have no activity field, these are the only references kept.
   */
  private View view1;

  private View view2;

  private View view3;

  private View view4;

  private View view5;

  private View view6;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // Searches the whole window's decor view, so the activity's content view must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails if the id is missing or the view has another type. The quoted
    // text names the field in that failure's message.
    target.editTextEmail = Utils.findRequiredViewAsType(source, R.id.email, "field 'editTextEmail'", EditText.class);
    target.editTextPassword = Utils.findRequiredViewAsType(source, R.id.password, "field 'editTextPassword'", EditText.class);
    // A view that is both a field and a click target is found once, cast for the field, and reused
    // for the listener.
    view = Utils.findRequiredView(source, R.id.login, "field 'buttonLogin' and method 'login'");
    target.buttonLogin = Utils.castView(view, R.id.login, "field 'buttonLogin'", FloatingActionButton.class);
    view1 = view;
    // The debouncing listener drops a click that arrives before the previous one has been handled,
    // so a quick double tap does not run login twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.login();
      }
    });
    target.emailTextInputLayout = Utils.findRequiredViewAsType(source, R.id.email_textinputlayout, "field 'emailTextInputLayout'", TextInputLayout.class);
    target.passwordTextInputLayout = Utils.findRequiredViewAsType(source, R.id.password_textinputlayout, "field 'passwordTextInputLayout'", TextInputLayout.class);
    view = Utils.findRequiredView(source, R.id.newuser, "field 'buttonNewUser' and method 'signUp'");
    target.buttonNewUser = Utils.castView(view, R.id.newuser, "field 'buttonNewUser'", Button.class);
    view2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.signUp();
      }
    });
    target.tvTimer = Utils.findRequiredViewAsType(source, R.id.textView_timer_login, "field 'tvTimer'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_login_send_otp_login, "field 'buttonSendOTP' and method 'sendOTP'");
    target.buttonSendOTP = Utils.castView(view, R.id.btn_login_send_otp_login, "field 'buttonSendOTP'", Button.class);
    view3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sendOTP();
      }
    });
    target.progressLayout = Utils.findRequiredView(source, R.id.login_progress_layout, "field 'progressLayout'");
    view = Utils.findRequiredView(source, R.id.signin_facebook, "field 'btn_signin_facebook' and method 'signInFacebook'");
    target.btn_signin_facebook = Utils.castView(view, R.id.signin_facebook, "field 'btn_signin_facebook'", Button.class);
    view4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.signInFacebook();
      }
    });
    target.progressTransparentLayout = Utils.findRequiredView(source, R.id.progress_transparent_layout, "field 'progressTransparentLayout'");
    // Bound only for its click handler, so no activity field is assigned.
    view = Utils.findRequiredView(source, R.id.forgetpassword, "method 'onClickForgotPassword'");
    view5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickForgotPassword();
      }
    });
    view = Utils.findRequiredView(source, R.id.signin_google, "method 'signInGoogle'");
    view6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.signInGoogle();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    // Unbinding twice is an error rather than a silent no-op.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The binding gives up the activity first, so a later unbind call hits the check above.
    this.target = null;

    target.editTextEmail = null;
    target.editTextPassword = null;
    target.buttonLogin = null;
    target.emailTextInputLayout = null;
    target.passwordTextInputLayout = null;
    target.buttonNewUser = null;
    target.tvTimer = null;
    target.buttonSendOTP = null;
    target.progressLayout = null;
    target.btn_signin_facebook = null;
    target.progressTransparentLayout = null;

    // Each listener captures the activity, so removing them stops the views from keeping it
    // reachable after unbind.
    view1.setOnClickListener(null);
    view1 = null;
    view2.setOnClickListener(null);
    view2 = null;
    view3.setOnClickListener(null);
    view3 = null;
    view4.setOnClickListener(null);
    view4 = null;
    view5.setOnClickListener(null);
    view5 = null;
    view6.setOnClickListener(null);
    view6 = null;
  }
}
