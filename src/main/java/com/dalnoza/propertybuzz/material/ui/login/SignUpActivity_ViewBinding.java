/*
 * Binds the sign-up screen's views by ID into fields of SignUpActivity and routes their events to
 * its methods. Butter Knife's Utils finds each view and casts it to the field's type, failing if
 * the ID is missing from the layout or the type does not match. The city spinner passes the
 * selected position to onCitySelected, and eight clickable views (three account-type segments,
 * terms, sign-up, Facebook, Google) call their handlers through debounced click listeners. Every
 * view that gets a listener is also kept in a field of this binding, so unbind can detach it and
 * null the activity's fields, and unbind may run only once.
 */
package com.dalnoza.propertybuzz.material.ui.login;

import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputLayout;
import com.dalnoza.propertybuzz.material.R;
import com.dalnoza.propertybuzz.material.view.TextViewSegment;

public class SignUpActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which then acts as the marker that the bindings are already cleared.
   */
  private SignUpActivity target;

  /**
   * This field and the seven below hold each view that got a listener, including sign-up and
   * social buttons that have no activity field, so unbind can detach the listeners.
   */
  private View city;

  private View individual;

  private View agent;

  private View developer;

  private View termsAndCond;

  private View signupProceed;

  private View signinFacebook;

  private View signinGoogle;

  @UiThread
  public SignUpActivity_ViewBinding(final SignUpActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set or
    // every required lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SignUpActivity_ViewBinding(final SignUpActivity target, View source) {
    this.target = target;

    View view;
    // The quoted string names the field in the error thrown when the ID is missing or the view is
    // of another type.
    target.signupLinearLayout = Utils.findRequiredViewAsType(source, R.id.signup_layout, "field 'signupLinearLayout'", FrameLayout.class);
    target.tvSignUp = Utils.findRequiredViewAsType(source, R.id.label_sign_up, "field 'tvSignUp'", TextView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", EditText.class);
    target.mobileNumEditText = Utils.findRequiredViewAsType(source, R.id.mobileno, "field 'mobileNumEditText'", EditText.class);
    target.emailIdEditText = Utils.findRequiredViewAsType(source, R.id.email, "field 'emailIdEditText'", EditText.class);
    target.password = Utils.findRequiredViewAsType(source, R.id.password, "field 'password'", EditText.class);
    target.confirmPassword = Utils.findRequiredViewAsType(source, R.id.confirm_password, "field 'confirmPassword'", EditText.class);
    // Found once and then cast, so the activity field, the saved listener view and the listener
    // all refer to the same instance.
    view = Utils.findRequiredView(source, R.id.city, "field 'city' and method 'onCitySelected'");
    target.city = Utils.castView(view, R.id.city, "field 'city'", Spinner.class);
    city = view;
    ((AdapterView<?>) view).setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
      @Override
      public void onItemSelected(AdapterView<?> p0, View p1, int p2, long p3) {
        // p2 is the adapter position of the selected row, and it is the only value the activity
        // receives.
        target.onCitySelected(p2);
      }

      @Override
      public void onNothingSelected(AdapterView<?> p0) {
      }
    });

    target.business = Utils.findRequiredViewAsType(source, R.id.business, "field 'business'", Spinner.class);
    target.nameTextInputLayout = Utils.findRequiredViewAsType(source, R.id.name_textinputlayout, "field 'nameTextInputLayout'", TextInputLayout.class);
    target.mobileTextInputLayout = Utils.findRequiredViewAsType(source, R.id.mobileno_textinputlayout, "field 'mobileTextInputLayout'", TextInputLayout.class);
    target.emailTextInputLayout = Utils.findRequiredViewAsType(source, R.id.email_textinputlayout, "field 'emailTextInputLayout'", TextInputLayout.class);
    target.passwordTextInputLayout = Utils.findRequiredViewAsType(source, R.id.password_textinputlayout, "field 'passwordTextInputLayout'", TextInputLayout.class);
    target.confirmPasswordTextInputLayout = Utils.findRequiredViewAsType(source, R.id.confirm_password_textinputlayout, "field 'confirmPasswordTextInputLayout'", TextInputLayout.class);
    // Kept as a plain View with no cast, so any view type under this ID binds.
    target.signUpProgress = Utils.findRequiredView(source, R.id.signup_progress_layout, "field 'signUpProgress'");
    target.cardViewBtnSignup = Utils.findRequiredViewAsType(source, R.id.card_btn_signup, "field 'cardViewBtnSignup'", CardView.class);
    view = Utils.findRequiredView(source, R.id.individual, "field 'tvIndividual' and method 'onClickIndividual'");
    target.tvIndividual = Utils.castView(view, R.id.individual, "field 'tvIndividual'", TextViewSegment.class);
    individual = view;
    // Butter Knife's debouncing listener drops a repeat tap that arrives before its re-enable runs
    // on the main thread, so a quick double tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickIndividual();
      }
    });
    view = Utils.findRequiredView(source, R.id.agent, "field 'tvAgent' and method 'onClickAgent'");
    target.tvAgent = Utils.castView(view, R.id.agent, "field 'tvAgent'", TextViewSegment.class);
    agent = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickAgent();
      }
    });
    view = Utils.findRequiredView(source, R.id.developer, "field 'tvDeveloper' and method 'onClickDeveloper'");
    target.tvDeveloper = Utils.castView(view, R.id.developer, "field 'tvDeveloper'", TextViewSegment.class);
    developer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickDeveloper();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_terms_and_cond, "field 'tvTermsAndCond' and method 'onClickTermsAndCond'");
    target.tvTermsAndCond = Utils.castView(view, R.id.tv_terms_and_cond, "field 'tvTermsAndCond'", TextView.class);
    termsAndCond = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickTermsAndCond();
      }
    });
    target.checkBoxTermsAndCond = Utils.findRequiredViewAsType(source, R.id.checkbox_terms_and_cond, "field 'checkBoxTermsAndCond'", CheckBox.class);
    target.progressTransparentLayout = Utils.findRequiredView(source, R.id.progress_transparent_layout, "field 'progressTransparentLayout'");
    target.socialLoginLayout = Utils.findRequiredViewAsType(source, R.id.relative_layout_social_login, "field 'socialLoginLayout'", LinearLayout.class);
    // This button is bound only for its click, so no activity field is set and the listener view
    // is stored here alone.
    view = Utils.findRequiredView(source, R.id.signup_proceed, "method 'signUp'");
    signupProceed = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.signUp();
      }
    });
    view = Utils.findRequiredView(source, R.id.signin_facebook, "method 'signInFacebook'");
    signinFacebook = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.signInFacebook();
      }
    });
    view = Utils.findRequiredView(source, R.id.signin_google, "method 'signInGoogle'");
    signinGoogle = view;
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
    SignUpActivity target = this.target;
    // A second unbind fails here instead of calling into views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before any other work, so a later call is rejected even if a step below throws.
    this.target = null;

    // Dropping these references lets the views be collected after unbind even while the activity
    // object lives on.
    target.signupLinearLayout = null;
    target.tvSignUp = null;
    target.name = null;
    target.mobileNumEditText = null;
    target.emailIdEditText = null;
    target.password = null;
    target.confirmPassword = null;
    target.city = null;
    target.business = null;
    target.nameTextInputLayout = null;
    target.mobileTextInputLayout = null;
    target.emailTextInputLayout = null;
    target.passwordTextInputLayout = null;
    target.confirmPasswordTextInputLayout = null;
    target.signUpProgress = null;
    target.cardViewBtnSignup = null;
    target.tvIndividual = null;
    target.tvAgent = null;
    target.tvDeveloper = null;
    target.tvTermsAndCond = null;
    target.checkBoxTermsAndCond = null;
    target.progressTransparentLayout = null;
    target.socialLoginLayout = null;

    ((AdapterView<?>) city).setOnItemSelectedListener(null);
    city = null;
    individual.setOnClickListener(null);
    individual = null;
    agent.setOnClickListener(null);
    agent = null;
    developer.setOnClickListener(null);
    developer = null;
    termsAndCond.setOnClickListener(null);
    termsAndCond = null;
    signupProceed.setOnClickListener(null);
    signupProceed = null;
    signinFacebook.setOnClickListener(null);
    signinFacebook = null;
    signinGoogle.setOnClickListener(null);
    signinGoogle = null;
  }
}
