/*
 * Finishes sign-up by checking the OTP sent to the user's mobile number. onCreate reads the
 * launching intent's social flag, the signUpData map and the last four digits of the number. It
 * registers an SMS receiver and starts the SMS Retriever, so a received OTP is typed into the
 * field through onOtpReceived. It also starts a 60-second countdown, after which the resend button
 * replaces the timer. Resend posts sendOTP with the stored names, mobile and email. Sign-up builds
 * either a social or a password request from the same map plus the entered OTP. On success it
 * saves the user, sets the token and opens MainActivity on a new task. Each response handler and
 * the error handler hides the progress overlay and shows the sign-up button again.
 */
package com.dalnoza.propertybuzz.material.ui.login;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.auth.api.phone.SmsRetrieverClient;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.android.material.snackbar.Snackbar;
import com.google.gson.JsonObject;
import com.dalnoza.propertybuzz.material.MEPApplication;
import com.dalnoza.propertybuzz.material.R;
import com.dalnoza.propertybuzz.material.provider.database.UserLogin;
import com.dalnoza.propertybuzz.material.provider.model.SendOtp;
import com.dalnoza.propertybuzz.material.provider.model.SendOtpResponse;
import com.dalnoza.propertybuzz.material.provider.model.SignUpUserRequest;
import com.dalnoza.propertybuzz.material.provider.model.User;
import com.dalnoza.propertybuzz.material.provider.rest.DataRequest;
import com.dalnoza.propertybuzz.material.provider.rest.RestClient;
import com.dalnoza.propertybuzz.material.provider.rest.RestResponse;
import com.dalnoza.propertybuzz.material.provider.rest.SocialRegisterUserRequest;
import com.dalnoza.propertybuzz.material.ui.MainActivity;
import com.dalnoza.propertybuzz.material.ui.OtpReceivedInterface;
import com.dalnoza.propertybuzz.material.ui.SmsBroadcastReceiver;
import com.dalnoza.propertybuzz.material.utils.Utils;

