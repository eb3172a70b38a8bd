/*
 * Shows a one-off screen for a listing whose ad has expired, built from a property and a
 * notification id that getIntent packs into extras and onCreate reads back. The user picks "sold"
 * or "still available". Available sends a renew request. Sold opens a second dialog that gathers a
 * sold-through code and remarks and posts them as feedback. Both requests run on the io scheduler
 * and reply on the main thread. A success reply shows a confirmation whose dismissal deletes the
 * stored notification and returns RESULT_OK. A false flag, an error or a cancel returns
 * RESULT_CANCELED and leaves the notification in place.
 */
package com.dalnoza.propertybuzz.material.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.bumptech.glide.Glide;
import com.dalnoza.propertybuzz.material.R;
import com.dalnoza.propertybuzz.material.databinding.ActivityPropertyExpireDialogBinding;
import com.dalnoza.propertybuzz.material.provider.database.NotificationData;
import com.dalnoza.propertybuzz.material.provider.database.UserLogin;
import com.dalnoza.propertybuzz.material.provider.model.BasicPropertyDetail;
import com.dalnoza.propertybuzz.material.provider.model.PropertyFeedbackRequest;
import com.dalnoza.propertybuzz.material.provider.rest.DataRequest;
import com.dalnoza.propertybuzz.material.provider.rest.PropertyBasicDetailRequest;
import com.dalnoza.propertybuzz.material.provider.rest.RestClient;
import com.dalnoza.propertybuzz.material.provider.rest.RestResponse;
import com.dalnoza.propertybuzz.material.utils.Utils;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class PropertyExpireDialogActivity extends AppCompatActivity {
    /**
     * Extra keys shared by getIntent and onCreate; if either extra is missing, the activity
     * finishes as cancelled before any view setup.
     */
    public static final String EXTRA_PROPERTY = "property";
    public static final String EXTRA_NOTIFICATION_ID = "notification_id";
    private ActivityPropertyExpireDialogBinding binding;


    private BasicPropertyDetail property;
    private String notificationId;
    /**
     * Login key read from UserLogin in onCreate and sent with both the renew and the feedback
     * request.
     */
    private String key;

    /**
     * Holds every in-flight request so onDestroy can unsubscribe them and no callback touches
     * views after the activity is gone.
     */
    private CompositeSubscription subscriptions = new CompositeSubscription();



    public static Intent getIntent(Context context, String notificationId,BasicPropertyDetail property) {
        Intent intent = new Intent(context, PropertyExpireDialogActivity.class);
        intent.putExtra(EXTRA_NOTIFICATION_ID, notificationId);
        intent.putExtra(EXTRA_PROPERTY, property);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        binding = DataBindingUtil.setContentView(this, R.layout.activity_property_expire_dialog);

        // The cast requires the extra to come back as a BasicPropertyDetail, which is what
        // getIntent stores under EXTRA_PROPERTY.
        property = (BasicPropertyDetail) getIntent().getSerializableExtra(EXTRA_PROPERTY);
        notificationId = getIntent().getStringExtra(EXTRA_NOTIFICATION_ID);
        // Without both extras there is nothing to show or to delete later, so initView and
        // fillData are skipped.
        if (property == null || notificationId == null)
            finishWithFailure();
        else {

            key = new UserLogin(this).getKey();
            initView();
            fillData();

        }
    }

    /**
     * Codes sent as soldThrough in PropertyFeedbackRequest; setPropertyStatusSold sends 0 when no
     * option is checked.
     */
    private static final int SOLD_THROUGH_MYESTATEPOINT = 1;
    private static final int SOLD_THROUGH_AGENT = 2;
    private static final int SOLD_THROUGH_OTHER_PORTAL = 3;
    private static final int SOLD_THROUGH_YOUR_NETWORK = 4;

    private void initView() {
        // The label reads Next for Sold because a second dialog follows, and Confirm otherwise
        // because the renew request is sent straight away.
        binding.radioGroupPropertyStatus.setOnCheckedChangeListener((group, checkedId) -> {
            if (checkedId == binding.radioSold.getId()) {
                binding.btnNext.setText(R.string.next);
            } else {
                binding.btnNext.setText(R.string.confirm);
            }
        });
        // With neither radio checked only a toast is shown and the activity stays open.
        binding.btnNext.setOnClickListener(v -> {
            if (binding.radioSold.isChecked()) {
                setPropertyStatusSold();
            } else if (binding.radioAvailable.isChecked()) {
                renewProperty();
            } else
                Toast.makeText(this, "Please select your property status", Toast.LENGTH_SHORT).show();

        });
        binding.btnCancel.setOnClickListener(v -> onClickCancel());
    }

    private void fillData() {
        // The title format needs both the type and the action type, so the title is hidden when
        // either one is empty.
        if (TextUtils.isEmpty(property.getPropertyTypeWithBHK()) || TextUtils.isEmpty(property.getActionType()))
            binding.title.setVisibility(View.GONE);
        else
            binding.title.setText(getString(R.string.msg_property_expired, property.getPropertyTypeWithBHK(), property.getActionType()));


        try {
            // Strips thousands separators before parsing, e.g. "45,00,000" becomes 4500000 and is
            // formatted by Utils.getRupeesFromLong; a null or non-numeric value lands in the catch
            // and the raw value is shown.
            long value = Long.parseLong(property.getValue().replaceAll(",", ""));
            binding.price.setText(Utils.getRupeesFromLong(value));
        } catch (Exception e) {
            binding.price.setText(property.getValue());
        }

        binding.propertyType.setText(property.getPropertyTypeWithBHK());

        binding.area.setText(property.getArea() + " " + property.getAreaUnit());
        binding.location.setText(property.getLocality() + ", " + property.getCity());

        String propertyImage = property.getPropertyImage(this);


        // The image view is hidden when there is no URL; on a failed load Glide shows the grey
        // property drawable instead.
        if (!TextUtils.isEmpty(propertyImage)) {
            binding.propertyImage.setVisibility(View.VISIBLE);
            Glide.with(this)
                    .load(propertyImage)
                    .error(R.drawable.ic_property_grey600_48dp)
                    .centerCrop()
                    .into(binding.propertyImage);
        } else binding.propertyImage.setVisibility(View.GONE);
        // The layout's default label stays when there is no action type to put in it.
        if (!TextUtils.isEmpty(property.getActionType())) {
            binding.radioAvailable.setText(getString(R.string.still_available_for, property.getActionType()));
        }

    }


    private void renewProperty() {
        // The card is hidden and the progress overlay shown; finallyDo removes the overlay after
        // either success or error.
        binding.rootLayout.setVisibility(View.INVISIBLE);
        setProgress(true);
        subscriptions.add(RestClient.getApi()
                .renewProperty(new DataRequest<>(new PropertyBasicDetailRequest(key, property.longPropertyId)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .finallyDo(() -> setProgress(false))
                .subscribe(this::onRenewPropertyResponse, this::onError));
    }

    /**
     * Shared error handler for both requests: it shows the message when there is one, then
     * finishes as cancelled.
     */
    private void onError(Throwable e) {
        e.printStackTrace();
        if (e.getLocalizedMessage() != null)
            Toast.makeText(this, e.getLocalizedMessage(), Toast.LENGTH_SHORT).show();

        onClickCancel();
    }

    /**
     * isFlag is the server's success marker; false ends the screen the same way as a cancel.
     */
    private void onRenewPropertyResponse(RestResponse<Object> response) {

        if (response.isFlag()) {
            showRenewSuccessDialog();
        } else finishWithFailure();

    }

    /**
     * Finishing is tied to the dismiss listener, not to the OK button, so any dismissal of the
     * dialog finishes with success.
     */
    private void showRenewSuccessDialog() {
        AlertDialog dialog = new AlertDialog.Builder(this)
                .setMessage(R.string.msg_property_available)
                .setPositiveButton(R.string.ok, (dialog1, which) -> dialog1.dismiss())
                .create();
        dialog.setOnDismissListener(dialog1 -> finishWithSuccess());
        dialog.show();

    }

    private void setPropertyStatusSold() {
        // The card is hidden so only the dialog shows; setCancelable(false) leaves Submit and
        // Cancel as the only ways out.
        binding.rootLayout.setVisibility(View.INVISIBLE);

        View contentView = LayoutInflater.from(this).inflate(R.layout.dialog_property_status_sold, null);
        RadioGroup radioGroupSoldThrough = contentView.findViewById(R.id.radioGroupSoldThrough);
        EditText editTextRemarks = contentView.findViewById(R.id.feedback);
        AlertDialog dialog = new AlertDialog.Builder(this)
                .setView(contentView)
                .setPositiveButton(R.string.submit, (dialog1, which) -> {
                    // Maps the checked radio id to a code, e.g. soldThroughAgent gives 2; nothing
                    // checked gives -1 from the group and falls through to 0.
                    int checkedId = radioGroupSoldThrough.getCheckedRadioButtonId();
                    int soldThrough;
                    if (checkedId == R.id.soldThroughMyEstatePoint) {
                        soldThrough = SOLD_THROUGH_MYESTATEPOINT;
                    } else if (checkedId == R.id.soldThroughAgent) {
                        soldThrough = SOLD_THROUGH_AGENT;
                    } else if (checkedId == R.id.soldThroughOtherPortal) {
                        soldThrough = SOLD_THROUGH_OTHER_PORTAL;
                    } else if (checkedId == R.id.soldThroughYourNetwork) {
                        soldThrough = SOLD_THROUGH_YOUR_NETWORK;
                    } else soldThrough = 0;

                    sendFeedback(soldThrough, editTextRemarks.getText().toString().trim());
                })
                .setNegativeButton(R.string.cancel, (dialog1, which) -> {
                    onClickCancel();
                })
                .setCancelable(false)
                .create();

        dialog.show();
    }

    private void sendFeedback(int soldThrough, String remarks) {
        // Guards against a null remarks value, so the request always carries a string.
        if (remarks == null) remarks = "";
        setProgress(true);
        subscriptions.add(RestClient.getApi()
                .sendPropertyFeedback(new DataRequest<>(new PropertyFeedbackRequest(key, property.longPropertyId, soldThrough, remarks)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .finallyDo(() -> setProgress(false))
                .subscribe(this::onPropertyFeedbackResponse, this::onError));
    }

    /**
     * Same outcome rule as the renew reply: a false flag finishes as cancelled.
     */
    private void onPropertyFeedbackResponse(RestResponse<Object> response) {

        if (response.isFlag()) {
            showFeedbackSuccessDialog();
        } else
            finishWithFailure();

    }

    private void showFeedbackSuccessDialog() {
        // The message fills in the action type as given and lowercased; with no action type there
        // is no dialog and the screen finishes with success at once.
        String message = null;
        if (!TextUtils.isEmpty(property.getActionType()))
            message = getString(R.string.msg_property_feedback_success,
                    property.getActionType(),
                    property.getActionType().toLowerCase());
        if (message != null) {
            AlertDialog dialog = new AlertDialog.Builder(this)
                    .setMessage(message)
                    .setPositiveButton(R.string.ok, (dialog1, which) -> dialog1.dismiss())
                    .create();
            dialog.setOnDismissListener(dialog1 -> finishWithSuccess());
            dialog.show();
        } else {
            finishWithSuccess();
        }
    }

    /**
     * Deleting the stored notification by id keeps the expired-property prompt from returning once
     * it has been handled.
     */
    private void finishWithSuccess() {
        NotificationData.deleteNotification(getApplicationContext(), notificationId);
        setResult(RESULT_OK);
        finish();
    }


    /**
     * Failure is reported as a plain cancel, so the caller cannot tell it apart from the user
     * backing out.
     */
    private void finishWithFailure() {
        onClickCancel();
    }


    /**
     * Toggles the transparent overlay that covers the screen while a request runs.
     */
    private void setProgress(boolean progress) {
        binding.progressTransparentLayout.setVisibility(progress ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onBackPressed() {
        onClickCancel();
        super.onBackPressed();
    }

    /**
     * Returns RESULT_CANCELED without touching the stored notification.
     */
    private void onClickCancel() {
        setResult(RESULT_CANCELED);
        finish();
    }

    @Override
    protected void onDestroy() {
        subscriptions.clear();
        super.onDestroy();
    }
}
