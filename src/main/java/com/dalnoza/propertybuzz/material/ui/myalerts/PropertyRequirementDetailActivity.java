/*
 * Shows one property requirement as rows of label/value pairs. The data is either fetched from the
 * server by id or passed in whole as a preview before posting. onCreate picks the mode: a
 * serialized requirement in the intent means preview, otherwise the id extra drives
 * fetchRequirementDetails, whose main-thread callback stores the result and calls initView.
 * initView builds parallel key and value lists and hands them to addKeyInfoLayout two at a time,
 * one inflated row per pair. In preview the submit button sends the intent's request object to the
 * add or edit endpoint and reports the outcome in a dialog; every network call is held in
 * compositeSubscription, which onDestroy clears.
 */
package com.dalnoza.propertybuzz.material.ui.myalerts;

import static com.dalnoza.propertybuzz.material.ui.projects.ProjectDetailsActivity.join;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.dalnoza.propertybuzz.material.R;
import com.dalnoza.propertybuzz.material.provider.database.UserLogin;
import com.dalnoza.propertybuzz.material.provider.model.Requirement;
import com.dalnoza.propertybuzz.material.provider.model.User;
import com.dalnoza.propertybuzz.material.provider.rest.DataRequest;
import com.dalnoza.propertybuzz.material.provider.rest.PropertyPostRequirementRequest;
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

public class PropertyRequirementDetailActivity extends AppCompatActivity {

    /**
     * Intent extra holding the id to fetch. Outside preview mode, a missing or empty value closes
     * the screen at once.
     */
    public static final String EXTRA_REQUIREMENT_ID = "requirement_id";

    /**
     * Intent extra carrying a serialized Requirement; its presence alone switches the screen into
     * preview mode.
     */
    public static final String KEY_PREVIEW_REQUIREMENT = "preview_requirement";
    /**
     * Intent extra carrying the request object that onClickSubmit posts; it is read only when the
     * submit button is pressed.
     */
    public static final String KEY_SUBMIT_REQUIREMENT_DATA = "submit_data";
    /**
     * Intent boolean extra that defaults to true when missing; false hides the share button.
     */
    public static final String KEY_SHARE_ENABLED = "share_enabled";

    @BindView(R.id.ll_info)
    LinearLayout llInfo;
    @BindView(R.id.cv_additional_details)
    CardView cvAdditionalDetails;
    @BindView(R.id.tv_additional_details)
    TextView tvAdditionalDetails;

    @BindView(R.id.llEditRequirement)
    LinearLayout llEditRequirement;
    @BindView(R.id.progress_transparent_layout)
    View progressTransparentLayout;

    @BindView(R.id.fabShare)
    FloatingActionButton fabShare;

    /**
     * Collects the fetch and submit calls so onDestroy can unsubscribe all of them in one step.
     */
    private CompositeSubscription compositeSubscription = new CompositeSubscription();

    private boolean previewMode = false;
    private Requirement requirement;
    private String reqId;

