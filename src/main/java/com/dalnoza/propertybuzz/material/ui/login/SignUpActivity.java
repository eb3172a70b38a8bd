/*
 * Collects a new account and starts mobile verification. validateFields checks the form top to
 * bottom. signUp then puts the values into a HashMap, asks the server for an OTP, and on a
 * positive answer opens MobileVerificationActivity with the map, the social flag and the last four
 * mobile digits. The city spinner is backed by a growable list: the resource entries plus at most
 * one city typed through onCitySelected. The user-type segments set userType and swap the business
 * spinner's adapter. setSocialSignUp enters social mode, from the intent extras or from an unknown
 * account returned by SocialSignIn here; it hides the password fields, and socialId and socialType
 * then replace the password in validation and in the map.
 */
package com.dalnoza.propertybuzz.material.ui.login;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnItemSelected;

import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.JsonObject;
import com.dalnoza.propertybuzz.material.R;
import com.dalnoza.propertybuzz.material.provider.model.SendOtp;
import com.dalnoza.propertybuzz.material.provider.model.SendOtpResponse;
import com.dalnoza.propertybuzz.material.provider.model.User;
import com.dalnoza.propertybuzz.material.provider.rest.DataRequest;
import com.dalnoza.propertybuzz.material.provider.rest.RestClient;
import com.dalnoza.propertybuzz.material.provider.rest.RestResponse;
import com.dalnoza.propertybuzz.material.provider.rest.SocialLoginRequest;
import com.dalnoza.propertybuzz.material.ui.TermsOfUseActivity;
import com.dalnoza.propertybuzz.material.ui.adapter.MySpinnerAdapter;
import com.dalnoza.propertybuzz.material.utils.Constant;
import com.dalnoza.propertybuzz.material.utils.EventTracker;
import com.dalnoza.propertybuzz.material.view.TextViewSegment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * New account form: name, mobile, e-mail, password, city, user type and business. It asks for
 * an OTP (Api.sendOTP) and hands the form to MobileVerificationActivity as "signUpData". Started
 * with "isSocialSignUp" (and the social account's firstName, lastName, email, socialId and
 * socialType) it completes a Facebook or Google account instead, without a password.
 */
public class SignUpActivity extends AppCompatActivity {

    @BindView(R.id.signup_layout)
    FrameLayout signupLinearLayout;
    @BindView(R.id.label_sign_up)
    TextView tvSignUp;
    @BindView(R.id.name)
    EditText name;
    @BindView(R.id.mobileno)
    EditText mobileNumEditText;
    @BindView(R.id.email)
    EditText emailIdEditText;
    @BindView(R.id.password)
    EditText password;
    @BindView(R.id.confirm_password)
    EditText confirmPassword;
    @BindView(R.id.city)
    Spinner city;
    @BindView(R.id.business)
    Spinner business;
    @BindView(R.id.name_textinputlayout)
    TextInputLayout nameTextInputLayout;
    @BindView(R.id.mobileno_textinputlayout)
    TextInputLayout mobileTextInputLayout;
    @BindView(R.id.email_textinputlayout)
    TextInputLayout emailTextInputLayout;
    @BindView(R.id.password_textinputlayout)
    TextInputLayout passwordTextInputLayout;
    @BindView(R.id.confirm_password_textinputlayout)
    TextInputLayout confirmPasswordTextInputLayout;
    @BindView(R.id.signup_progress_layout)
    View signUpProgress;
    @BindView(R.id.card_btn_signup)
    CardView cardViewBtnSignup;
    @BindView(R.id.individual)
    TextViewSegment tvIndividual;
    @BindView(R.id.agent)
    TextViewSegment tvAgent;
    @BindView(R.id.developer)
    TextViewSegment tvDeveloper;
    @BindView(R.id.tv_terms_and_cond)
    TextView tvTermsAndCond;
    @BindView(R.id.checkbox_terms_and_cond)
    CheckBox checkBoxTermsAndCond;
    @BindView(R.id.progress_transparent_layout)
    View progressTransparentLayout;
    @BindView(R.id.relative_layout_social_login)
    LinearLayout socialLoginLayout;

    /**
     * Only setSocialSignUp sets this. It turns off the password checks and puts socialId and
     * socialType into the map instead of a password.
     */
    private boolean isSocialSignUp;
    /**
     * Comes from the intent or from a social request, and is sent in place of a password.
     */
    private String socialId;
    private String socialType;

