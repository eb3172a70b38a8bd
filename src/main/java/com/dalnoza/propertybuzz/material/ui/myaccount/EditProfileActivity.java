/*
 * Lets a signed-in user edit first name, last name, email and mobile number. The fields are filled
 * from the stored login when the screen opens and again on reset. The toolbar done item validates
 * them and, if all pass, sends them with the stored session and user ids. On a successful reply
 * the same values are written back into the stored user before the screen closes with RESULT_OK,
 * so later reads of UserLogin see the new profile.
 */
package com.dalnoza.propertybuzz.material.ui.myaccount;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.textfield.TextInputLayout;
import com.dalnoza.propertybuzz.material.R;
import com.dalnoza.propertybuzz.material.provider.database.UserLogin;
import com.dalnoza.propertybuzz.material.provider.model.User;
import com.dalnoza.propertybuzz.material.provider.rest.DataRequest;
import com.dalnoza.propertybuzz.material.provider.rest.RestClient;
import com.dalnoza.propertybuzz.material.provider.rest.RestResponse;
import com.dalnoza.propertybuzz.material.utils.EventTracker;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class EditProfileActivity extends AppCompatActivity {
    @BindView(R.id.et_first_name)
    EditText etFirstName;
    @BindView(R.id.et_last_name)
    EditText etLastName;
    @BindView(R.id.et_email)
    EditText etEmail;
    @BindView(R.id.et_mobile_no)
    EditText etMobileNo;
    @BindView(R.id.textinputlayout_first_name)
    TextInputLayout textInputLayoutFirstName;
    @BindView(R.id.textinputlayout_last_name)
    TextInputLayout textInputLayoutLastName;
    @BindView(R.id.textinputlayout_email)
    TextInputLayout textInputLayoutEmail;
    @BindView(R.id.textinputlayout_mob_no)
    TextInputLayout textInputLayoutMobileNo;
    @BindView(R.id.toolbar_edit_profile)
    Toolbar toolbar;
    @BindView(R.id.linearLayout)
    LinearLayout linearLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_profile);
        setTitle(R.string.edit_profile);
        // Views are bound after setContentView and before setSupportActionBar and
        // displayUserProfileInfo, both of which use bound fields.
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        displayUserProfileInfo();
    }

    /**
     * Fills a field only when its stored value is non-empty. An empty stored value leaves whatever
     * text the field already holds, including the user's edits when called from reset.
     */
    public void displayUserProfileInfo() {
        User user = new UserLogin(this).getUser();
        if (!TextUtils.isEmpty(user.getFirstName())) {
            etFirstName.setText("" + user.getFirstName());
        }
        if (!TextUtils.isEmpty(user.getLastName())) {
            etLastName.setText("" + user.getLastName());
        }

        if (!TextUtils.isEmpty(user.getEmailAddress())) {
            etEmail.setText("" + user.getEmailAddress());
        }

        if (!TextUtils.isEmpty(user.getMobileNumber())) {
            etMobileNo.setText("" + user.getMobileNumber());
        }
    }

    /**
     * Reset reloads from the stored user, which changes only after a successful save.
     */
    @OnClick(R.id.btn_reset)
    void onClickReset() {
        displayUserProfileInfo();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_edit_profile, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Up navigation closes without saving. The done item sends the profile only when every
        // field passes validation.
        if (item.getItemId() == android.R.id.home) {
            finish();
        } else if (item.getItemId() == R.id.edit_profile_done) {
            if(validateAndNotify())
                editProfile();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Checks the fields in order and returns false at the first failure after showing an error on
     * that field. Later fields are not checked and keep their previous error state. Each field
     * that passes has its error cleared.
     */
    public boolean validateAndNotify() {
        if (etFirstName.getText().toString().length() > 0) {
            textInputLayoutFirstName.setErrorEnabled(false);
        } else {
            textInputLayoutFirstName.setErrorEnabled(true);
            textInputLayoutFirstName.setError("Invalid First Name");
            return false;
        }

        if (etLastName.getText().toString().length() > 0) {
            textInputLayoutLastName.setErrorEnabled(false);
        } else {
            textInputLayoutLastName.setErrorEnabled(true);
            textInputLayoutLastName.setError("Invalid Last Name");
            return false;
        }

        if (etEmail.getText().toString().length() > 0 && Patterns.EMAIL_ADDRESS.matcher(etEmail.getText().toString()).matches()) {
            textInputLayoutEmail.setErrorEnabled(false);
        } else {
            textInputLayoutEmail.setErrorEnabled(true);
            textInputLayoutEmail.setError("Invalid Email");
            return false;
        }

        // Allows an optional leading plus followed by 10 to 13 digits only. "+911234567890" (12
        // digits) and "1234567890" pass; spaces, dashes or only 9 digits fail.
        if (etMobileNo.getText().toString().length() > 0 && etMobileNo.getText().toString().matches("^[+]?[0-9]{10,13}$")) {
            textInputLayoutMobileNo.setErrorEnabled(false);
        } else {
            textInputLayoutMobileNo.setErrorEnabled(true);
            textInputLayoutMobileNo.setError("Invalid Mobile No");
            return false;
        }

        return true;
    }

    /**
     * Call only after validateAndNotify returns true. Sends the typed profile with the stored
     * session and user ids on an IO thread and handles the reply on the main thread. userLogin and
     * user are final so the callback can update and save that same stored user object.
     */
    void editProfile() {
        final UserLogin userLogin = new UserLogin(EditProfileActivity.this);
        final User user = userLogin.getUser();
        User userProfileInfo = new User(user.getSessionId(), user.getUserId(), etFirstName.getText().toString(), etLastName.getText().toString(), etEmail.getText().toString(), etMobileNo.getText().toString(), EditProfileActivity.this);
        DataRequest<User> data = new DataRequest<>(userProfileInfo);
        RestClient.getApi().editUserProfile(data)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<RestResponse<Object>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Network or parsing failures only show a snackbar; the screen stays open
                        // and the stored data is unchanged.
                        Snackbar.make(linearLayout, e.getLocalizedMessage(), Snackbar.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onNext(RestResponse<Object> restResponse) {
                        // On success, the field text as read at reply time is copied into the
                        // stored user and saved, so the local profile matches what is on screen.
                        // On failure nothing is saved and the server's message is shown as a
                        // toast.
                        if (restResponse.isFlag()) {
                            user.setFirstName(etFirstName.getText().toString());
                            user.setLastName(etLastName.getText().toString());
                            user.setEmailAddress(etEmail.getText().toString());
                            user.setMobileNumber(etMobileNo.getText().toString());
                            userLogin.saveUser(user);
                            setResult(Activity.RESULT_OK);
                            finish();
                        } else {
                            Toast.makeText(getApplicationContext(), restResponse.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Records a screen view on every start of the activity.
        EventTracker.trackScreen(EditProfileActivity.class.getSimpleName(), null);
    }
}
