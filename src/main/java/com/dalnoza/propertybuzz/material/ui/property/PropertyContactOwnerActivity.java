/*
 * Shows a property owner's contact details taken from the launching intent and lets the user
 * either dial the owner or send a call request with a message. onCreate copies the intent extras
 * into fields, and initView puts them on screen. A request first needs a non-empty message. It
 * then passes a profile-completeness check, which may detour through UserRemainingDetailsActivity
 * and resume in onActivityResult. Last comes a yes/no dialog, and confirming it hands the message
 * back to the caller with RESULT_CODE and closes the screen. EventTracker receives the call and
 * request actions, and each start of the screen, tagged with the property id.
 */
package com.dalnoza.propertybuzz.material.ui.property;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;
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

public class PropertyContactOwnerActivity extends AppCompatActivity {

    /**
     * Intent extra keys read in onCreate, except KEY_REQUEST_CALL_MSG, which is the key of the
     * message in the result intent built by makeRequestCall.
     */
    public static final String KEY_OWNER_PHOTO = "owner_photo";
    public static final String KEY_OWNER_NAME = "owner_name";
    public static final String KEY_OWNER_MOBILE = "owner_mobile";
    public static final String KEY_USER_TYPE = "owner_type";
    public static final String KEY_PROPERTY_LONG_ID = "property_long_id";
    public static final String KEY_REQUEST_CALL_MSG = "request_call_msg";

    public static final int REQUEST_CODE = 19;
    /**
     * Result code passed to setResult when a call request is confirmed, so a caller checks for 20
     * and then reads KEY_REQUEST_CALL_MSG from the data.
     */
    public static final int RESULT_CODE = 20;

    @BindView(R.id.iv_dialog_owner_photo)
    ImageView ivOwnerPhoto;

    @BindView(R.id.tv_dialog_owner_name)
    TextView tvDialogOwnerName;

    @BindView(R.id.tv_dialog_contact_no)
    TextView tvDialogContactNo;

    @BindView(R.id.msg_text)
    EditText msg;

    @BindView(R.id.btn_call_owner)
    Button btnCall;

    /**
     * Copied from the intent extras in onCreate, and any of them is null when its extra is absent;
     * propertyLongId is sent as the id of every tracked event here.
     */
    private String name;
    private String mobile;
    private String userType;
    private String propertyLongId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_property_contact);
        // Binding must come before the Glide call and initView, because both use the bound views.
        ButterKnife.bind(this);

        //for animation
        overridePendingTransition(R.anim.slide_in_up, 0);

        String ownerPhoto = getIntent().getStringExtra(KEY_OWNER_PHOTO);
        // A null or empty photo extra skips loading, so the image view keeps whatever the layout
        // gives it.
        if (ownerPhoto != null && !ownerPhoto.equals("")) {
            Glide.with(this)
                    .load(ownerPhoto)
                    .centerCrop()
                    .into(ivOwnerPhoto);
        }
        name = getIntent().getStringExtra(KEY_OWNER_NAME);
        mobile = getIntent().getStringExtra(KEY_OWNER_MOBILE);
        userType = getIntent().getStringExtra(KEY_USER_TYPE);
        propertyLongId = getIntent().getStringExtra(KEY_PROPERTY_LONG_ID);

        // Called after the fields are filled so the views show the intent values.
        initView();
    }

    private void initView() {
        tvDialogOwnerName.setText(name);
        tvDialogContactNo.setText(mobile);
        // The message box starts prefilled from a string resource, so the empty-message check in
        // onClickRequestCall only fails if the user clears it.
        msg.setText(R.string.property_contact_msg_text);
        // Keeps the type's case as given, for example Agent shows Call Agent, unlike the
        // lowercased word used in the confirmation dialog.
        btnCall.setText("Call "+userType);
    }

    @OnClick(R.id.btn_call_owner)
    void onClickCall() {

        // Reports the call before dialing, tagged with the property id and a fixed type of
        // Property.
        EventTracker.trackEvent("Call", new HashMap<String, String>() {{
            put("id", propertyLongId);
            put("type", "Property");
        }});

        Utils.makeCall(this, mobile);
    }

    @OnClick(R.id.btn_msg)
    void onClickRequestCall() {
        // The message is checked first, so an empty box shows a toast and neither the details
        // check nor the dialog runs.
        if (!TextUtils.isEmpty(msg.getText().toString())) {
            //check whether the user has filled in all required details
            boolean isUserLogin = (new UserLogin(this)).hasAllDetails();
            //open request a call dialog if details are complete, else ask for the remaining details
            if(!isUserLogin) {
                Intent intent = new Intent(PropertyContactOwnerActivity.this, UserRemainingDetailsActivity.class);
                intent.putExtra("remind_later", false);
                // The request resumes in onActivityResult only when that screen returns
                // RESULT_CODE_OK; any other result leaves the user here with nothing sent.
                startActivityForResult(intent, UserRemainingDetailsActivity.REQUEST_CODE);
            } else {
                openRequestCallConfirmationDialog();
            }
        } else {
            Toast.makeText(getApplicationContext(), "Please enter message", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        //remaining details were filled in, continue with the request
        if(requestCode == UserRemainingDetailsActivity.REQUEST_CODE && resultCode == UserRemainingDetailsActivity.RESULT_CODE_OK) {
            openRequestCallConfirmationDialog();
        }
    }

    private void openRequestCallConfirmationDialog() {
        // Builds a display word without changing the field: a null or empty type becomes owner,
        // and otherwise it is lowercased, so Agent becomes agent.
        String userType = PropertyContactOwnerActivity.this.userType;
        if(TextUtils.isEmpty(PropertyContactOwnerActivity.this.userType)) {
            userType = "owner";
        } else {
            userType = PropertyContactOwnerActivity.this.userType.toLowerCase();
        }
        // The word fills the dialog's message format; No just dismises nothing and closes, while
        // Yes goes on to makeRequestCall.
        new AlertDialog.Builder(PropertyContactOwnerActivity.this)
                .setMessage(getString(R.string.msg_property_request_call, userType))
                .setPositiveButton(R.string.yes, (dialog, which) -> makeRequestCall())
                .setNegativeButton(R.string.no, null)
                .show();
    }

    private void makeRequestCall() {
        EventTracker.trackEvent("RequestCall", new HashMap<String, String>() {{
            put("id", propertyLongId);
            put("type", "Property");
        }});

        // This screen does not send the request itself; it returns the current message text to the
        // launching activity under KEY_REQUEST_CALL_MSG.
        Intent intent = new Intent();
        intent.putExtra(KEY_REQUEST_CALL_MSG, msg.getText().toString());
        setResult(RESULT_CODE, intent);
        finish();
    }

    @Override
    protected void onPause() {
        super.onPause();

        // The slide-down exit runs only when the activity is closing, not when another screen such
        // as the details form or the dialer covers it.
        if (isFinishing()) {
            //for animation
            overridePendingTransition(0, R.anim.slide_out_down);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();

        // Logged on every start, including a return from the details screen or the dialer, so one
        // visit can record several screen views.
        EventTracker.trackScreen(PropertyContactOwnerActivity.class.getSimpleName(), new HashMap<String, String>() {{
            put("id", propertyLongId);
        }});
    }

}
