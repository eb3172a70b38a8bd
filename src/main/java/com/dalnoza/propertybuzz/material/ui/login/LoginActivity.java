/*
 * Signs a user in and decides where the app opens. onCreate first leaves for IntroductionActivity
 * or MainActivity based on two stored flags, and only otherwise shows the form. The login button
 * sends a password, or an OTP once sendOTP has succeeded and set otpLogin. Responses return on the
 * main thread, and logIn stores the user and opens MainActivity in a fresh task. Social sign-in
 * goes through SocialSignIn, which shares this screen's subscriptions and progress overlay and
 * reports back through onSocialLoginResponse or onError. onDestroy unsubscribes every request and
 * cancels the OTP countdown.
 */
package com.dalnoza.propertybuzz.material.ui.login;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textfield.TextInputLayout;
import com.dalnoza.propertybuzz.material.MEPApplication;
import com.dalnoza.propertybuzz.material.R;
import com.dalnoza.propertybuzz.material.databinding.ActivityLoginBinding;
import com.dalnoza.propertybuzz.material.provider.database.FirstTimeUser;
import com.dalnoza.propertybuzz.material.provider.database.UserLogin;
import com.dalnoza.propertybuzz.material.provider.model.SendOtpLogin;
import com.dalnoza.propertybuzz.material.provider.model.SendOtpResponse;
import com.dalnoza.propertybuzz.material.provider.model.User;
import com.dalnoza.propertybuzz.material.provider.rest.DataRequest;
import com.dalnoza.propertybuzz.material.provider.rest.ForgotPasswordCode;
import com.dalnoza.propertybuzz.material.provider.rest.ForgotPasswordRequest;
import com.dalnoza.propertybuzz.material.provider.rest.LoginRequest;
import com.dalnoza.propertybuzz.material.provider.rest.RestClient;
import com.dalnoza.propertybuzz.material.provider.rest.RestResponse;
import com.dalnoza.propertybuzz.material.provider.rest.SocialLoginRequest;
import com.dalnoza.propertybuzz.material.ui.MainActivity;
import com.dalnoza.propertybuzz.material.ui.introduction.IntroductionActivity;
import com.dalnoza.propertybuzz.material.utils.Constant;
import com.dalnoza.propertybuzz.material.utils.EventTracker;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * The launcher. A first run goes to the introduction, a logged-in user straight to the dashboard;
 * anyone else logs in here with e-mail or mobile and a password or an OTP, with Facebook or Google,
 * or goes on to sign up or reset a forgotten password.
 */
public class LoginActivity extends AppCompatActivity {

    /**
     * ButterKnife.bind in onCreate fills these views, so they stay null when onCreate returns
     * early on the introduction or logged-in path; nothing may touch them before the layout is
     * set.
     */
    @BindView(R.id.email)
    EditText editTextEmail;
    @BindView(R.id.password)
    EditText editTextPassword;
    @BindView(R.id.login)
    FloatingActionButton buttonLogin;
    @BindView(R.id.email_textinputlayout)
    TextInputLayout emailTextInputLayout;
    @BindView(R.id.password_textinputlayout)
    TextInputLayout passwordTextInputLayout;
    @BindView(R.id.newuser)
    Button buttonNewUser;
    @BindView(R.id.textView_timer_login)
    TextView tvTimer;
    @BindView(R.id.btn_login_send_otp_login)
    Button buttonSendOTP;
    @BindView(R.id.login_progress_layout)
    View progressLayout;
    @BindView(R.id.signin_facebook)
    Button btn_signin_facebook;
    @BindView(R.id.progress_transparent_layout)
    View progressTransparentLayout;

    /**
     * DataBindingUtil.setContentView assigns this and inflates the layout that ButterKnife then
     * binds into, so it must run before ButterKnife.bind.
     */
    ActivityLoginBinding binding;

