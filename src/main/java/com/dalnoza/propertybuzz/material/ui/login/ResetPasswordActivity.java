/*
 * Lets a user set a new password with a reset code. The email comes from the launching intent.
 * Choosing the toolbar's done action checks the three form fields and, if they pass, sends the new
 * password, the typed code and the email in one REST request. The reply's message is shown in a
 * dialog, and on success the activity reports RESULT_OK and closes once the dialog is confirmed.
 * Any request still pending is unsubscribed in onDestroy.
 */
package com.dalnoza.propertybuzz.material.ui.login;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.textfield.TextInputLayout;
import com.dalnoza.propertybuzz.material.R;
import com.dalnoza.propertybuzz.material.provider.rest.ResetPasswordRequest;
import com.dalnoza.propertybuzz.material.provider.rest.RestClient;
import com.dalnoza.propertybuzz.material.provider.rest.RestResponse;
import com.dalnoza.propertybuzz.material.utils.EventTracker;

import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ResetPasswordActivity extends AppCompatActivity {

    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.et_new_password)
    EditText etNewPassword;
    @BindView(R.id.et_confirm_password)
    EditText etConfirmPassword;
    @BindView(R.id.textinputlayout_code)
    TextInputLayout textInputLayoutCode;
    @BindView(R.id.textinputlayout_new_password)
    TextInputLayout textInputLayoutNewPassword;
    @BindView(R.id.textinputlayout_confirm_password)
    TextInputLayout textInputLayoutConfirmPassword;
    @BindView(R.id.toolbar_change_password)
    Toolbar toolbar;
    @BindView(R.id.linearLayout_changePassword)
    LinearLayout linearLayout;
    /**
     * Read from the intent under KEY_EMAIL and sent unchanged with the request; it is null if the
     * extra is absent.
     */
    private String email;
    /**
     * Defaults to 0 when the intent has no KEY_CODE extra; the request sends the text typed into
     * etCode, not this value.
     */
    private int code;
    /**
     * Keeps the latest request so onDestroy can unsubscribe it; each call to changePassword
     * replaces it.
     */
    private Subscription subscription;
    public static final String KEY_EMAIL= "email";
    public static final String KEY_CODE = "code";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reset_password);
        // Binding has to come after setContentView, because the views are looked up in the
        // inflated layout and the toolbar is used on the next lines.
        ButterKnife.bind(this);
        setTitle(R.string.change_password);
        setSupportActionBar(toolbar);
        // getSupportActionBar returns the toolbar here only because setSupportActionBar ran just
        // before.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        email = getIntent().getStringExtra(KEY_EMAIL);
        code = getIntent().getIntExtra(KEY_CODE,0);
    }

    /**
     * Checks the code, then the new password, then the confirmation, and returns at the first
     * failure, so at most one error is shown. A field that passes has its error cleared. The
     * result is true only when all three pass.
     */
    public boolean validateAndNotify() {

        boolean condition1 = (etCode.getText().toString().trim().length() > 0);
        if (!condition1) {
            textInputLayoutCode.setErrorEnabled(true);
            textInputLayoutCode.setError("Please Enter Code");
            return condition1;
        } else {
            textInputLayoutCode.setErrorEnabled(false);
        }

        // The length is measured after trimming, so "  abc12 " counts as 5 characters and fails,
        // while the untrimmed text is what gets sent.
        boolean condition2 = (etNewPassword.getText().toString().trim().length() >= 6);
        if (!condition2) {
            textInputLayoutNewPassword.setErrorEnabled(true);
            textInputLayoutNewPassword.setError("Password length minimum 6");
            return condition2;
        } else {
            textInputLayoutNewPassword.setErrorEnabled(false);
        }

        // Compares the untrimmed texts, so "secret1 " and "secret1" do not match.
        boolean condition3 = (etConfirmPassword.getText().toString().equals(etNewPassword.getText().toString()));
        if (!condition3) {
            textInputLayoutConfirmPassword.setErrorEnabled(true);
            textInputLayoutConfirmPassword.setError("Please confirm password properly");
            return condition3;
        } else {
            textInputLayoutConfirmPassword.setErrorEnabled(false);
        }

        return true;
    }

     void changePassword() {
        // The request runs on an IO thread, and results come back on the main thread so the
        // Snackbar and the dialog can touch views.
        subscription = RestClient.getApi().resetPassword(new ResetPasswordRequest(etNewPassword.getText().toString(), etCode.getText().toString(),email))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<RestResponse<Object>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        Snackbar.make(linearLayout,e.getLocalizedMessage(),Snackbar.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onNext(RestResponse<Object> objectRestResponse) {
                        // This is treated as a failure only when both flags are false; if either
                        // flag is true, the reply counts as success.
                        if (!objectRestResponse.isFlag() && !objectRestResponse.isResult()) {
                            showAlertDialog(objectRestResponse.getMessage(), false);
                        } else {
                            // The result is set before the dialog, so the caller gets RESULT_OK
                            // even if the user leaves without pressing OK.
                            setResult(RESULT_OK);
                            showAlertDialog(objectRestResponse.getMessage(), true);
                        }
                    }
                });

    }

    /**
     * The flag chooses the title and decides whether OK closes the screen; on failure the dialog
     * only dismisses, so the form stays open for another try.
     */
    private void showAlertDialog(String msg, boolean flag) {
        String title = flag ? "Done" : "Failed";
        new AlertDialog.Builder(this).setTitle(title).setMessage(msg)
                .setPositiveButton(R.string.ok, (dialog, which) -> {
                    if (flag)
                        finish();
                })
                .show();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        this.getMenuInflater().inflate(R.menu.menu_change_password, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Up closes the screen; the done item sends the request only when validateAndNotify
        // returns true.
        if (item.getItemId() == android.R.id.home)
            finish();
        else if (item.getItemId() == R.id.change_password_done) {
            if (validateAndNotify()) {
                changePassword();
            }
        }
        // Every item, handled or not, still passes to the superclass, whose return value is used.
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every start, so the screen is counted again when it comes back into view.
        EventTracker.trackScreen(ResetPasswordActivity.class.getSimpleName(),null);
    }

    @Override
    protected void onDestroy() {
        // This is null if no request was ever sent; unsubscribing stops callbacks from reaching a
        // destroyed activity.
        if (subscription != null)
            subscription.unsubscribe();
        super.onDestroy();
    }
}
