/*
 * Robolectric tests of getting into the app: the introduction pager, password and OTP log in,
 * sign-up with OTP verification, missing-detail capture, password reset, social sign-in and log
 * out. Screens are reached by clicking through from the login screen and taking the screen each
 * action started. Login state is checked through a fresh UserLogin on the application. Tests that
 * register users build unique mobile numbers with newMobile, and derive email addresses from them,
 * so each run creates new accounts.
 */
package com.dalnoza.propertybuzz.material.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.viewpager.widget.ViewPager;

import com.dalnoza.propertybuzz.material.AppTest;
import com.dalnoza.propertybuzz.material.R;
import com.dalnoza.propertybuzz.material.provider.rest.SocialLoginRequest;
import com.dalnoza.propertybuzz.material.provider.database.FirstTimeUser;
import com.dalnoza.propertybuzz.material.provider.database.UserLogin;
import com.dalnoza.propertybuzz.material.ui.MainActivity;
import com.dalnoza.propertybuzz.material.ui.TermsOfUseActivity;
import com.dalnoza.propertybuzz.material.ui.UserRemainingDetailsActivity;
import com.dalnoza.propertybuzz.material.ui.login.LoginActivity;
import com.dalnoza.propertybuzz.material.ui.login.MobileVerificationActivity;
import com.dalnoza.propertybuzz.material.ui.login.ResetPasswordActivity;
import com.dalnoza.propertybuzz.material.utils.Constant;
import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;

/** Getting in: the introduction, log in, OTP log in, sign-up, terms, forgot password and log out. */
public class GettingInTest extends AppTest {

    /**
     * Builds a new UserLogin on the application context on each call. The tests use it to read the
     * signed-in user and to log out.
     */
    private static UserLogin user() {
        return new UserLogin(RuntimeEnvironment.getApplication());
    }

    /**
     * The pager has five slides and the get-started button stays hidden until the last one, index
     * 4. Clicking it records the first visit and opens the login screen.
     */
    @Test
    public void introductionsLastSlideGetsStartedOnTheLoginScreen() throws Exception {
        Activity intro = launch();
        ViewPager pager = intro.findViewById(R.id.intro_viewpager);
        View getStarted = intro.findViewById(R.id.btn_get_started);
        assertEquals(5, pager.getAdapter().getCount());
        assertEquals(View.GONE, getStarted.getVisibility());

        pager.setCurrentItem(4);
        settle();
        assertEquals(View.VISIBLE, getStarted.getVisibility());
        getStarted.performClick();

        assertTrue(new FirstTimeUser(intro).isFirstTimeVisited());
        assertEquals(LoginActivity.class, next(intro).getClass());
    }

    @Test
    public void logInWithPasswordOpensTheMainScreenAndTheLauncherKeepsTheUserIn() throws Exception {
        Activity main = signIn("agent@example.com", "secret123");

        assertEquals(MainActivity.class, main.getClass());
        assertEquals("agent@example.com", user().getUser().getEmailAddress());
        // Launching again after sign-in lands on MainActivity directly, showing the login is kept.
        assertEquals(MainActivity.class, launch().getClass());
    }

    /**
     * Empty fields are refused one at a time, username first and then password, as errors on the
     * input layouts. A wrong password gives a toast and leaves the user logged out.
     */
    @Test
    public void loginScreenRefusesEmptyFieldsAndAWrongPassword() throws Exception {
        Activity login = loginScreen();
        click(login, R.id.login);
        assertEquals(login.getString(R.string.account_enter_username), error(login, R.id.email_textinputlayout));

        type(login, R.id.email, "agent@example.com");
        click(login, R.id.login);
        assertEquals(login.getString(R.string.account_enter_password), error(login, R.id.password_textinputlayout));

        type(login, R.id.password, "wrong-one");
        click(login, R.id.login);
        settle();
        assertEquals("Wrong e-mail/mobile number or password", ShadowToast.getTextOfLatestToast());
        assertFalse(user().isLogin());
    }