    /*After an OTP was sent, the password field takes the OTP*/
    private boolean otpLogin;
    /**
     * Created only after the layout is set; it is still null if onCreate returned early, which is
     * why onDestroy checks it.
     */
    private CountDownTimer otpTimer;
    /**
     * Holds every request from this screen and from socialSignIn, so one unsubscribe in onDestroy
     * stops callbacks from reaching a destroyed activity.
     */
    private CompositeSubscription subscriptions = new CompositeSubscription();
    private SocialSignIn socialSignIn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The first run shows the introduction, which comes back here when it is done.
        if (!new FirstTimeUser(this).isFirstTimeVisited()) {
            startActivity(new Intent(this, IntroductionActivity.class));
            finish();
            return;
        }
        // openMainActivity finishes this activity, and the return keeps setContentView and the
        // view setup from running for it.
        if (new UserLogin(this).isLogin()) {
            openMainActivity(this);
            return;
        }

        binding = DataBindingUtil.setContentView(this, R.layout.activity_login);
        ButterKnife.bind(this);

        // The screen starts with the login button visible and the spinner, overlay and timer
        // hidden until a request or an OTP begins.
        setLoginProgress(false);
        progressTransparentLayout.setVisibility(View.GONE);
        tvTimer.setVisibility(View.GONE);
        // Results from either provider arrive at onSocialLoginResponse, and failures share
        // onError, which also hides the overlay SocialSignIn showed.
        socialSignIn = new SocialSignIn(this, progressTransparentLayout, subscriptions, this::onSocialLoginResponse, this::onError);