import java.util.HashMap;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MobileVerificationActivity extends AppCompatActivity implements
        GoogleApiClient.ConnectionCallbacks,GoogleApiClient.OnConnectionFailedListener, OtpReceivedInterface {

    /**
     * Read from the "isSocialSignUp" extra; it picks socialSignUp or signUp in signUp().
     */
    private boolean isSocialLogin;
    public static final int REQUEST_ID_MULTIPLE_PERMISSIONS = 1;
    @BindView(R.id.mobile_verification_layout)
    FrameLayout mobileVericationLinearLayout;
    @BindView(R.id.textView_title_message)
    TextView tvTitleMessage;
    @BindView(R.id.editText_OPT)
    EditText etOTP;
    @BindView(R.id.textView_timer)
    TextView tvTimer;
    @BindView(R.id.btn_resend_OTP)
    TextView btnResendOTP;
    @BindView(R.id.mobilevarification_progress_layout)
    LinearLayout signUpProgress;
    @BindView(R.id.card_btn_signup_with_otp)
    CardView cardViewBtnSignupWithOtp;
    @BindView(R.id.progress_transparent_layout)
    View progressTransparentLayout;
    /**
     * One timer is created in onCreate and started again after each successful resend.
     */
    CountDownTimer coutdownTimer;

    /*for resend otp api*/
    HashMap<String, String> resendOTPData;

    /*SMS receiver*/
    SmsBroadcastReceiver mSmsBroadcastReceiver;
    /**
     * Built with enableAutoManage, so the client's connection follows this activity's lifecycle,
     * and connection failures go to the empty onConnectionFailed.
     */
    GoogleApiClient mGoogleApiClient;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mobile_verification);
        ButterKnife.bind(this);

        setTitle(R.string.mobile_number_verification);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        progressTransparentLayout.setVisibility(View.GONE);
        setSignUpProgress(false);

        // The launching intent must carry extras, or getExtras() returns null here. A missing
        // "isSocialSignUp" key reads as false.
        isSocialLogin = getIntent().getExtras().getBoolean("isSocialSignUp");

        // The same "signUpData" extra is read again in signUp; resend uses this copy.
        resendOTPData = (HashMap<String, String>) getIntent().getSerializableExtra("signUpData");

        String lastFourDigitsMobileNo = getIntent().getStringExtra("lastFourDigitMobileNo");
        // For example, a "lastFourDigitMobileNo" extra of "4321" shows "******4321" in the
        // message.
        tvTitleMessage.setText("OTP Has Been Sent To Your Mobile ******"+lastFourDigitsMobileNo+", Please Enter The Same To Proceed.");

        /*Add listner for auto verification otp to avoid open sms */
        mSmsBroadcastReceiver = new SmsBroadcastReceiver();
        mGoogleApiClient = new GoogleApiClient.Builder(this)
                .addConnectionCallbacks(this)
                .enableAutoManage(this, this)
                .addApi(Auth.CREDENTIALS_API)
                .build();
        // Must run in onCreate, because onDestroy unregisters this receiver without checking that
        // it was registered.
        setListenerAndRegisterService();

        Log.d("SIGNUP_DATA","signUpData");
        // Counts down 60000 ms in ticks of 1000 ms, so the visible seconds go from about 59 down
        // to 0.
        coutdownTimer = new CountDownTimer(60000, 1000) {

            public void onTick(long millisUntilFinished) {
                // Whole seconds are found by integer division. For example, 7400 ms gives 7, which
                // is shown as "Send OTP in: 07", while 12000 ms gives 12, shown without padding.
                int sec = (int)(millisUntilFinished/1000);
                if(sec>9){
                    tvTimer.setText("Send OTP in: " + sec);
                }else{
                    tvTimer.setText("Send OTP in: 0" + sec);
                }
            }

            public void onFinish() {
                // When the countdown ends, the timer text is hidden and the resend button takes
                // its place.
                tvTimer.setVisibility(View.GONE);
                btnResendOTP.setVisibility(View.VISIBLE);

                coutdownTimer.cancel();
            }
        };
        coutdownTimer.start();

        // The SMS permission request runs after the receiver and timer are already set up.
        Utils.checkAndRequestSmsPermissions(MobileVerificationActivity.this,this);


    }
    /**
     *Set listener and register service
     */
    private void setListenerAndRegisterService() {
        mSmsBroadcastReceiver.setOnOtpListeners(this);
        // The action string matches the broadcast the SMS Retriever sends when it finds a matching
        // message.
        registerReceiver(mSmsBroadcastReceiver, new IntentFilter("com.google.android.gms.auth.api.phone.SMS_RETRIEVED"));
        startSMSListener();

    }

    @Override
    public void onConnected(@Nullable Bundle bundle) {

    }

    @Override
    public void onConnectionSuspended(int i) {

    }

    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {
    }

    /**
     * start sms listener
     */
    private void startSMSListener() {
        SmsRetrieverClient mClient = SmsRetriever.getClient(this);
        // Starting the retriever only begins listening. Any OTP arrives later through the
        // registered receiver, not through these task listeners.
        Task<Void> mTask = mClient.startSmsRetriever();
        mTask.addOnSuccessListener(new OnSuccessListener<Void>() {
            @Override
            public void onSuccess(Void aVoid) {
            }
        });
        mTask.addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(@NonNull Exception e) {
            }
        });

    }
    @OnClick(R.id.btn_resend_OTP)
    void resendOTP(){

        // The overlay stays up until onResendOtpResponse or onError hides it.
        progressTransparentLayout.setVisibility(View.VISIBLE);

        JsonObject jsonObject=null;
        try{
            // The object is created before the name lookups, so even if a name is missing and the
            // exception is caught, the request still carries an object, possibly with one or both
            // names left out.
            jsonObject = new JsonObject();
            jsonObject.addProperty("firstName", resendOTPData.get("firstName").toString().trim());
            jsonObject.addProperty("lastName", resendOTPData.get("lastName").toString().trim());
        }catch (Exception ex){
            ex.printStackTrace();
        }
        DataRequest<SendOtp> data = new DataRequest<>(new SendOtp("register","fresh",jsonObject,resendOTPData.get("mobile"),resendOTPData.get("email") ));

        Log.d("OTP :", "resendOTP: "+data);
        // The network call runs on the io scheduler and its result is delivered on the main
        // thread, so the handlers can change views directly.
        RestClient.getApi().sendOTP(data)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onResendOtpResponse, this::onError);
    }
    @OnClick(R.id.signup)
    void signUp(){

        // Only an empty field is rejected. The text is not trimmed, so spaces alone pass through
        // to the server.
        if(etOTP.length()==0){
            Toast.makeText(getApplicationContext(),"Please enter OTP.",Toast.LENGTH_LONG).show();
            return;
        }

        progressTransparentLayout.setVisibility(View.VISIBLE);


        // Read from the intent again rather than from resendOTPData, so both reads see the same
        // extra.
        HashMap<String, String> signUpData = (HashMap<String, String>) getIntent().getSerializableExtra("signUpData");

        // The social request sends socialId and socialType and no password. The password request
        // sends the stored password and nothing social.
        if(isSocialLogin){


            SocialRegisterUserRequest socialRegisterUserRequest = new SocialRegisterUserRequest(this,
                    signUpData.get("email"),
                    signUpData.get("mobile"),
                    signUpData.get("firstName"),
                    signUpData.get("lastName"),
                    signUpData.get("business"),
                    signUpData.get("city"),
                    signUpData.get("userType"),
                    etOTP.getText().toString(),
                    signUpData.get("socialId"),
                    signUpData.get("socialType")
            );

            DataRequest<SocialRegisterUserRequest> data = new DataRequest<>(socialRegisterUserRequest);
            RestClient.getApi().socialSignUp(data)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(response -> onSignUpResponse(response), this::onError);




        }else {
            SignUpUserRequest signUpUserRequest = new SignUpUserRequest(this,
                    signUpData.get("email"),
                    signUpData.get("mobile"),
                    signUpData.get("firstName"),
                    signUpData.get("lastName"),
                    signUpData.get("password"),
                    signUpData.get("business"),
                    signUpData.get("city"),
                    signUpData.get("userType"),
                    etOTP.getText().toString()
            );


            DataRequest<SignUpUserRequest> data = new DataRequest<>(signUpUserRequest);
            RestClient.getApi().signUp(data)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(response -> onSignUpResponse(response), this::onError);


        }




    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The action bar's up arrow acts like the back button.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }
    private void onSignUpResponse(RestResponse<User> signUpResponse){

        if (!signUpResponse.isResult()) {

            // A failure with code "110011" opens the update dialog; any other failure shows the
            // server's message in a toast.
            if(signUpResponse.getCode().equals("110011")){
                showAppUpdateDialog(signUpResponse.getMessage());
            }else{
                Toast.makeText(getApplicationContext(),signUpResponse.getMessage(),Toast.LENGTH_LONG).show();
            }

        } else {

            Toast.makeText(getApplicationContext(),"Registration successful",Toast.LENGTH_LONG).show();

            UserLogin userLogin = new UserLogin(getApplicationContext());
            // The user is saved locally and the token is set before MainActivity starts, so the
            // new screen starts with both already in place.
            userLogin.login(signUpResponse.getData());
            MEPApplication.setToken(signUpResponse.getData().getEventToken());

            Intent i = new Intent(this, MainActivity.class);
            // NEW_TASK together with CLEAR_TASK removes the existing back stack, so pressing back
            // from MainActivity does not return to sign-up screens.
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(i);
        }
        // Runs after both success and failure, so the controls are restored either way.
        setSignUpProgress(false);
        setSignUpBtnVisibility(true);
        if(progressTransparentLayout.getVisibility()==View.VISIBLE){
            progressTransparentLayout.setVisibility(View.GONE);
        }
    }

    private void onResendOtpResponse(SendOtpResponse response){

        // A null response skips the toasts, but the progress and button reset below still happens.
        if (response != null) {
            Log.d("onSendOtpResponse", "onSendOtpResponse: " + response);
            // On success the countdown restarts from 60 seconds, and the timer is shown in place
            // of the resend button until it ends again.
            if (response.isFlag()) {
                coutdownTimer.start();
                tvTimer.setVisibility(View.VISIBLE);
                btnResendOTP.setVisibility(View.GONE);
                Toast.makeText(getApplicationContext(), response.getMessage(), Toast.LENGTH_LONG).show();
            } else {

                Toast.makeText(getApplicationContext(), response.getMessage(), Toast.LENGTH_LONG).show();

            }

        }
        setSignUpProgress(false);
        setSignUpBtnVisibility(true);
        if(progressTransparentLayout.getVisibility()==View.VISIBLE){
            progressTransparentLayout.setVisibility(View.GONE);
        }
    }
    private void showAppUpdateDialog(String message){
        // The dialog has only an update button: it opens the app's store listing and then finishes
        // this activity.
        new androidx.appcompat.app.AlertDialog.Builder(this)
                .setMessage(message)
                .setPositiveButton(R.string.update, (dialog, which) -> {
                    dialog.dismiss();
                    /** Open market link*/
                    Utils.openMarketLink(MobileVerificationActivity.this);
                    finish();
                })
                .show();
    }

    private void onError(Throwable e){
        // An indefinite snackbar stays on screen until it is dismissed or replaced.
        Snackbar.make(mobileVericationLinearLayout, e.getLocalizedMessage(), Snackbar.LENGTH_INDEFINITE).show();
        setSignUpProgress(false);
        setSignUpBtnVisibility(true);
        if(progressTransparentLayout.getVisibility()==View.VISIBLE){
            progressTransparentLayout.setVisibility(View.GONE);
        }
    }

    /**
     * signUpProgress and the sign-up card map true to VISIBLE and false to GONE.
     */
    private void setSignUpProgress(boolean isProgress){
        signUpProgress.setVisibility(isProgress ? View.VISIBLE : View.GONE);
    }
    private void setSignUpBtnVisibility(boolean flag){
        cardViewBtnSignupWithOtp.setVisibility(flag ? View.VISIBLE: View.GONE);
    }
    private boolean isProgress(){
        return signUpProgress.getVisibility() == View.VISIBLE;
    }

    @Override
    public void onResume() {
        super.onResume();
    }
    @Override
    public void onPause() {
        super.onPause();

    }

    @Override
    protected void onDestroy() {
        // Registered in onCreate, so released here.
        unregisterReceiver(mSmsBroadcastReceiver);
        super.onDestroy();
    }

    @Override
    public void onOtpTimeout() {

    }

    @Override
    public void onOtpReceived(String otp) {
        // A retrieved OTP only fills the field; the user still taps sign-up to submit it.
        etOTP.setText(otp);
    }
}