    /**
     * Static, so every instance shares it. Each onCreate overwrites it from UserLogin, and
     * fetchRequirementDetails sends it along with the id.
     */
    private static String KEY;
    private User user;
    private boolean shareEnabled=true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_requirement_detail);
        ButterKnife.bind(this);

        // The progress overlay stays up until the fetch ends or, in preview, until initView hides
        // it.
        setTransparentProgress(true);

        getSupportActionBar().setTitle("");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        UserLogin ul = new UserLogin(this);
        user = ul.getUser();
        KEY = ul.getKey();

        requirement = (Requirement) getIntent().getSerializableExtra(KEY_PREVIEW_REQUIREMENT);
        previewMode = (requirement != null);
        shareEnabled=getIntent().getBooleanExtra(KEY_SHARE_ENABLED,true);
        if(!shareEnabled){
            hideShare();
        }

        // Fetch mode needs a non-empty id. Preview mode already has the data, so it renders right
        // away, hides share and shows the edit/submit bar.
        if (!previewMode) {
            reqId = getIntent().getStringExtra(EXTRA_REQUIREMENT_ID);

            // The return is needed because finish does not stop the rest of onCreate; reqId stays
            // null, so nothing is fetched or tracked.
            if (TextUtils.isEmpty(reqId)) {
                finish();
                return;
            }

            fetchRequirementDetails(reqId);
        } else {
            initView();
            // Share is hidden in preview even when KEY_SHARE_ENABLED is true.
            hideShare();
            llEditRequirement.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The request runs on the io scheduler and results arrive on the main thread, so the callbacks
     * can touch views. finallyDo hides the overlay after either success or error.
     */
    private void fetchRequirementDetails(String requirementId) {

        compositeSubscription.add(RestClient.getApi()
                .getRequirementDetail(new DataRequest<>(new RequirementDetailsRequest(KEY, requirementId)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .finallyDo(() -> PropertyRequirementDetailActivity.this.setTransparentProgress(false))
                .subscribe(response -> onRequirementDetailResponse(response), e -> onError(e)));
    }

    private void onError(Throwable e) {
        e.printStackTrace();
        Toast.makeText(this, e.getLocalizedMessage(), Toast.LENGTH_LONG).show();
    }

    /**
     * A response with a false flag is dropped without any message, leaving the title blank and no
     * rows. On success reqId is replaced by the id the server returns.
     */
    private void onRequirementDetailResponse(RestResponse<Requirement> response) {
        if (response.isFlag()) {
            requirement = response.getData();
            reqId = requirement.getRequirementId();
            initView();
        }
    }

    /**
     * Each section is added only when its data is present, so the list length varies. A label and
     * its value must always be added together to keep the two lists aligned by index.
     */
    private void initView() {

        setTransparentProgress(false);

        if (requirement != null) {
            getSupportActionBar().setTitle("Need to " + requirement.getActionType()
                    + " " + requirement.getPropertyType());

            List<String> mainKeys = new ArrayList<>();
            List<String> mainValues = new ArrayList<>();

            if (!TextUtils.isEmpty(requirement.getCity())) {
                mainKeys.add("City");
                mainValues.add(requirement.getCity());
            }

            if (!TextUtils.isEmpty(requirement.getLocality())) {
                mainKeys.add("Locality");
                mainValues.add(requirement.getLocality());
            }

            // Example: bedrooms ["2","3"] and rooms ["1"] give "2, 3 BHK & 1 RK"; rooms alone give
            // "1 RK".
            if (((requirement.getBedrooms() != null) && requirement.getBedrooms().length > 0)
                    || ((requirement.getRooms() != null) && requirement.getRooms().length > 0)) {

                String bedroom = "";
                String room = "";

                if (requirement.getBedrooms() != null) {

                    for (String bhk : requirement.getBedrooms()) {
                        if (!bedroom.equals("")) {
                            bedroom = bedroom + ", ";
                        }
                        bedroom = bedroom + bhk;
                    }

                    if (!bedroom.isEmpty()) {
                        bedroom += " BHK";
                    }
                }

                if (requirement.getRooms() != null) {

                    for (String rk : requirement.getRooms()) {
                        if (!room.equals("")) {
                            room = room + ", ";
                        }
                        room = room + rk;
                    }

                    if (!room.isEmpty()) {
                        room += " RK";
                    }
                }

                mainKeys.add("BHK/RK");
                mainValues.add(!bedroom.isEmpty() ? bedroom + (!room.isEmpty() ? " & " + room : "") : room);
            }


            // Example: min "20L" and max "40L" give "20L to 40L", max alone gives "Max 40L", and
            // min alone gives "Min 20L".
            if (!TextUtils.isEmpty(requirement.getMinBudget()) || !TextUtils.isEmpty(requirement.getMaxBudget())) {

                String budget = "";

                if (!TextUtils.isEmpty(requirement.getMinBudget())) {
                    budget = requirement.getMinBudget();
                }

                if (!TextUtils.isEmpty(requirement.getMaxBudget())) {
                    budget += ((!budget.isEmpty() ? " to " : "Max ") + requirement.getMaxBudget());
                } else {
                    if (!budget.isEmpty()) {
                        budget = "Min " + budget;
                    }
                }

                if (!budget.isEmpty()) {
                    mainKeys.add("Budget");
                    mainValues.add(budget);

                    // Fills an empty price range with this budget text, which onClickShare later
                    // puts into the share message.
                    if (TextUtils.isEmpty(requirement.getPriceRange())) {
                        requirement.setPriceRange(budget);
                    }
                }
            }

            if ((requirement.getPropertyStage() != null) && requirement.getPropertyStage().length > 0) {

                String status = "";

                for (String st : requirement.getPropertyStage()) {

                    if (!status.equals("")) {
                        status = status + ", ";
                    }

                    status = status + st;
                }

                mainKeys.add("Property Status");
                mainValues.add(status);
            }

            // Shown only when both bounds are non-zero and a unit is set. For example, 1000 and
            // 1500 with "sq ft" give "1000 to 1500 sq ft"; a zero bound hides the row.
            if (requirement.getMinCoveredArea() != 0 && requirement.getMaxCoveredArea() != 0 && !TextUtils.isEmpty(requirement.getCoveredAreaUnit())) {
                mainKeys.add("Covered Area");
                mainValues.add(requirement.getMinCoveredArea() + " to " + requirement.getMaxCoveredArea() + " " + requirement.getCoveredAreaUnit());
            }

            if (requirement.getMinArea() != 0 && requirement.getMaxArea() != 0 && !TextUtils.isEmpty(requirement.getAreaUnit())) {
                mainKeys.add("Land Area");
                mainValues.add(requirement.getMinArea() + " to " + requirement.getMaxArea() + " " + requirement.getAreaUnit());
            }

            if ((requirement.getPostedBy() != null) && (requirement.getPostedBy().length > 0)) {

                String plist = "";

                for (String p : requirement.getPostedBy()) {

                    if (!plist.equals("")) {
                        plist = plist + ", ";
                    }

                    plist += p;
                }

                mainKeys.add("Posted By");
                mainValues.add(plist);
            }

            // A null pad entry lets an odd count still form pairs. With five entries the list
            // holds six and the loop yields rows (0,1), (2,3) and (4, null). With four entries the
            // loop stops before the pad, and with none it adds no row.
            mainKeys.add(null);
            mainValues.add(null);

            for (int i = 0; i < mainKeys.size() - 1; i = i + 2) {
                String k1 = mainKeys.get(i);
                String v1 = mainValues.get(i);
                String k2 = mainKeys.get(i + 1);
                String v2 = mainValues.get(i + 1);
                addKeyInfoLayout(k1, v1, k2, v2);
            }

            if (!TextUtils.isEmpty(requirement.getBriefDescription())) {
                cvAdditionalDetails.setVisibility(View.VISIBLE);
                tvAdditionalDetails.setText(requirement.getBriefDescription());
            } else {
                cvAdditionalDetails.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Inflates with attachToRoot false and then adds the row by hand, so each call appends exactly
     * one row below the earlier ones.
     */
    private void addKeyInfoLayout(String title1, String value1, String title2, String value2) {

        final LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.list_item_project_plan_details, llInfo, false);
        llInfo.addView(view);

        TextView tv_title1 = (TextView) view.findViewById(R.id.tv_title1);
        TextView tv_value1 = (TextView) view.findViewById(R.id.tv_value1);
        // title1 must be non-null. The first slot is always a real entry because the loop starts on
        // even indexes.
        tv_title1.setText(title1.toUpperCase());
        tv_value1.setText(value1);

        // When title2 or value2 is null, the second slot keeps whatever the row layout shows by default.
        if (title2 != null && value2 != null) {
            TextView tv_title2 = (TextView) view.findViewById(R.id.tv_title2);
            TextView tv_value2 = (TextView) view.findViewById(R.id.tv_value2);
            tv_title2.setText(title2.toUpperCase());
            tv_value2.setText(value2);
        }
    }

    @OnClick(R.id.btn_readmore_details)
    void onClickReadMoreDetails() {
        // The dialog opens only for a non-empty description; otherwise the tap does nothing.
        if (!TextUtils.isEmpty(requirement.getBriefDescription())) {
            new AlertDialog.Builder(this)
                    .setCustomTitle(Utils.getAlertDialogCustomTitle(this, getString(R.string.postreq_brief_desc)))
                    .setView(Utils.getAlertDialogCustomMessage(this, requirement.getBriefDescription())
                    )
                    .setNegativeButton(R.string.close, (dialog, which) -> {
                        dialog.dismiss();
                    })
                    .show();
        }
    }

    @OnClick(R.id.requirement_edit)
    void onClickEdit() {
        // Edit only closes this screen, returning to whichever activity started it.
        finish();
    }

    /**
     * Nothing happens when the intent lacks submit data. isEditMode picks both the endpoint and
     * the tracked event name, and both paths share the same response and error handlers.
     */
    @OnClick(R.id.requirement_submit)
    void onClickSubmit() {

        PropertyPostRequirementRequest submitData = (PropertyPostRequirementRequest) getIntent().getSerializableExtra(KEY_SUBMIT_REQUIREMENT_DATA);
        if (submitData != null) {

            setTransparentProgress(true);

            if (!submitData.isEditMode()) {

                EventTracker.trackEvent("PostRequirement", null);

                compositeSubscription.add(RestClient.getApi().addRequirement(new DataRequest<>(submitData))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .finallyDo(() -> PropertyRequirementDetailActivity.this.setTransparentProgress(false))
                        .subscribe(response -> onSubmitResponse(response), e -> onSubmitError(e)));
            } else {

                EventTracker.trackEvent("EditRequirement", null);

                compositeSubscription.add(RestClient.getApi().editRequirement(new DataRequest<>(submitData))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .finallyDo(() -> PropertyRequirementDetailActivity.this.setTransparentProgress(false))
                        .subscribe(response -> onSubmitResponse(response), e -> onSubmitError(e)));
            }
        }
    }

    /**
     * A failed call shows a fixed short toast; the overlay is hidden separately by finallyDo.
     */
    private void onSubmitError(Throwable e) {
        e.printStackTrace();
        Toast.makeText(getApplicationContext(), "Failed to submit data", Toast.LENGTH_SHORT).show();
    }

    /**
     * A rejection from the server arrives as a false flag and shows the server's message; success
     * shows the dialog that closes the screen.
     */
    private void onSubmitResponse(RestResponse<Object> response) {
        if (response.isFlag()) {
            dispSuccessDialog();
        } else {
            dispErrorDialog(response.getMessage());
        }
    }

    private void setTransparentProgress(boolean visible) {
        progressTransparentLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * Called from onCreate when sharing is disabled and again in preview mode, so it may run twice
     * on the same button.
     */
    private void hideShare() {
        final CoordinatorLayout.LayoutParams p = (CoordinatorLayout.LayoutParams) this.fabShare.getLayoutParams();
        p.setBehavior(null); //should disable default animations
        this.fabShare.setLayoutParams(p);
        fabShare.setVisibility(View.GONE);
    }

    @OnClick(R.id.fabShare)
    void onClickShare() {
        // requirement is null until a fetch succeeds, so taps before that are ignored.
        if (requirement == null) {
            return;
        }
        String subject = requirement.getActionType() + " " + requirement.getPropertyType();
        String locality = join(", ", requirement.getLocality(), requirement.getCity());
        String bhk = "";

        // Bedrooms are joined with "/" here rather than ", ", so ["2","3"] gives "2/3 BHK".
        if (requirement.getBedrooms() != null && requirement.getBedrooms().length > 0) {
            for (String _bhk : requirement.getBedrooms()) {
                if (!bhk.equals("")) {
                    bhk = bhk + "/";
                }
                bhk += _bhk;
            }
        }

        String message = "Hi, I want " + requirement.getShareActionType() + " ";

        if (!bhk.isEmpty()) {
            message += (bhk + " BHK ");
        }

        message += requirement.getPropertyType() + " in " + locality + ".";

        if (!TextUtils.isEmpty(requirement.getPriceRange())) {

            message += " My budget is ";

            // "between" depends on non-null checks rather than emptiness, while priceRange may
            // already hold the "20L to 40L" text set in initView.
            if ((requirement.getMinBudget() != null) && (requirement.getMaxBudget() != null)) {
                message += "between ";
            }

            message += requirement.getPriceRange() + ".";
        }

        // A missing first or last name becomes an empty string instead of the text "null".
        message += (" : " + (user.getFirstName() != null ? user.getFirstName() : "") + " " + (user.getLastName() != null ? user.getLastName() : ""));

        if (!TextUtils.isEmpty(requirement.getShareLink())) {
            message += (" For more details click " + requirement.getShareLink());
        }

        message = message + "\n\n- via Homeward Hub";
        // The share link also serves as the image name passed to ShareUtils.
        String imageName = requirement.getShareLink();

        ShareUtils.share(this, null, subject, message, imageName);
        trackShareEvent();
    }

    private void trackShareEvent() {
        // The event is sent only when the requirement carries an id.
        if (requirement != null && requirement.getRequirementId() != null) {
            EventTracker.trackEvent("PropertyRequirementShare", new HashMap<String, String>() {{
                put("id", requirement.getRequirementId());
            }});
        }
    }

    private void dispErrorDialog(String msg) {
        new AlertDialog.Builder(this)
                .setTitle(R.string.invalid)
                .setMessage(msg)
                .setPositiveButton(R.string.button_action_ok, (dialog, which) -> dialog.dismiss())
                .show();
    }

    /**
     * The dialog cannot be cancelled, so the only way out is OK, which sets RESULT_SUBMIT and
     * finishes so the caller can react to it.
     */
    private void dispSuccessDialog() {
        new AlertDialog.Builder(this)
                .setTitle("Thank You")
                .setMessage(R.string.post_req_submit_success_msg)
                .setPositiveButton(R.string.button_action_ok, (dialog, which) -> {
                    dialog.dismiss();
                    PropertyRequirementDetailActivity.this.setResult(PostRequirementActivity.RESULT_SUBMIT);
                    PropertyRequirementDetailActivity.this.finish();
                })
                .setCancelable(false)
                .show();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // The up arrow closes the screen. Other items are reported as not handled, and super is
        // not called.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }

        return false;
    }

    @Override
    protected void onStart() {
        super.onStart();

        // reqId is set only in fetch mode, so preview screens are not tracked.
        if (reqId != null) {
            EventTracker.trackScreen(PropertyRequirementDetailActivity.class.getSimpleName(), new HashMap<String, String>() {{
                put("id", reqId);
            }});
        }
    }

    @Override
    protected void onDestroy() {
        // Unsubscribes pending calls so their callbacks do not touch the views of a destroyed
        // activity.
        compositeSubscription.clear();
        super.onDestroy();
    }
}