        // Counts 60 s down before another OTP may be asked for.
        otpTimer = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Whole seconds left, rounded down. For example, 15000 ms shows 15 with the plain
                // prefix, and 9400 ms gives 9, which takes the zero-padded prefix so the display
                // keeps two digits.
                int sec = (int) (millisUntilFinished / 1000);
                tvTimer.setText((sec > 9 ? Constant.SEND_OTP_IN : Constant.SEND_OTP_IN_WITH_ZERO) + sec);
            }

            @Override
            public void onFinish() {
                // Swaps the timer back for the button so another OTP can be requested.
                tvTimer.setVisibility(View.GONE);
                buttonSendOTP.setVisibility(View.VISIBLE);
            }
        };
    }

    @OnClick(R.id.login)
    void login() {
        // A blank user name or secret stops here with that field's error shown, and nothing is
        // sent.
        if (!validateUserName()) {
            return;
        }
        String secret = editTextPassword.getText().toString();
        if (TextUtils.isEmpty(secret.trim())) {
            passwordTextInputLayout.setErrorEnabled(true);
            passwordTextInputLayout.setError(getString(otpLogin ? R.string.account_enter_otp : R.string.account_enter_password));
            return;
        }
        passwordTextInputLayout.setErrorEnabled(false);

        String userName = editTextEmail.getText().toString().trim();
        // In OTP mode the trimmed text goes in the OTP slot and the password slot is null.
        // Otherwise the untrimmed text is the password, so surrounding spaces are sent as typed.
        LoginRequest loginRequest = otpLogin
                ? new LoginRequest(this, userName, null, secret.trim())
                : new LoginRequest(this, userName, secret, null);

        // Hiding the login button while the request runs keeps it from being tapped again;
        // onLoginResponse or onError brings it back.
        setLoginProgress(true);
        // The network call runs on the io scheduler and the callbacks on the main thread, because
        // they touch views.
        subscriptions.add(RestClient.getApi().login(new DataRequest<>(loginRequest))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onLoginResponse, this::onError));
    }

    /**
     * Sends an OTP to the user named in the e-mail/mobile field; the password field then takes it.
     */
    @OnClick(R.id.btn_login_send_otp_login)
    void sendOTP() {
        if (!validateUserName()) {
            return;
        }
        progressTransparentLayout.setVisibility(View.VISIBLE);
        SendOtpLogin sendOtpLogin = new SendOtpLogin("login", "fresh", editTextEmail.getText().toString().trim());
        subscriptions.add(RestClient.getApi().sendOTPLogin(new DataRequest<>(sendOtpLogin))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onSendOtpResponse, this::onError));
    }

    private void onSendOtpResponse(SendOtpResponse response) {
        progressTransparentLayout.setVisibility(View.GONE);
        // A null response only hides the overlay and leaves the screen in its current mode.
        if (response == null) {
            return;
        }
        Toast.makeText(getApplicationContext(), response.getMessage(), Toast.LENGTH_LONG).show();
        // On success the screen switches to OTP mode. Nothing here sets otpLogin back to false, so
        // later logins send OTPs.
        if (response.isFlag()) {
            otpLogin = true;
            // Clears any typed password so it is not sent as the OTP.
            editTextPassword.setText("");
            passwordTextInputLayout.setHint(getString(R.string.account_hint_otp));
            // The send button stays hidden until otpTimer's onFinish shows it again.
            buttonSendOTP.setVisibility(View.GONE);
            tvTimer.setVisibility(View.VISIBLE);
            otpTimer.start();
        }
    }

    @OnClick(R.id.newuser)
    void signUp() {
        startActivity(new Intent(this, SignUpActivity.class));
    }

    /**
     * Asks for the account's e-mail; the server mails a code, which ResetPasswordActivity takes
     * with the new password.
     */
    @OnClick(R.id.forgetpassword)
    void onClickForgotPassword() {
        // Inflated with no parent because the dialog hosts the view.
        View view = LayoutInflater.from(this).inflate(R.layout.layout_single_edittext, null);
        final EditText editText = view.findViewById(R.id.edittext);
        String typed = editTextEmail.getText().toString().trim();
        // The dialog is prefilled only when the login field already holds a valid e-mail; a mobile
        // number leaves it empty.
        if (Patterns.EMAIL_ADDRESS.matcher(typed).matches()) {
            editText.setText(typed);
        }
        editText.setHint(R.string.account_hint_email);
        new AlertDialog.Builder(this)
                .setTitle(R.string.account_forgot_password)
                .setMessage(R.string.account_forgot_password_message)
                .setView(view)
                .setPositiveButton(R.string.submit, (dialog, which) -> {
                    String email = editText.getText().toString().trim();
                    // An invalid address shows a toast and sends nothing. The dialog closes
                    // anyway, so the user has to open it again.
                    if (!Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
                        Toast.makeText(this, R.string.account_invalid_email, Toast.LENGTH_SHORT).show();
                        return;
                    }
                    forgotPassword(email);
                })
                .setNegativeButton(R.string.cancel, (dialog, which) -> dialog.dismiss())
                .show();
    }

    private void forgotPassword(String email) {
        progressTransparentLayout.setVisibility(View.VISIBLE);
        // The e-mail is captured in the lambda so the response handler can pass it on to
        // ResetPasswordActivity.
        subscriptions.add(RestClient.getApi().forgotPassword(new DataRequest<>(new ForgotPasswordRequest(email)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> onForgotPasswordResponse(response, email), this::onError));
    }

    private void onForgotPasswordResponse(RestResponse<ForgotPasswordCode> response, String email) {
        progressTransparentLayout.setVisibility(View.GONE);
        // The server message is shown only when it is non-empty; the flag decides what happens
        // next.
        if (!TextUtils.isEmpty(response.getMessage())) {
            Toast.makeText(getApplicationContext(), response.getMessage(), Toast.LENGTH_LONG).show();
        }
        // On success ResetPasswordActivity always gets the e-mail, and it gets the code only when
        // the response carries data.
        if (response.isFlag()) {
            Intent intent = new Intent(this, ResetPasswordActivity.class);
            intent.putExtra(ResetPasswordActivity.KEY_EMAIL, email);
            if (response.getData() != null) {
                intent.putExtra(ResetPasswordActivity.KEY_CODE, response.getData().getCode());
            }
            startActivity(intent);
        }
    }

    @OnClick(R.id.signin_facebook)
    void signInFacebook() {
        socialSignIn.signInFacebook();
    }

    @OnClick(R.id.signin_google)
    void signInGoogle() {
        socialSignIn.signInGoogle();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarded so SocialSignIn can pick out the Google result by its request code and pass
        // anything else to Facebook.
        socialSignIn.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * A known social account is logged in; an unknown one goes on to sign up with what the
     * service gave.
     */
    private void onSocialLoginResponse(RestResponse<User> response, SocialLoginRequest request) {
        progressTransparentLayout.setVisibility(View.GONE);
        // A flag with no user data is treated like an unknown account and goes to sign-up.
        if (response.isFlag() && response.getData() != null) {
            logIn(this, response.getData());
            return;
        }
        Intent intent = new Intent(this, SignUpActivity.class);
        intent.putExtra(Constant.IS_SOCIAL_SIGN_UP, true);
        intent.putExtra(Constant.FIRST_NAME, request.getFirstName());
        intent.putExtra(Constant.LAST_NAME, request.getLastName());
        intent.putExtra(Constant.EMAIL, request.getEmailAddress());
        intent.putExtra(Constant.SOCIAL_ID, request.getSocialId());
        // Converted to a String because SignUpActivity reads it with getStringExtra.
        intent.putExtra(Constant.SOCIAL_TYPE, String.valueOf(request.getSocialType()));
        startActivity(intent);
    }

    private void onLoginResponse(RestResponse<User> response) {
        setLoginProgress(false);
        // Needs both the flag and a user; otherwise the server's message explains the failure.
        if (response.isFlag() && response.getData() != null) {
            logIn(this, response.getData());
        } else {
            Toast.makeText(getApplicationContext(), response.getMessage(), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Keeps the user logged in and opens the dashboard in a new task; also for SignUpActivity.
     */
    static void logIn(Activity activity, User user) {
        // The login is stored before MainActivity opens, so a later launch of this screen sees
        // isLogin and skips the form.
        new UserLogin(activity.getApplicationContext()).login(user);
        MEPApplication.setToken(user.getEventToken());
        openMainActivity(activity);
    }

    private static void openMainActivity(Activity activity) {
        Intent intent = new Intent(activity, MainActivity.class);
        // MainActivity opens with selectedPosition 0.
        intent.putExtra("selectedPosition", 0);
        // NEW_TASK with CLEAR_TASK removes this screen and any beneath it, such as SignUpActivity,
        // so Back does not return to the login flow.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(intent);
        activity.finish();
    }

    private boolean validateUserName() {
        // Checks only that the field is not blank after trimming. There is no format check because
        // the field takes either an e-mail or a mobile number.
        if (editTextEmail.getText().toString().trim().length() == 0) {
            emailTextInputLayout.setErrorEnabled(true);
            emailTextInputLayout.setError(getString(R.string.account_enter_username));
            return false;
        }
        emailTextInputLayout.setErrorEnabled(false);
        return true;
    }

    private void onError(Throwable e) {
        // Resets both progress indicators, so the form is usable again whichever request failed.
        setLoginProgress(false);
        progressTransparentLayout.setVisibility(View.GONE);
        // The toast appears only when the error carries a message; otherwise the failure is
        // silent.
        if (e.getLocalizedMessage() != null) {
            Toast.makeText(getApplicationContext(), e.getLocalizedMessage(), Toast.LENGTH_LONG).show();
        }
    }

    private void setLoginProgress(boolean isProgress) {
        // The spinner and the login button are never visible together.
        progressLayout.setVisibility(isProgress ? View.VISIBLE : View.GONE);
        buttonLogin.setVisibility(isProgress ? View.GONE : View.VISIBLE);
    }

    @Override
    protected void onStart() {
        super.onStart();
        EventTracker.trackScreen(LoginActivity.class.getSimpleName(), null);
    }

    @Override
    protected void onDestroy() {
        if (otpTimer != null) {
            otpTimer.cancel();
        }
        // Stops pending requests so none calls back into a destroyed activity.
        subscriptions.unsubscribe();
        super.onDestroy();
    }
}
