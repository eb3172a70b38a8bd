/*
 * Lets a signed-in user change their password. Tapping the toolbar done item checks the three
 * fields, and only if all checks pass is a request sent with the stored session and user ids. A
 * successful reply closes the screen with RESULT_OK, a refusal shows the server's message, and a
 * network failure shows a snackbar. The stored login is read fresh from UserLogin on each
 * validation and each request.
 */
package com.dalnoza.propertybuzz.material.ui.myaccount;

import android.app.Activity;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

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

public class ChangePassword extends AppCompatActivity {
    @BindView(R.id.et_old_password)
    EditText etOldPassword;
    @BindView(R.id.et_new_password)
    EditText etNewPassword;
    @BindView(R.id.et_confirm_password)
    EditText etConfirmPassword;
    @BindView(R.id.textinputlayout_old_password)
    TextInputLayout textInputLayoutOldPassword;
    @BindView(R.id.textinputlayout_new_password)
    TextInputLayout textInputLayoutNewPassword;
    @BindView(R.id.textinputlayout_confirm_password)
    TextInputLayout textInputLayoutConfirmPassword;
    @BindView(R.id.toolbar_change_password)
    Toolbar toolbar;
    @BindView(R.id.linearLayout_changePassword)
    LinearLayout linearLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, which looks up the annotated views in
        // it. The toolbar must be bound before it becomes the action bar, which is what makes
        // getSupportActionBar non-null for the up arrow.
        setContentView(R.layout.activity_change_password);
        ButterKnife.bind(this);
        setTitle(R.string.change_password);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    /**
     * Checks the fields in order and stops at the first failure, marking that field's layout with
     * an error and returning false. Fields after it are not checked, so their error state stays as
     * it was. Fields that pass have their error cleared.
     */
    public boolean validateAndNotify() {
        UserLogin userLogin = new UserLogin(getApplicationContext());
        User user = userLogin.getUser();
        if (etOldPassword.getText().toString().trim().length() > 0 || etOldPassword.getText().toString().equals(user.getPassword())) {
            textInputLayoutOldPassword.setErrorEnabled(false);
        } else {
            textInputLayoutOldPassword.setErrorEnabled(true);
            textInputLayoutOldPassword.setError("Invalid Current Password");
            return false;
        }

        // Length is measured after trimming, so "  abc  " counts as 3 and fails, while the
        // untrimmed text is what gets sent.
        if (etNewPassword.getText().toString().trim().length() >= 6) {
            textInputLayoutNewPassword.setErrorEnabled(false);
        } else {
            textInputLayoutNewPassword.setErrorEnabled(true);
            textInputLayoutNewPassword.setError("Password length minimum 6");
            return false;
        }

        // The comparison is exact and untrimmed, so "secret1" and "secret1 " differ and fail.
        if (etConfirmPassword.getText().toString().equals(etNewPassword.getText().toString())) {
            textInputLayoutConfirmPassword.setErrorEnabled(false);
        } else {
            textInputLayoutConfirmPassword.setErrorEnabled(true);
            textInputLayoutConfirmPassword.setError("Please confirm password properly");
            return false;
        }

        return true;
    }

    /**
     * Call only after validateAndNotify returns true. Builds a request User from the stored
     * session id and user id plus the typed old and new passwords. It is sent on an IO thread and
     * the result arrives on the main thread, so the handlers can touch views and finish the
     * activity.
     */
    void changePassword() {
        UserLogin userLogin = new UserLogin(getApplicationContext());
        User user = userLogin.getUser();
        User userId = new User(user.getSessionId(), user.getUserId(), etOldPassword.getText().toString(), etNewPassword.getText().toString().toString());
        DataRequest<User> data = new DataRequest<>(userId);
        RestClient.getApi().changePassword(data)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<RestResponse<Boolean>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Transport or parsing failures arrive here rather than in onNext and are
                        // shown against the screen's root layout.
                        Snackbar.make(linearLayout, e.getLocalizedMessage(), Snackbar.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onNext(RestResponse<Boolean> restResponse) {
                        // A true flag means the server accepted the change, and the activity that
                        // started this one for a result receives RESULT_OK. Otherwise the server's
                        // message is shown and the screen stays open.
                        if (restResponse.isFlag()) {
                            setResult(Activity.RESULT_OK);
                            finish();
                        } else {
                            Toast.makeText(getApplicationContext(), restResponse.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_change_password, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Up navigation closes the screen. The done item runs validation and sends the request
        // only if validation passes.
        if (item.getItemId() == android.R.id.home) {
            finish();
        } else if (item.getItemId() == R.id.change_password_done) {
            if (validateAndNotify())
                changePassword();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Records a screen view each time the activity becomes visible, not only when it is first
        // created.
        EventTracker.trackScreen(ChangePassword.class.getSimpleName(), null);
    }
}
