/*
 * Asks the owner of an expired land listing whether the land is sold or still available, and
 * reports the answer to the server. onCreate needs both the Land and the notification id extras;
 * it reads the user key and fills the summary. Next either renews the listing or opens a sold
 * dialog whose choice goes to sendFeedback. Both requests run on an io thread, deliver on the main
 * thread and are held in one CompositeSubscription that onDestroy clears. A success dialog deletes
 * the notification and returns RESULT_OK when dismissed; every other exit returns RESULT_CANCELED.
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

import com.dalnoza.propertybuzz.material.R;
import com.dalnoza.propertybuzz.material.databinding.ActivityLandExpireDialogBinding;
import com.dalnoza.propertybuzz.material.provider.database.NotificationData;
import com.dalnoza.propertybuzz.material.provider.database.UserLogin;
import com.dalnoza.propertybuzz.material.provider.model.Land;
import com.dalnoza.propertybuzz.material.provider.model.LandFeedbackRequest;
import com.dalnoza.propertybuzz.material.provider.rest.DataRequest;
import com.dalnoza.propertybuzz.material.provider.rest.LandDetailsRequest;
import com.dalnoza.propertybuzz.material.provider.rest.RestClient;
import com.dalnoza.propertybuzz.material.provider.rest.RestResponse;
import com.dalnoza.propertybuzz.material.utils.Utils;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class LandExpireDialogActivity extends AppCompatActivity {

    /**
     * Codes sent as soldThrough in the feedback request; when no option is checked, 0 is sent
     * instead.
     */
    private static final int SOLD_THROUGH_MYESTATEPOINT = 1;
    private static final int SOLD_THROUGH_AGENT = 2;
    private static final int SOLD_THROUGH_OTHER_PORTAL = 3;
    private static final int SOLD_THROUGH_YOUR_NETWORK = 4;

    public static final String EXTRA_LAND = "land";
    public static final String EXTRA_NOTIFICATION_ID = "notification_id";

    private ActivityLandExpireDialogBinding binding;

    /**
     * Session key from UserLogin, sent with both the renew and the feedback request.
     */
    private String key;
    private Land land;
    private String notificationId;

    private CompositeSubscription subscriptions = new CompositeSubscription();

    public static Intent getIntent(Context context, String notificationId, Land land) {
        Intent intent = new Intent(context, LandExpireDialogActivity.class);
        intent.putExtra(EXTRA_NOTIFICATION_ID, notificationId);
        intent.putExtra(EXTRA_LAND, land);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_land_expire_dialog);

        land = (Land) getIntent().getSerializableExtra(EXTRA_LAND);
        notificationId = getIntent().getStringExtra(EXTRA_NOTIFICATION_ID);
        // Both extras are required; if either is missing, the screen closes with RESULT_CANCELED
        // before any view is filled.
        if (land != null && notificationId != null) {
            UserLogin userLogin = new UserLogin(this);
            key = userLogin.getKey();

            initView();
            fillData();
        } else {
            finishWithFailure();
        }
    }

    private void initView() {
        // Choosing Sold leads to a second dialog, so the button reads Next; any other choice
        // submits at once, so it reads Confirm.
        binding.radioGroupPropertyStatus.setOnCheckedChangeListener((radioGroup, i) -> {
            if (i == binding.radioSold.getId()) {
                binding.btnNext.setText(R.string.next);
            } else {
                binding.btnNext.setText(R.string.confirm);
            }
        });

        binding.btnNext.setOnClickListener(v -> {
            // With neither option checked nothing is sent and only a toast is shown.
            if (binding.radioSold.isChecked()) {
                setLandStatusSold();
            } else if (binding.radioAvailable.isChecked()) {
                renewProperty();
            } else {
                Toast.makeText(this, "Please select your land status", Toast.LENGTH_SHORT).show();
            }
        });

        binding.btnCancel.setOnClickListener(v -> onClickCancel());
    }

    private void fillData() {
        // Example: landArea 2, landAreaUnit Acre and village Wadi give "2 Acre At Wadi". The area
        // is skipped unless both it and its unit are present, and with neither part the title is
        // empty.
        String title = "";
        if (land.landArea != null && land.landAreaUnit != null) {
            title += land.landArea + " " + land.landAreaUnit + " ";
        }
        if (land.village != null) {
            title += "At " + land.village;
        }
        binding.tvLandTitle.setText(title);
        binding.title.setText(getString(R.string.msg_land_expired, title));

        // A missing field shows " - "; a present one gets a leading space to separate it from its
        // label.
        if (land.taluka != null) {
            binding.tvTaluka.setText(" " + land.taluka);
        } else {
            binding.tvTaluka.setText(" - ");
        }

        if (land.district != null) {
            binding.tvDistrict.setText(" " + land.district);
        } else {
            binding.tvDistrict.setText(" - ");
        }

        if (land.surveyNo != null) {
            binding.tvSurveyNo.setText(" " + land.surveyNo);
        } else {
            binding.tvSurveyNo.setText(" - ");
        }

        if (land.tenure != null) {
            binding.tvTenure.setText(" " + land.tenure);
        } else {
            binding.tvTenure.setText(" - ");
        }

        String price = "";
        // totalPrice is used unless it is empty or "0". Commas are stripped before parsing, so
        // "1,50,000" reaches getRupeesFromLong as 150000, and text that cannot be parsed is shown
        // as given.
        if (!TextUtils.isEmpty(land.totalPrice) && !land.totalPrice.equals("0")) {
            try {
                price += Utils.getRupeesFromLong(Long.parseLong(land.totalPrice.replaceAll(",", "")));
            } catch (Exception e) {
                price += land.totalPrice;
            }
        } else if (!TextUtils.isEmpty(land.value)) {
            try {
                price += Utils.getRupeesFromLong(Long.parseLong(land.value)) + " ";
            } catch (Exception e) {
                price += land.value + " ";
            }

            if (land.perUnitPrice != null && land.perUnitPriceUnit != null) {
                try {
                    price += "(" + Utils.getRupeesFromLong(Long.parseLong(land.perUnitPrice.replaceAll(",", ""))) + "/" + land.perUnitPriceUnit + ")";
                } catch (Exception e) {
                    price += "(" + land.perUnitPrice + "/" + land.perUnitPriceUnit + ")";
                }
            }
        } else {
            price = "Call Us to Know";
        }

        if (!price.equals("")) {
            binding.tvPrice.setVisibility(View.VISIBLE);
            binding.tvPrice.setText(price);
        } else {
            // INVISIBLE rather than GONE keeps the price's space in the layout.
            binding.tvPrice.setVisibility(View.INVISIBLE);
        }

        binding.radioAvailable.setText(getString(R.string.still_available_for, "Sale"));
    }

    private void renewProperty() {
        // Hides the form while the request runs, so the progress overlay stands alone and the form
        // cannot be submitted again.
        binding.rootLayout.setVisibility(View.INVISIBLE);
        setProgress(true);
        // finallyDo removes the overlay after either a response or an error.
        subscriptions.add(RestClient.getApi().renewLand(new DataRequest<>(new LandDetailsRequest(land.longLandId, key)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .finallyDo(() -> setProgress(false))
                .subscribe(this::onRenewLandResponse, this::onError));
    }

    /**
     * A network failure shows its message, if there is one, and then closes with RESULT_CANCELED.
     */
    private void onError(Throwable throwable) {
        throwable.printStackTrace();
        if (throwable.getLocalizedMessage() != null) {
            Toast.makeText(this, throwable.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
        }
        onClickCancel();
    }

    private void onRenewLandResponse(RestResponse<Object> response) {
        // A false flag from the server is handled the same as a failure.
        if (response.isFlag()) {
            showRenewSuccessDialog();
        } else {
            finishWithFailure();
        }
    }

    private void showRenewSuccessDialog() {
        AlertDialog dialog = new AlertDialog.Builder(this).setMessage(R.string.msg_land_available)
                .setPositiveButton(R.string.ok, (dialog12, which) -> dialog12.dismiss())
                .create();
        // Finishing is tied to dismissal, so OK or any other way of closing the dialog ends with
        // success.
        dialog.setOnDismissListener(dialog1 -> finishWithSuccess());
        dialog.show();
    }

    private void setLandStatusSold() {
        binding.rootLayout.setVisibility(View.INVISIBLE);
        // A null root is passed because the AlertDialog supplies the container.
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_property_status_sold, null);
        RadioGroup radioGroup = view.findViewById(R.id.radioGroupSoldThrough);
        EditText feedback = view.findViewById(R.id.feedback);
        // The dialog is not cancelable, and the form behind it is hidden, so it can be left only
        // through Submit or Cancel.
        new AlertDialog.Builder(this).setView(view)
                .setPositiveButton(R.string.submit, (dialog, which) -> {
                    int soldThrough;
                    int radioId = radioGroup.getCheckedRadioButtonId();
                    if (radioId == R.id.soldThroughMyEstatePoint) {
                        soldThrough = SOLD_THROUGH_MYESTATEPOINT;
                    } else if (radioId == R.id.soldThroughAgent) {
                        soldThrough = SOLD_THROUGH_AGENT;
                    } else if (radioId == R.id.soldThroughOtherPortal) {
                        soldThrough = SOLD_THROUGH_OTHER_PORTAL;
                    } else if (radioId == R.id.soldThroughYourNetwork) {
                        soldThrough = SOLD_THROUGH_YOUR_NETWORK;
                    } else {
                        soldThrough = 0;
                    }
                    sendFeedback(soldThrough, feedback.getText().toString().trim());
                })
                .setNegativeButton(R.string.cancel, (dialog, which) -> onClickCancel())
                .setCancelable(false)
                .show();
    }

    private void sendFeedback(int soldThrough, String feedback) {
        if (feedback == null) {
            feedback = "";
        }
        setProgress(true);
        subscriptions.add(RestClient.getApi().sendLandFeedback(
                new DataRequest<>(new LandFeedbackRequest(key, land.longLandId, soldThrough, feedback)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .finallyDo(() -> setProgress(false))
                .subscribe(this::onLandFeedbackResponse, this::onError));
    }

    private void onLandFeedbackResponse(RestResponse<Object> response) {
        if (response.isFlag()) {
            showFeedbackSuccessDialog();
        } else {
            finishWithFailure();
        }
    }

    private void showFeedbackSuccessDialog() {
        AlertDialog dialog = new AlertDialog.Builder(this).setMessage(R.string.msg_land_feedback_success)
                .setPositiveButton(R.string.ok, (dialog12, which) -> dialog12.dismiss())
                .create();
        dialog.setOnDismissListener(dialog1 -> finishWithSuccess());
        dialog.show();
    }

    private void finishWithSuccess() {
        // Removes the stored notification by the id from the launch intent; this happens only on
        // success, so cancelled runs leave it in place.
        NotificationData.deleteNotification(getApplicationContext(), notificationId);
        setResult(RESULT_OK);
        finish();
    }

    /**
     * Failure shares the cancel path: RESULT_CANCELED, then finish.
     */
    private void finishWithFailure() {
        onClickCancel();
    }

    private void setProgress(boolean progress) {
        binding.progressTransparentLayout.setVisibility(progress ? View.VISIBLE : View.GONE);
    }

    /**
     * Back also sets RESULT_CANCELED before the default handling runs.
     */
    @Override
    public void onBackPressed() {
        onClickCancel();
        super.onBackPressed();
    }

    private void onClickCancel() {
        setResult(RESULT_CANCELED);
        finish();
    }

    @Override
    protected void onDestroy() {
        // Clearing unsubscribes pending requests, so their callbacks do not reach the views after
        // destruction.
        subscriptions.clear();
        super.onDestroy();
    }
}