    /**
     * Sending an OTP replaces the send button with a countdown timer. The received code is typed
     * into the password field and logs the user in.
     */
    @Test
    public void logInWithAnOtpSentToTheUser() throws Exception {
        Activity login = loginScreen();
        type(login, R.id.email, "developer@example.com");
        click(login, R.id.btn_login_send_otp_login);
        settle();
        assertEquals(View.VISIBLE, login.findViewById(R.id.textView_timer_login).getVisibility());
        assertEquals(View.GONE, login.findViewById(R.id.btn_login_send_otp_login).getVisibility());

        type(login, R.id.password, code("developer@example.com"));
        click(login, R.id.login);
        settle();

        assertEquals(MainActivity.class, next(login).getClass());
        assertEquals("developer@example.com", user().getUser().getEmailAddress());
    }

    /** Signs a new user up from the login screen; returns the OTP screen. */
    private static Activity signUpForm(String mobile, String email) throws Exception {
        Activity login = loginScreen();
        click(login, R.id.newuser);
        Activity signUp = next(login);
        type(signUp, R.id.name, "Kiran Desai");
        type(signUp, R.id.mobileno, mobile);
        type(signUp, R.id.email, email);
        type(signUp, R.id.password, "secret456");
        type(signUp, R.id.confirm_password, "secret456");
        ((Spinner) signUp.findViewById(R.id.city)).setSelection(2);
        ((Spinner) signUp.findViewById(R.id.business)).setSelection(1);
        ((CheckBox) signUp.findViewById(R.id.checkbox_terms_and_cond)).setChecked(true);
        click(signUp, R.id.signup_proceed);
        settle();
        return next(signUp);
    }

    /**
     * Microseconds from nanoTime, taken mod 10^9, are added to 8000000000, so the result is always
     * ten digits starting with 8. For example, nanoTime 123456789012345 gives 123456789012, then
     * 456789012, then 8456789012.
     */
    private static String newMobile() {
        return String.valueOf(8000000000L + System.nanoTime() / 1000 % 1000000000L);
    }

    @Test
    public void signUpWithTheOtpResentAfterTheCountdown() throws Exception {
        String mobile = newMobile();
        Activity verify = signUpForm(mobile, mobile + "@example.com");
        assertEquals(MobileVerificationActivity.class, verify.getClass());
        // The OTP screen masks the number as six stars and its last four digits; substring(6) of a
        // ten-digit number gives those four.
        assertTrue(text(verify).contains("******" + mobile.substring(6)));

        View resend = verify.findViewById(R.id.btn_resend_OTP);
        assertEquals(View.GONE, resend.getVisibility());
        // Advances 61 seconds of looper time so the resend countdown runs out and the resend
        // button appears.
        ShadowLooper.idleMainLooper(61, TimeUnit.SECONDS);
        assertEquals(View.VISIBLE, resend.getVisibility());
        click(verify, R.id.btn_resend_OTP);
        settle();
        String resent = code(mobile);

        // The SMS retriever hands the message on; the OTP screen takes the code out of it.
        verify.sendBroadcast(new Intent(SmsRetriever.SMS_RETRIEVED_ACTION)
                .putExtra(SmsRetriever.EXTRA_STATUS, new Status(CommonStatusCodes.SUCCESS))
                .putExtra(SmsRetriever.EXTRA_SMS_MESSAGE, "<#> " + resent + " is your OTP. FA+9qCX9VSu"));
        ShadowLooper.idleMainLooper();
        // The code taken from the broadcast SMS must land in the OTP field with nothing else.
        assertEquals(resent, ((EditText) verify.findViewById(R.id.editText_OPT)).getText().toString());
        click(verify, R.id.signup);
        settle();

        assertEquals(MainActivity.class, next(verify).getClass());
        assertEquals(mobile, user().getUser().getMobileNumber());
        assertEquals("Surat", user().getUser().getCity());
    }

