/*
 * Shows a developer's name, phone number and photo for a project, passed in as intent extras, with
 * a pre-filled message the user can edit. The call button records a tracking event and dials the
 * number when one is present. The request-call button needs a non-empty message. If the user's
 * profile lacks details, it first sends them to UserRemainingDetailsActivity and continues only on
 * its OK result, then asks for confirmation. On yes it records an event and finishes with
 * RESULT_CODE and the message under KEY_REQUEST_CALL_MSG.
 */
package com.dalnoza.propertybuzz.material.ui.projects;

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

/**
 * Shows project developer contact details with options to call or to request a call with a
 * message.
 */
public class ProjectContactDeveloperActivity extends AppCompatActivity {

    /**
     * Extra keys the caller puts into the starting intent; a missing extra leaves its view at the
     * layout default.
     */
    public static final String KEY_COMPANY_NAME = "company_name";
    public static final String KEY_COMPANY_PHOTO = "company_photo";
    public static final String KEY_COMPANY_MOBILE = "comapny_mobile";
    public static final String KEY_PROJECT_LONG_ID = "project_long_id";
    public static final String KEY_REQUEST_CALL_MSG = "request_call_msg";
    /**
     * RESULT_CODE is the only result this activity sets; backing out leaves the platform's default
     * canceled result.
     */
    public static final int REQUEST_CODE = 21;
    public static final int RESULT_CODE = 22;
    @BindView(R.id.iv_dialog_company_photo)
    ImageView ivDialogPhoto;
    @BindView(R.id.tv_dialog_company_name)
    TextView tvDialogCompanyName;
    @BindView(R.id.tv_dialog_contact_no)
    TextView tvDialogContactNo;
    @BindView(R.id.msg_text)
    EditText msg;
    private String name, photo, mobile, projectLongId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_project_contact_developer);
        ButterKnife.bind(this);

        // Slides in from below; onPause plays the matching slide-out only while finishing.
        overridePendingTransition(R.anim.slide_in_up, 0);

        //get data from intent
        name = getIntent().getStringExtra(KEY_COMPANY_NAME);
        photo = getIntent().getStringExtra(KEY_COMPANY_PHOTO);
        mobile = getIntent().getStringExtra(KEY_COMPANY_MOBILE);
        projectLongId = getIntent().getStringExtra(KEY_PROJECT_LONG_ID);
        initView();
    }

    private void initView() {
        // Empty or missing extras are skipped rather than cleared, so the views keep what the
        // layout defines.
        if (!TextUtils.isEmpty(name)) {
            tvDialogCompanyName.setText(name);
        }
        if (!TextUtils.isEmpty(mobile)) {
            tvDialogContactNo.setText(mobile);
        }
        if (!TextUtils.isEmpty(photo)) {
            Glide.with(this)
                    .load(photo)
                    .centerCrop()
                    .into(ivDialogPhoto);
        }
        // The message starts from a string resource that the user can edit before requesting a
        // call.
        msg.setText(R.string.project_contact_msg_text);
    }

    @OnClick(R.id.btn_call)
    void onClickCall() {
        // The call event is recorded even when there is no number and nothing is dialled.
        EventTracker.trackEvent("Call", new HashMap<String, String>() {{
            put("id", projectLongId);
            put("type", "Project");
        }});
        if (!TextUtils.isEmpty(mobile))
            Utils.makeCall(this, mobile);
    }

    @OnClick(R.id.btn_request_call)
    void onClickRequestCall() {
        // TextUtils.isEmpty only checks length, so a message made only of spaces passes.
        if (!TextUtils.isEmpty(msg.getText().toString())) {
            UserLogin user = new UserLogin(this);
            if (!user.hasAllDetails()) {
                Intent xIntent = new Intent(this, UserRemainingDetailsActivity.class);
                xIntent.putExtra("remind_later", false);
                // The request continues in onActivityResult once the details screen returns.
                startActivityForResult(xIntent, UserRemainingDetailsActivity.REQUEST_CODE);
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
        // the user completed the missing details
        if (requestCode == UserRemainingDetailsActivity.REQUEST_CODE && resultCode == UserRemainingDetailsActivity.RESULT_CODE_OK) {
            openRequestCallConfirmationDialog();
        }
    }

    private void openRequestCallConfirmationDialog() {
        //ask the user to confirm the call request
        new AlertDialog.Builder(this)
                .setMessage(R.string.msg_project_request_call)
                .setPositiveButton(R.string.yes, (dialog1, which) -> makeRequestCall())
                .setNegativeButton(R.string.no, null)
                .show();
    }

    private void makeRequestCall() {
        EventTracker.trackEvent("RequestCall", new HashMap<String, String>() {{
            put("id", projectLongId);
            put("type", "Project");
        }});
        Intent i = new Intent();
        i.putExtra(KEY_REQUEST_CALL_MSG, msg.getText().toString());
        // Setting the result before finish makes it the value the caller receives.
        this.setResult(RESULT_CODE, i);
        finish();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // isFinishing tells leaving this screen apart from being covered by another one, such as
        // the details screen, which should not play the slide-out.
        if (isFinishing()) {
            overridePendingTransition(0, R.anim.slide_out_down);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The screen view is recorded on every start, including returns from the details screen or
        // the dialler.
        EventTracker.trackScreen(ProjectContactDeveloperActivity.class.getSimpleName(), new HashMap<String, String>() {{
            put("id", projectLongId);
        }});
    }
}