    /*1 individual, 2 agent, 3 developer*/
    private int userType = 1;
    /**
     * The array behind the business spinner. signUp indexes it by the spinner's selected position,
     * so it must always be replaced together with the adapter, as selectUserType does.
     */
    private String[] businessList;
    /**
     * The resource entries unchanged. Its length is the index of the one slot a typed city may
     * take in cityList.
     */
    private String[] cityStringList;
    /**
     * The spinner adapter's backing list; any change to it needs notifyDataSetChanged before the
     * spinner shows it.
     */
    private List<String> cityList;
    /**
     * The resource's last entry, which opens the city dialog when selected and is rejected by
     * validateFields.
     */
    private String lastStringCity;
    private ArrayAdapter<String> cityArrayAdapter;

    private CompositeSubscription subscriptions = new CompositeSubscription();
    private SocialSignIn socialSignIn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_up);
        ButterKnife.bind(this);

        setSignUpProgress(false);
        progressTransparentLayout.setVisibility(View.GONE);
        // Social results land in onSocialLoginResponse, which either logs in or switches this form
        // to social mode.
        socialSignIn = new SocialSignIn(this, progressTransparentLayout, subscriptions, this::onSocialLoginResponse, this::onError);

        // A growable copy, so a typed city can follow the resource entries.
        cityList = new ArrayList<>();
        cityStringList = getResources().getStringArray(R.array.signup_city);
        for (String eachCity : cityStringList) {
            cityList.add(eachCity);
        }
        cityArrayAdapter = new ArrayAdapter<>(this, R.layout.simple_spinner_item, cityList);
        cityArrayAdapter.setDropDownViewResource(R.layout.simple_spinner_dropdown_item);
        city.setAdapter(cityArrayAdapter);
        // The last entry ("Other") opens the free-text city dialog.
        lastStringCity = cityList.get(cityList.size() - 1);

        // Sets the default user type 1 and fills the business spinner before any tap, so
        // businessList is never null in signUp.
        onClickIndividual();

        Intent intent = getIntent();
        // These extras come from LoginActivity.onSocialLoginResponse when the server did not know
        // the account.
        if (intent.getBooleanExtra(Constant.IS_SOCIAL_SIGN_UP, false)) {
            setSocialSignUp(intent.getStringExtra(Constant.FIRST_NAME), intent.getStringExtra(Constant.LAST_NAME),
                    intent.getStringExtra(Constant.EMAIL), intent.getStringExtra(Constant.SOCIAL_ID),
                    intent.getStringExtra(Constant.SOCIAL_TYPE));
        } else {
            tvSignUp.setText(Constant.NORMAL_SIGN_UP_TITLE);
        }
    }

    /**
     * Switches the form to completing a social account: no password, no social buttons, and the
     * name and e-mail the service gave.
     */
    private void setSocialSignUp(String firstName, String lastName, String email, String socialId, String socialType) {
        isSocialSignUp = true;
        this.socialId = socialId;
        this.socialType = socialType;
        // Hiding the password fields matches validateFields, which skips them while isSocialSignUp
        // is true.
        tvSignUp.setText(Constant.SOCIAL_SIGN_UP_TITLE);
        passwordTextInputLayout.setVisibility(View.GONE);
        confirmPasswordTextInputLayout.setVisibility(View.GONE);
        socialLoginLayout.setVisibility(View.GONE);

        // A missing part becomes empty before trimming. For example, first name "Ann" and a null
        // last name give "Ann", which validateFields rejects until a surname is typed.
        String fullName = ((firstName == null ? "" : firstName) + " " + (lastName == null ? "" : lastName)).trim();
        name.setText(fullName);
        // An e-mail the user has already typed is kept when the service gave none.
        if (!TextUtils.isEmpty(email)) {
            emailIdEditText.setText(email);
        }
    }

    @OnItemSelected(R.id.city)
    void onCitySelected(int position) {
        // Any entry other than the last one is simply accepted as selected.
        if (!cityList.get(position).equals(lastStringCity)) {
            return;
        }
        View view = LayoutInflater.from(this).inflate(R.layout.layout_single_edittext, null);
        final EditText editText = view.findViewById(R.id.edittext);
        new AlertDialog.Builder(this)
                .setTitle(R.string.city)
                .setView(view)
                .setPositiveButton(R.string.button_action_ok, (DialogInterface dialog, int which) -> {
                    String typedCity = editText.getText().toString().trim();
                    if (typedCity.length() != 0) {
                        // The typed city takes the one slot after the resource entries.
                        if (cityList.size() == cityStringList.length) {
                            cityList.add(typedCity);
                        } else {
                            cityList.set(cityStringList.length, typedCity);
                        }
                        cityArrayAdapter.notifyDataSetChanged();
                        // Selects the typed slot, so the spinner shows the typed city instead of
                        // the last resource entry.
                        city.setSelection(cityStringList.length);
                    } else {
                        // Empty text falls back to the prompt at index 0, and validateFields will
                        // ask for a city again.
                        city.setSelection(0);
                    }
                })
                .setNegativeButton(R.string.cancel, (dialog, which) -> {
                    // Cancelling also returns to the prompt, so the last resource entry does not
                    // stay selected.
                    city.setSelection(0);
                    dialog.dismiss();
                })
                .show();
    }

    @OnClick(R.id.individual)
    void onClickIndividual() {
        selectUserType(1, tvIndividual, getResources().getStringArray(R.array.signup_business));
    }

    @OnClick(R.id.agent)
    void onClickAgent() {
        selectUserType(2, tvAgent, new String[]{"Agent"});
    }

    @OnClick(R.id.developer)
    void onClickDeveloper() {
        selectUserType(3, tvDeveloper, new String[]{"Developer"});
    }

    /**
     * Agents and developers have one fixed business; individuals pick theirs from the list.
     */
    private void selectUserType(int type, TextViewSegment selected, String[] businesses) {
        userType = type;
        // Exactly one segment is marked selected, the one passed in.
        tvIndividual.setSelected(selected == tvIndividual);
        tvAgent.setSelected(selected == tvAgent);
        tvDeveloper.setSelected(selected == tvDeveloper);
        businessList = businesses;
        // A new adapter starts at position 0. For individuals that is the entry validateFields
        // rejects as no choice; for agents and developers it is their only business.
        business.setAdapter(new MySpinnerAdapter(this, android.R.layout.simple_spinner_item, businessList));
    }

    @OnClick(R.id.tv_terms_and_cond)
    void onClickTermsAndCond() {
        startActivity(new Intent(this, TermsOfUseActivity.class));
    }

    @OnClick(R.id.signup_proceed)
    void signUp() {
        if (!validateFields()) {
            return;
        }
        // Splits on runs of whitespace into at most two parts, so "Ann Lee Smith" gives first
        // "Ann" and last "Lee Smith". validateFields has already ensured both parts exist.
        String[] names = name.getText().toString().trim().split("\\s+", 2);
        String mobile = mobileNumEditText.getText().toString().trim();
        String email = emailIdEditText.getText().toString().trim();

        HashMap<String, String> signUpData = new HashMap<>();
        signUpData.put(Constant.FIRST_NAME, names[0]);
        signUpData.put(Constant.LAST_NAME, names[1]);
        signUpData.put(Constant.MOBILE, mobile);
        signUpData.put(Constant.EMAIL, email);
        signUpData.put(Constant.BUSINESS, businessList[business.getSelectedItemPosition()]);
        // The city at the selected position, which is the typed city when the typed slot is
        // chosen.
        signUpData.put(Constant.CITY, cityList.get(city.getSelectedItemPosition()));
        signUpData.put(Constant.USER_TYPE, String.valueOf(userType));
        if (isSocialSignUp) {
            signUpData.put(Constant.SOCIAL_ID, socialId);
            signUpData.put(Constant.SOCIAL_TYPE, socialType);
        } else {
            // The password is stored untrimmed, while validateFields measured its trimmed length.
            signUpData.put(Constant.PASSWORD, password.getText().toString());
        }

        // The OTP request carries only the name, mobile and e-mail; the rest of the form waits in
        // signUpData until verification.
        JsonObject jsonName = new JsonObject();
        jsonName.addProperty(Constant.FIRST_NAME, names[0]);
        jsonName.addProperty(Constant.LAST_NAME, names[1]);

        setSignUpProgress(true);
        DataRequest<SendOtp> data = new DataRequest<>(new SendOtp("register", "fresh", jsonName, mobile, email));
        subscriptions.add(RestClient.getApi().sendOTP(data)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> onSendOtpResponse(response, signUpData), this::onError));
    }

    private void onSendOtpResponse(SendOtpResponse response, HashMap<String, String> signUpData) {
        setSignUpProgress(false);
        // A null response only clears the progress state.
        if (response == null) {
            return;
        }
        Toast.makeText(getApplicationContext(), response.getMessage(), Toast.LENGTH_LONG).show();
        if (response.isFlag()) {
            String mobile = signUpData.get(Constant.MOBILE);
            Intent intent = new Intent(this, MobileVerificationActivity.class);
            // A HashMap is Serializable, so the whole form travels as a single extra.
            intent.putExtra(Constant.SIGNUP_DATA, signUpData);
            intent.putExtra(Constant.IS_SOCIAL_SIGN_UP, isSocialSignUp);
            // validateFields guarantees at least ten digits, so this is always four characters;
            // "+919876543210" gives "3210".
            intent.putExtra(Constant.LAST_FOUR_DIGIT_MOBILE_NO, mobile.substring(mobile.length() - 4));
            startActivity(intent);
        }
    }

    /**
     * Stops at the first failing field, which shows its error.
     */
    private boolean validateFields() {
        String[] names = name.getText().toString().trim().split("\\s+", 2);
        // A single word yields one part and fails, because signUp needs both names.
        if (names.length < 2) {
            nameTextInputLayout.setErrorEnabled(true);
            nameTextInputLayout.setError(getString(R.string.account_invalid_name));
            return false;
        }
        nameTextInputLayout.setErrorEnabled(false);

        // Accepts an optional leading plus followed by 10 to 13 digits, with no spaces or dashes.
        // "+919876543210" passes with 12 digits, while "98765 43210" fails.
        if (!mobileNumEditText.getText().toString().trim().matches("^[+]?[0-9]{10,13}$")) {
            mobileTextInputLayout.setErrorEnabled(true);
            mobileTextInputLayout.setError(getString(R.string.invalid_mobile_number));
            return false;
        }
        mobileTextInputLayout.setErrorEnabled(false);

        if (!Patterns.EMAIL_ADDRESS.matcher(emailIdEditText.getText().toString().trim()).matches()) {
            emailTextInputLayout.setErrorEnabled(true);
            emailTextInputLayout.setError(getString(R.string.account_invalid_email));
            return false;
        }
        emailTextInputLayout.setErrorEnabled(false);

        if (!isSocialSignUp) {
            // Counts the trimmed text, so "  abcd  " fails because it is four characters.
            if (password.getText().toString().trim().length() < 6) {
                passwordTextInputLayout.setErrorEnabled(true);
                passwordTextInputLayout.setError(getString(R.string.account_password_length));
                return false;
            }
            passwordTextInputLayout.setErrorEnabled(false);

            // Compares the untrimmed text exactly, so a trailing space in only one field is a
            // mismatch.
            if (!confirmPassword.getText().toString().equals(password.getText().toString())) {
                confirmPasswordTextInputLayout.setErrorEnabled(true);
                confirmPasswordTextInputLayout.setError(getString(R.string.account_password_mismatch));
                return false;
            }
            confirmPasswordTextInputLayout.setErrorEnabled(false);
        }

        // Index 0 is the prompt; "Other (Specify)" must have been replaced by a typed city.
        if (city.getSelectedItemPosition() == 0 || city.getSelectedItem().equals(lastStringCity)) {
            Toast.makeText(this, R.string.select_city_validation, Toast.LENGTH_SHORT).show();
            return false;
        }
        // Only individuals pick a business; the other types have a single fixed entry at index 0.
        if (userType == 1 && business.getSelectedItemPosition() == 0) {
            Toast.makeText(this, R.string.select_business_validation, Toast.LENGTH_SHORT).show();
            return false;
        }
        if (!checkBoxTermsAndCond.isChecked()) {
            Toast.makeText(this, R.string.account_accept_terms, Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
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
        socialSignIn.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * A known social account is logged in; an unknown one is completed on this form.
     */
    private void onSocialLoginResponse(RestResponse<User> response, SocialLoginRequest request) {
        progressTransparentLayout.setVisibility(View.GONE);
        if (response.isFlag() && response.getData() != null) {
            // Reuses LoginActivity.logIn, which clears the task, so this form goes away as well.
            LoginActivity.logIn(this, response.getData());
            return;
        }
        // The user stays on this form, switched to social mode. The name is replaced with the
        // service's name, while typed mobile, city and type are kept.
        setSocialSignUp(request.getFirstName(), request.getLastName(), request.getEmailAddress(),
                request.getSocialId(), String.valueOf(request.getSocialType()));
    }

    private void onError(Throwable e) {
        // setSignUpProgress(false) also hides the overlay, so this covers social failures as well.
        setSignUpProgress(false);
        if (e.getLocalizedMessage() != null) {
            Toast.makeText(getApplicationContext(), e.getLocalizedMessage(), Toast.LENGTH_LONG).show();
        }
    }

    private void setSignUpProgress(boolean isProgress) {
        // The spinner, the sign-up button and the overlay are switched together, and the overlay
        // covers the form while a request runs.
        signUpProgress.setVisibility(isProgress ? View.VISIBLE : View.GONE);
        cardViewBtnSignup.setVisibility(isProgress ? View.GONE : View.VISIBLE);
        progressTransparentLayout.setVisibility(isProgress ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void onStart() {
        super.onStart();
        EventTracker.trackScreen(SignUpActivity.class.getSimpleName(), null);
    }

    @Override
    protected void onDestroy() {
        // Cancels requests from this screen and from socialSignIn, since they share this
        // composite.
        subscriptions.unsubscribe();
        super.onDestroy();
    }
}
