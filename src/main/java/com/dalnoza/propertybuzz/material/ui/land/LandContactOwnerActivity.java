/*
 * Shows a land owner's photo, name and number, and lets the user either call the owner or send a
 * request-call message back to the screen that launched this one. Owner data arrives as intent
 * extras read in onCreate. A call goes straight to Utils.makeCall. A request-call first needs a
 * non-empty message and complete user details, detouring through UserRemainingDetailsActivity when
 * details are missing. It then shows a yes/no dialog, and on yes returns the message as the
 * activity result and finishes. Screen views and button taps are reported to EventTracker, tagged
 * with the land ID.
 */
package com.dalnoza.propertybuzz.material.ui.land;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.dalnoza.propertybuzz.material.R;
import com.dalnoza.propertybuzz.material.provider.database.UserLogin;
import com.dalnoza.propertybuzz.material.ui.UserRemainingDetailsActivity;
import com.dalnoza.propertybuzz.material.utils.EventTracker;
import com.dalnoza.propertybuzz.material.utils.Utils;

import java.util.HashMap;

public class LandContactOwnerActivity extends AppCompatActivity {
    @BindView(R.id.iv_dialog_owner_photo)
    ImageView ivOwnerPhoto;
    @BindView(R.id.tv_dialog_owner_name)
    TextView tvDialogOwnerName;
    @BindView(R.id.tv_dialog_contact_no)
    TextView tvDialogContactNo;
    @BindView(R.id.msg_text)
    EditText msg;

    /**
     * Filled from intent extras in onCreate. getStringExtra gives null for an absent key, and such
     * nulls flow unchanged into the text views and tracking maps.
     */
    private String name, mobile, landLongId;

    /**
     * Intent extra keys. The first four are read in onCreate, and KEY_REQUEST_CALL_MSG names the
     * extra in the result intent built by makeRequestCall.
     */
    public static final String KEY_OWNER_PHOTO = "owner_photo";
    public static final String KEY_OWNER_NAME = "owner_name";
    public static final String KEY_OWNER_MOBILE = "owner_mobile";
    public static final String KEY_LAND_LONG_ID = "land_long_id";
    public static final String KEY_REQUEST_CALL_MSG = "request_call_msg";

    public static final int REQUEST_CODE = 23;
    /**
     * Result code passed to setResult together with the request-call message.
     */
    public static final int RESULT_CODE = 24;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_land_contact);
        ButterKnife.bind(this);
        // Pairs with the slide_out_down exit set in onPause, so the screen slides up on entry and
        // down on exit.
        overridePendingTransition(R.anim.slide_in_up, 0);

        final String owner_pic = getIntent().getStringExtra(KEY_OWNER_PHOTO);
        // Glide is skipped for a null or empty photo URL, which leaves the image view as the
        // layout defines it.
        if (owner_pic != null && !owner_pic.equals(""))
            Glide.with(this).load(owner_pic).centerCrop().into(ivOwnerPhoto);
        name = getIntent().getStringExtra(KEY_OWNER_NAME);
        mobile = getIntent().getStringExtra(KEY_OWNER_MOBILE);
        landLongId = getIntent().getStringExtra(KEY_LAND_LONG_ID);
        initView();
    }

    private void initView() {
        tvDialogOwnerName.setText(name);
        tvDialogContactNo.setText(mobile);
        // The message box is prefilled with default text, so the empty check in onClickRequestCall
        // fails only if the user clears it.
        msg.setText(R.string.property_contact_msg_text);
    }

    @OnClick(R.id.btn_call_owner)
    void onClickCall() {
        // The double-brace HashMap is an anonymous subclass that captures this activity.
        // landLongId may be null, which HashMap accepts as a value.
        EventTracker.trackEvent("Call", new HashMap<String, String>() {{
            put("id", landLongId);
            put("type", "Land");
        }});
        Utils.makeCall(LandContactOwnerActivity.this, mobile);
    }

    @OnClick(R.id.btn_msg)
    void onClickRequestCall() {
        if (!TextUtils.isEmpty(msg.getText().toString())) {
            UserLogin userLogin = new UserLogin(LandContactOwnerActivity.this);
            // When details are missing, the confirmation dialog is deferred. onActivityResult
            // opens it only if the details screen reports success, so backing out of that screen
            // sends nothing.
            if (!userLogin.hasAllDetails()) {
                Intent remainingIntent = new Intent(LandContactOwnerActivity.this, UserRemainingDetailsActivity.class);
                remainingIntent.putExtra("remind_later", false);
                startActivityForResult(remainingIntent, UserRemainingDetailsActivity.REQUEST_CODE);
            } else {
                openRequestCallConfirmationDialog();
            }
        } else Toast.makeText(getApplicationContext(), "Please enter message", Toast.LENGTH_SHORT).show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 887: remaining-details request; 889: details were completed
        if (requestCode == UserRemainingDetailsActivity.REQUEST_CODE && resultCode == UserRemainingDetailsActivity.RESULT_CODE_OK)
            openRequestCallConfirmationDialog();
    }

    private void openRequestCallConfirmationDialog() {
        new AlertDialog.Builder(LandContactOwnerActivity.this)
                .setMessage(R.string.msg_land_request_call)
                .setPositiveButton(R.string.yes, (dialog, which) -> makeRequestCall())
                .setNegativeButton(R.string.no, null)
                .show();
    }

    private void makeRequestCall() {
        EventTracker.trackEvent("RequestCall", new HashMap<String, String>() {{
            put("id", landLongId);
            put("type", "Land");
        }});
        // The message text is read when Yes is pressed, not when the message button was tapped.
        Intent intent = new Intent();
        intent.putExtra(KEY_REQUEST_CALL_MSG, msg.getText().toString());
        setResult(RESULT_CODE, intent);
        finish();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The exit animation is applied only when the activity is really finishing, not when
        // another activity such as UserRemainingDetailsActivity covers it.
        if (isFinishing())
            overridePendingTransition(0, R.anim.slide_out_down);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // onStart runs on every return to the foreground, so the screen event is logged again
        // after coming back from the details screen or a call.
        EventTracker.trackScreen(LandContactOwnerActivity.class.getSimpleName(), new HashMap<String, String>() {{
            put("id", landLongId);
        }});
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
