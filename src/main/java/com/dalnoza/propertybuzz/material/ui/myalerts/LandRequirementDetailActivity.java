/*
 * Shows the details of a land purchase requirement as rows of title/value pairs, a description
 * card and share, edit and submit actions. The requirement comes either from a serialized intent
 * extra, which puts the screen in preview mode, or from a server fetch by requirement id. Both
 * paths end in initView(), which builds the rows and sets areaRange, which onClickShare() later
 * reads for its text. In preview mode a separate request extra is sent to the add or edit endpoint
 * on submit. All network work runs on the io scheduler with results on the main thread, tracked in
 * one CompositeSubscription that onDestroy() clears.
 */
package com.dalnoza.propertybuzz.material.ui.myalerts;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingUtil;

import com.google.android.material.snackbar.Snackbar;
import com.dalnoza.propertybuzz.material.R;
import com.dalnoza.propertybuzz.material.databinding.ActivityLandRequirementDetailBinding;
import com.dalnoza.propertybuzz.material.provider.database.UserLogin;
import com.dalnoza.propertybuzz.material.provider.model.LandRequirement;
import com.dalnoza.propertybuzz.material.provider.model.LandRequirementRequest;
import com.dalnoza.propertybuzz.material.provider.model.User;
import com.dalnoza.propertybuzz.material.provider.rest.DataRequest;
import com.dalnoza.propertybuzz.material.provider.rest.RequirementDetailsRequest;
import com.dalnoza.propertybuzz.material.provider.rest.RestClient;
import com.dalnoza.propertybuzz.material.provider.rest.RestResponse;
import com.dalnoza.propertybuzz.material.utils.EventTracker;
import com.dalnoza.propertybuzz.material.utils.ShareUtils;
import com.dalnoza.propertybuzz.material.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class LandRequirementDetailActivity extends AppCompatActivity {

    /**
     * Static, so it holds the last key read from UserLogin in any onCreate; it is sent with the
     * detail request.
     */
    private static String KEY;
    public static final String EXTRA_REQUIREMENT_ID = "requirement_id";

    public static final String KEY_PREVIEW_REQUIREMENT = "preview_requirement";

    public static final String KEY_SUBMIT_REQUIREMENT_DATA = "submit_data";
    public static final String KEY_SHARE_ENABLED = "share_enabled";

    private String reqId;
    private boolean previewMode = false;
    private LandRequirement landRequirement;
    private User user;
    private ActivityLandRequirementDetailBinding binding;

    private CompositeSubscription compositeSubscription = new CompositeSubscription();
    private boolean shareEnabled = true;
    /**
     * Filled only by initView() when min area, max area and unit are all present; otherwise the
     * share text carries an empty area.
     */
    private String areaRange = "";
    private String budget;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_land_requirement_detail);

        // The overlay is hidden again by initView() or by the fetch's finallyDo.
        setTransparentProgress(true);
        getSupportActionBar().setTitle("");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Fetch logged in user data and key
        UserLogin userLogin = new UserLogin(this);
        user = userLogin.getUser();
        KEY = userLogin.getKey();

        // Load from intent extra or fetch from server
        landRequirement = (LandRequirement) getIntent().getSerializableExtra(KEY_PREVIEW_REQUIREMENT);
        // Preview mode is decided only by whether the serialized requirement extra is present.
        previewMode = landRequirement != null;

        // Sharing defaults to enabled when the caller passes no flag.
        shareEnabled = getIntent().getBooleanExtra(KEY_SHARE_ENABLED, true);
        if (!shareEnabled) {
            hideShare();
        }

        // Preview hides share regardless of the flag and shows the edit/submit layout, since the
        // data is not yet submitted.
        if (previewMode) {
            // load from intent extra
            reqId = landRequirement.getRequirementId();
            initView();

            // In submit mode do not show share btn, show edit layout
            hideShare();

            binding.llEditRequirement.setVisibility(View.VISIBLE);

        } else {
            // load from server
            reqId = getIntent().getStringExtra(EXTRA_REQUIREMENT_ID);
            // Without a requirement id there is nothing to fetch, so the screen closes before any
            // request starts.
            if (TextUtils.isEmpty(reqId)) {
                // Inappropriate calling activity, go back
                finish();
                return;
            }

            // fetch details from server
            fetchRequirementDetails(reqId);
        }
    }

    private void fetchRequirementDetails(String reqId) {
        // Adding to the composite lets onDestroy() cancel the request if the screen closes before
        // it returns.
        compositeSubscription.add(
                RestClient.getApi()
                        .getLandRequirementDetail(
                                new DataRequest<>(
                                        new RequirementDetailsRequest(KEY, reqId)
                                )
                        )
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .finallyDo( () ->
                            setTransparentProgress(false)
                        )
                        .subscribe(
                                restResponse -> {
                                    onRequirementDetailResponse(restResponse);
                                },
                                throwable -> {
                                    onError(throwable);
                                }
                        )
        );
    }

    private void onError(Throwable throwable) {
        throwable.printStackTrace();
        Toast.makeText(this, throwable.getLocalizedMessage(), Toast.LENGTH_LONG).show();
    }

    private void onRequirementDetailResponse(RestResponse<LandRequirement> restResponse) {
        // When the flag is false nothing is shown; the overlay is still hidden by finallyDo,
        // leaving an empty screen with no message.
        if (restResponse.isFlag()) {
            landRequirement = restResponse.getData();
            // reqId is refreshed from the server copy.
            reqId = landRequirement.getRequirementId();
            initView();
        }
    }

    private void initView() {
        setTransparentProgress(false);

        if (landRequirement != null) {

            getSupportActionBar().setTitle("Need to buy land");

            // The two lists stay index-aligned: position i holds a title and its value, and only
            // non-empty fields get an entry.
            List<String> leftTags = new ArrayList<>();
            List<String> rightTags = new ArrayList<>();

            if (!TextUtils.isEmpty(landRequirement.getDistrict())) {
                leftTags.add("District");
                rightTags.add(landRequirement.getDistrict());
            }

            if (!TextUtils.isEmpty(landRequirement.getTaluka())) {
                leftTags.add("Taluka");
                rightTags.add(landRequirement.getTaluka());
            }

            if (!TextUtils.isEmpty(landRequirement.getVillage())) {
                leftTags.add("Village");
                rightTags.add(landRequirement.getVillage());
            }

            // Area needs all three parts; for example min 2, max 5, unit acre gives "2 to 5 acre".
            if (!TextUtils.isEmpty(landRequirement.getMinArea())
                    && !TextUtils.isEmpty(landRequirement.getMaxArea())
                    && !TextUtils.isEmpty(landRequirement.getAreaUnit())) {
                leftTags.add("Land Area");

                areaRange = landRequirement.getMinArea() + " to " + landRequirement.getMaxArea() + " " + landRequirement.getAreaUnit();

                rightTags.add(areaRange);
            }

            // Either bound is enough: min 10 and max 20 give "10 to 20", only max 20 gives "Max
            // 20", only min 10 gives "Min 10".
            if (!TextUtils.isEmpty(landRequirement.getMinBudget()) || !TextUtils.isEmpty(landRequirement.getMaxBudget()) ) {
                String budgetRange = "";
                if (!TextUtils.isEmpty(landRequirement.getMinBudget())) {
                    budgetRange = landRequirement.getMinBudget();
                }
                if (!TextUtils.isEmpty(landRequirement.getMaxBudget())) {
                    budgetRange += (!budgetRange.isEmpty() ? " to " : "Max ") + landRequirement.getMaxBudget();
                } else if (!budgetRange.isEmpty()) {
                    budgetRange = "Min " + budgetRange;
                }

                if (!budgetRange.isEmpty()) {
                    leftTags.add("Budget");
                    rightTags.add(budgetRange);

                    budget = budgetRange;
                }
            }

            if (!TextUtils.isEmpty(landRequirement.getTenure())) {
                leftTags.add("Tenure");
                rightTags.add(landRequirement.getTenure());
            }

            if (!TextUtils.isEmpty(landRequirement.getNaStatus())) {
                leftTags.add("NA Status");
                rightTags.add(landRequirement.getNaStatus());
            }

            // Avoid crash for odd elements
            leftTags.add(null);
            rightTags.add(null);

            // Steps by two and stops at size-1, so i+1 is always valid; with no entries the size
            // is 1 and no row is added. With an even count the trailing null is never read.
            for (int i = 0; i < leftTags.size() - 1; i+=2) {
                addKeyInfoLayout(leftTags.get(i), rightTags.get(i), leftTags.get(i+1), rightTags.get(i+1));
            }

            // Brief description / additional details
            if (!TextUtils.isEmpty(landRequirement.getDescription())) {
                binding.cvAdditionalDetails.setVisibility(View.VISIBLE);
                binding.tvAdditionalDetails.setText(landRequirement.getDescription());
                // The card shows the description and the button opens it in a dialog with a close
                // button.
                binding.btnMoreDetails.setOnClickListener(v -> {
                    new AlertDialog.Builder(LandRequirementDetailActivity.this)
                            .setCustomTitle(
                                    Utils.getAlertDialogCustomTitle(
                                            LandRequirementDetailActivity.this,
                                            getString(R.string.postreq_brief_desc)
                                    )
                            )
                            .setView(
                                    Utils.getAlertDialogCustomMessage(
                                            LandRequirementDetailActivity.this,
                                            landRequirement.getDescription()
                                    )
                            )
                            .setNegativeButton(R.string.close, (dialog, which) -> {
                                dialog.dismiss();
                            })
                            .show();
                });
            } else {
                binding.cvAdditionalDetails.setVisibility(View.GONE);
            }

            // The listener is set in both modes, but in preview or when sharing is disabled the
            // button is already hidden.
            binding.fabShare.setOnClickListener(v -> onClickShare());

            if (previewMode) {
                // Edit and submit actions only in preview mode
                binding.btnEdit.setOnClickListener(v -> onClickEdit());
                binding.btnSubmit.setOnClickListener(v -> onClickSubmit());
            }
        }
    }

    /**
     * Adds one row holding up to two title/value pairs to llInfo. title1 must be non-null because
     * it is upper-cased; the loop in initView() only passes real titles there. When the second
     * pair is null its views keep the layout's own content.
     */
    private void addKeyInfoLayout(String title1, String value1, String title2, String value2) {

        // Inflate layout and obtain references
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated without attaching so the parent's layout params apply, then added explicitly on
        // the next line.
        View itemRoot = inflater.inflate(R.layout.list_item_project_plan_details, binding.llInfo, false);
        binding.llInfo.addView(itemRoot);

        TextView tvTitle1 = itemRoot.findViewById(R.id.tv_title1);
        TextView tvValue1 = itemRoot.findViewById(R.id.tv_value1);

        // Populate dynamic data
        tvTitle1.setText(title1.toUpperCase());
        tvValue1.setText(value1);

        if (title2 != null && value2 != null) {
            TextView tvTitle2 = itemRoot.findViewById(R.id.tv_title2);
            TextView tvValue2 = itemRoot.findViewById(R.id.tv_value2);

            tvTitle2.setText(title2.toUpperCase());
            tvValue2.setText(value2);
        }
    }

    private void hideShare() {
        // The behavior is removed before hiding so no CoordinatorLayout behavior keeps acting on
        // the hidden button.
        CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) binding.fabShare.getLayoutParams();
        params.setBehavior(null);
        binding.fabShare.setLayoutParams(params);
        binding.fabShare.setVisibility(View.GONE);
    }

    /**
     * Edit just closes the preview and returns to the previous screen.
     */
    private void onClickEdit() {
        finish();
    }

    private void onClickSubmit() {
        // The data to submit is a separate extra from the previewed requirement; if it is absent,
        // submit does nothing and no overlay is shown.
        LandRequirementRequest request = (LandRequirementRequest) getIntent().getSerializableExtra(KEY_SUBMIT_REQUIREMENT_DATA);
        if (request != null) {

            setTransparentProgress(true);

            // The request's edit flag picks the edit or add endpoint; both report through the same
            // handlers.
            if (!request.isEditMode()) {

                // Track add post
                EventTracker.trackEvent("PostLandRequirement", null);

                compositeSubscription.add(
                        RestClient.getApi()
                                .addLandRequirement(
                                        new DataRequest<>(request)
                                )
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .finallyDo(() -> setTransparentProgress(false))
                                .subscribe(
                                        restResponse -> onSubmitResponse(restResponse),
                                        throwable -> onSubmitError(throwable)
                                )
                );
            } else {

                // Track edit post
                EventTracker.trackEvent("EditLandRequirement", null);

                // edit post
                compositeSubscription.add(
                        RestClient.getApi()
                                .editLandRequirement(
                                        new DataRequest<>(request)
                                )
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .finallyDo(() -> setTransparentProgress(false))
                                .subscribe(
                                        restResponse -> onSubmitResponse(restResponse),
                                        throwable -> onSubmitError(throwable)
                                )
                );
            }
        }
    }

    private void onSubmitError(Throwable throwable) {
        throwable.printStackTrace();

        // Only when the message matches the app's network error text is it shown as is; any other
        // failure shows a generic submit-failed text.
        if (getString(R.string.msg_network_error).equals(throwable.getLocalizedMessage())) {
            Snackbar.make(binding.rootLayout, throwable.getLocalizedMessage(), Snackbar.LENGTH_LONG).show();
        } else {
            Snackbar.make(binding.rootLayout, R.string.submit_data_failed, Snackbar.LENGTH_LONG).show();
        }

        throwable.printStackTrace();
    }

    private void onSubmitResponse(RestResponse<Object> response) {
        // The success dialog cannot be cancelled, so the only way out is OK, which reports
        // RESULT_SUBMIT_OK and closes.
        if (response.isFlag()) {
            // Show success alert and finish
            new AlertDialog.Builder(this)
                    .setTitle(getString(R.string.thank_you))
                    .setMessage(R.string.post_land_req_submit_success_msg)
                    .setPositiveButton(R.string.button_action_ok, (dialog, which) -> {
                        dialog.cancel();

                        // Report successful submit to the calling activity
                        setResult(PostLandRequirementActivity.RESULT_SUBMIT_OK);
                        finish();
                    })
                    .setCancelable(false)
                    .show();
        } else {
            // A false flag shows the server's message under an invalid title.
            showAlert(getString(R.string.invalid), response.getMessage());
        }
    }

    private void showAlert(String title, String message) {
        new AlertDialog.Builder(this)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(R.string.button_action_ok, (dialog, which) -> dialog.cancel())
                .show();
    }

    /**
     * Needs landRequirement, which holds because the share listener is only set inside initView()
     * after its null check.
     */
    private void onClickShare() {
        // Share using share intent
        String title = "Want to buy Land at " + landRequirement
                .getDistrict();

        String location = "";
        // Empty parts are skipped; village A, taluka B, district C give "A, B, C", and only
        // district C gives "C".
        location += TextUtils.isEmpty(landRequirement.getVillage()) ? "" : (landRequirement.getVillage() + ", ");
        location += TextUtils.isEmpty(landRequirement.getTaluka()) ? "" : (landRequirement.getTaluka() + ", ");
        location += landRequirement.getDistrict();

        String text = "Hi, I want to buy " + areaRange + " land at " + location + ".";
        // Missing first or last names become empty strings so "null" never appears in the text.
        text += " : " + (user.getFirstName()!=null? user.getFirstName(): "") + " " + (user.getLastName()!=null? user.getLastName(): "") + ".";

        // The link is appended to the text only when present, and is also passed to ShareUtils
        // separately.
        if (!TextUtils.isEmpty(landRequirement.getShareLink())) {
            text += " For more details click here " + landRequirement.getShareLink();
        }
        text += "\n\n- via My Estate Point";

        ShareUtils.share(
                this,
                null,
                title,
                text,
                landRequirement.getShareLink()
        );

        trackShareEvent();
    }

    private void trackShareEvent() {
        // Skips tracking when there is no requirement or id.
        if (landRequirement != null && landRequirement.getRequirementId() != null) {
            // The double-brace form builds an anonymous HashMap subclass holding the single id
            // entry.
            EventTracker.trackEvent("LandRequirementShare", new HashMap<String, String>() {{
                put("id", landRequirement.getRequirementId());
            }});
        }
    }

    /**
     * Covers both the initial load and submits; several paths call this with false, so a repeated
     * hide is harmless.
     */
    private void setTransparentProgress(boolean active) {
        binding.progressTransparentLayout.setVisibility(active? View.VISIBLE: View.GONE);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the toolbar home button is handled, by closing the screen; other items return
        // false.
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
        }
        return false;
    }

    @Override
    protected void onStart() {
        super.onStart();

        // onCreate has already set reqId from the preview or the extra, so it is null only when
        // the extra was absent.
        if (reqId != null) {
            // Send current screen to tracker
            EventTracker.trackScreen(LandRequirementDetailActivity.class.getSimpleName(), new HashMap<String, String>() {{
                put("id", reqId);
            }});
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Clearing unsubscribes any pending fetch or submit, so its callbacks do not touch views
        // after destroy.
        compositeSubscription.clear();
    }
}