    /**
     * The OTP screen is built directly from the extras that sign-up passes. An empty OTP is
     * refused with a toast while the progress overlay stays hidden. Destroying the screen must
     * leave no receiver registered for SMS_RETRIEVED_ACTION.
     */
    @Test
    public void otpScreenRefusesAnEmptyOtpAndReleasesTheSmsReceiverWhenClosed() throws Exception {
        HashMap<String, String> form = new HashMap<>();
        form.put("mobile", "8000000001");
        ActivityController<MobileVerificationActivity> screen = Robolectric.buildActivity(MobileVerificationActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MobileVerificationActivity.class)
                        .putExtra("signUpData", form).putExtra("lastFourDigitMobileNo", "0001")).setup();
        Activity verify = screen.get();
        click(verify, R.id.signup);

        assertEquals("Please enter OTP.", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, verify.findViewById(R.id.progress_transparent_layout).getVisibility());

        screen.destroy();
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getReceiversForIntent(new Intent(SmsRetriever.SMS_RETRIEVED_ACTION)).isEmpty());
    }

    /**
     * Signs up a fresh user and logs out. The forgot-password dialog is prefilled with the typed
     * email, and the reset screen takes the emailed code and a new password. After the
     * confirmation dialog the screen finishes and the new password signs in.
     */
    @Test
    public void forgotPasswordIsResetWithTheMailedCode() throws Exception {
        String mobile = newMobile();
        String email = mobile + "@example.com";
        Activity verify = signUpForm(mobile, email);
        type(verify, R.id.editText_OPT, code(mobile));
        click(verify, R.id.signup);
        settle();
        user().logout();

        Activity login = loginScreen();
        type(login, R.id.email, email);
        click(login, R.id.forgetpassword);
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(email, ((EditText) ask.findViewById(R.id.edittext)).getText().toString());
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
        Activity reset = next(login);
        type(reset, R.id.et_code, code(email));
        type(reset, R.id.et_new_password, "newpass1");
        type(reset, R.id.et_confirm_password, "newpass1");
        shadowOf(reset).clickMenuItem(R.id.change_password_done);
        settle();
        AlertDialog done = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(((TextView) done.findViewById(android.R.id.message)).getText().toString().startsWith("Your password has been reset"));
        done.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(reset.isFinishing());

        assertEquals(MainActivity.class, signIn(email, "newpass1").getClass());
    }

    /**
     * The checks run in order, with the code first, then a minimum of six characters, then
     * matching confirmation. "short" has five characters. Since every attempt is refused, no
     * dialog is ever shown.
     */
    @Test
    public void resetPasswordChecksCodeLengthAndConfirmation() throws Exception {
        Activity reset = start(new Intent(RuntimeEnvironment.getApplication(), ResetPasswordActivity.class)
                .putExtra(ResetPasswordActivity.KEY_EMAIL, "agent@example.com"));
        shadowOf(reset).clickMenuItem(R.id.change_password_done);
        assertEquals("Please Enter Code", error(reset, R.id.textinputlayout_code));

        type(reset, R.id.et_code, "123456");
        type(reset, R.id.et_new_password, "short");
        shadowOf(reset).clickMenuItem(R.id.change_password_done);
        assertEquals("Password length minimum 6", error(reset, R.id.textinputlayout_new_password));

        type(reset, R.id.et_new_password, "longer1");
        type(reset, R.id.et_confirm_password, "longer2");
        shadowOf(reset).clickMenuItem(R.id.change_password_done);
        assertEquals("Please confirm password properly", error(reset, R.id.textinputlayout_confirm_password));
        settle();
        assertNull(ShadowDialog.getLatestDialog());
    }

    /**
     * A user created through the API with only name, email, mobile and password is sent to
     * UserRemainingDetailsActivity after sign-in. City position 3 is Vadodara, and saving stores
     * the new mobile and reports RESULT_CODE_OK.
     */
    @Test
    public void missingDetailsAreAskedForAfterLogInAndSaved() throws Exception {
        String email = "newcomer" + newMobile() + "@example.com";
        String given = newMobile();
        api("/v3/user/sendOtp", json("mobileNumber", given, "emailAddress", email, "from", "register"));
        api("/v3/user/addUserForMobile", json("firstName", "Neha", "emailAddress", email, "mobileNumber", given,
                "password", "secret123", "otpCode", code(given)));
        Activity main = signIn(email, "secret123");
        Activity details = next(main);
        assertEquals(UserRemainingDetailsActivity.class, details.getClass());

        String mobile = newMobile();
        type(details, R.id.mobileno, mobile);
        ((Spinner) details.findViewById(R.id.city)).setSelection(3);
        ((Spinner) details.findViewById(R.id.business)).setSelection(2);
        click(details, R.id.btn_save);
        settle();

        assertEquals(UserRemainingDetailsActivity.RESULT_CODE_OK, shadowOf(details).getResultCode());
        assertTrue(user().hasAllDetails());
        assertEquals("Vadodara", user().getUser().getCity());
        assertEquals(mobile, user().getUser().getMobileNumber());
    }

    /**
     * A five-digit number is refused with the invalid-number error, and the screen stays open.
     */
    @Test
    public void missingDetailsRefuseABadMobileNumber() throws Exception {
        signIn("agent@example.com", "secret123");
        Activity details = start(new Intent(RuntimeEnvironment.getApplication(), UserRemainingDetailsActivity.class));
        type(details, R.id.mobileno, "12345");
        click(details, R.id.btn_save);

        assertEquals(details.getString(R.string.invalid_mobile_number), error(details, R.id.mobileno_textinputlayout));
        assertFalse(details.isFinishing());
    }

    /**
     * The same ll_item3 id logs out both from My Account and from the main screen. After each, the
     * login screen opens and a fresh launch also shows it.
     */
    @Test
    public void logOutFromMyAccountAndFromTheMainScreen() throws Exception {
        Activity main = signIn("owner@example.com", "secret123");
        click(main, R.id.navigation_header_layout);
        Activity account = next(main);
        click(account, R.id.ll_item3);
        settle();
        assertEquals(LoginActivity.class, next(account).getClass());
        assertFalse(user().isLogin());

        main = signIn("owner@example.com", "secret123");
        click(main, R.id.ll_item3);
        settle();
        assertEquals(LoginActivity.class, next(main).getClass());
        assertFalse(user().isLogin());
        assertEquals(LoginActivity.class, launch().getClass());
    }

    /** Picks a Google account on the login screen, as the sign-in SDK hands it back. */
    private static Activity pickGoogleAccount(String id, String email) throws Exception {
        Activity login = loginScreen();
        // Google's SignInButton passes on the clicks of the button it holds.
        ((ViewGroup) login.findViewById(R.id.signin_google)).getChildAt(0).performClick();
        // The sign-in SDK's picker was started for a result. Its intent is used below to answer as
        // if an account had been chosen.
        ShadowActivity.IntentForResult picker = shadowOf(login).getNextStartedActivityForResult();
        String account = new JSONObject().put("id", id).put("email", email).put("displayName", "Mira Rao")
                .put("expirationTime", "0").put("obfuscatedIdentifier", id).put("grantedScopes", new JSONArray()).toString();
        // The account is answered with RESULT_OK under the googleSignInAccount extra. The screen
        // started afterwards is the social sign-up form for a new account, or the main screen for
        // a known one.
        shadowOf(login).receiveResult(picker.intent, Activity.RESULT_OK,
                new Intent().putExtra("googleSignInAccount", GoogleSignInAccount.zaa(account)));
        settle();
        return next(login);
    }

    /**
     * A new Google account opens the sign-up form with the social title, the name prefilled and no
     * password field. After the OTP, choosing agent gives user type 2. After logging out, the same
     * account goes straight to the main screen.
     */
    @Test
    public void newGoogleAccountCompletesSignUpWithAnOtpThenLogsStraightIn() throws Exception {
        String mobile = newMobile();
        Activity form = pickGoogleAccount("g" + mobile, "g" + mobile + "@example.com");
        assertEquals(Constant.SOCIAL_SIGN_UP_TITLE, ((TextView) form.findViewById(R.id.label_sign_up)).getText().toString());
        assertEquals("Mira Rao", ((EditText) form.findViewById(R.id.name)).getText().toString());
        assertEquals(View.GONE, form.findViewById(R.id.password_textinputlayout).getVisibility());

        type(form, R.id.mobileno, mobile);
        ((Spinner) form.findViewById(R.id.city)).setSelection(1);
        click(form, R.id.agent);
        ((CheckBox) form.findViewById(R.id.checkbox_terms_and_cond)).setChecked(true);
        click(form, R.id.signup_proceed);
        settle();
        Activity verify = next(form);
        type(verify, R.id.editText_OPT, code(mobile));
        click(verify, R.id.signup);
        settle();
        assertEquals(MainActivity.class, next(verify).getClass());
        assertEquals(mobile, user().getUser().getMobileNumber());
        assertEquals(2, user().getUser().getUserType());

        user().logout();
        assertEquals(MainActivity.class, pickGoogleAccount("g" + mobile, "g" + mobile + "@example.com").getClass());
    }

    /**
     * The Facebook button only starts the SDK's activity. The profile JSON is built here:
     * createFromFacebookJson refuses a profile without last_name and accepts one with it. The
     * private socialLogin method is then invoked by reflection on the login screen's socialSignIn
     * object, and the form it opens joins first and last name.
     */
    @Test
    public void facebookLogInStartsTheSdkAndItsProfileReachesTheServer() throws Exception {
        Activity login = loginScreen();
        click(login, R.id.signin_facebook);
        assertEquals("com.facebook.FacebookActivity", shadowOf(login).getNextStartedActivity().getComponent().getClassName());

        // What the Graph call (/me) returns; the call itself goes to Facebook, so the test hands its answer on.
        JSONObject me = new JSONObject().put("id", "fb-" + newMobile()).put("first_name", "Arjun").put("email", "arjun@example.com");
        try {
            SocialLoginRequest.createFromFacebookJson(login, me);
            fail("a profile without last_name is refused");
        } catch (JSONException expected) {
        }
        me.put("last_name", "Nair");
        Field socialSignIn = LoginActivity.class.getDeclaredField("socialSignIn");
        socialSignIn.setAccessible(true);
        Method socialLogin = socialSignIn.getType().getDeclaredMethod("socialLogin", SocialLoginRequest.class);
        socialLogin.setAccessible(true);
        socialLogin.invoke(socialSignIn.get(login), SocialLoginRequest.createFromFacebookJson(login, me));
        settle();

        Activity form = next(login);
        assertEquals("Arjun Nair", ((EditText) form.findViewById(R.id.name)).getText().toString());
        assertEquals("arjun@example.com", ((EditText) form.findViewById(R.id.email)).getText().toString());
    }

    /**
     * The terms link on the sign-up form opens TermsOfUseActivity, whose WebView loads /terms from
     * the base URL in the server.url property.
     */
    @Test
    public void termsOfUseOpenFromTheSignUpForm() throws Exception {
        Activity login = loginScreen();
        click(login, R.id.newuser);
        Activity signUp = next(login);
        click(signUp, R.id.tv_terms_and_cond);
        Activity terms = next(signUp);

        assertEquals(TermsOfUseActivity.class, terms.getClass());
        assertEquals(System.getProperty("server.url") + "/terms",
                shadowOf((android.webkit.WebView) terms.findViewById(R.id.webView)).getLastLoadedUrl());
    }

    /**
     * Returns the input layout's current error as a String, or null when no error is set.
     */
    private static String error(Activity screen, int layout) {
        CharSequence error = ((com.google.android.material.textfield.TextInputLayout) screen.findViewById(layout)).getError();
        return error == null ? null : error.toString();
    }
}
