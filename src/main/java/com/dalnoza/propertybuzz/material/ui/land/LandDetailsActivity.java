/*
 * Shows one land listing in a collapsing-toolbar screen, either fetched from the server by the
 * long id in KEY_LAND or, in preview mode, built from the Land that ListLandActivity passes under
 * KEY_REVIEW_LAND. onCreate picks the mode and either renders at once or calls fetchLandDetails,
 * whose response fills the land field before initView renders it. Most click handlers read that
 * field and return early while it is null. Every request joins one CompositeSubscription cleared
 * in onDestroy, and a transparent progress layer covers the screen while the detail and edit-load
 * requests run.
 */
package com.dalnoza.propertybuzz.material.ui.land;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.dalnoza.propertybuzz.material.R;
import com.dalnoza.propertybuzz.material.provider.database.AlertsProvider;
import com.dalnoza.propertybuzz.material.provider.database.UserLogin;
import com.dalnoza.propertybuzz.material.provider.model.BannerPlacementType;
import com.dalnoza.propertybuzz.material.provider.model.Land;
import com.dalnoza.propertybuzz.material.provider.model.LandObjectRequest;
import com.dalnoza.propertybuzz.material.provider.model.SubmitLandData;
import com.dalnoza.propertybuzz.material.provider.model.User;
import com.dalnoza.propertybuzz.material.provider.rest.DataRequest;
import com.dalnoza.propertybuzz.material.provider.rest.LandDetailsRequest;
import com.dalnoza.propertybuzz.material.provider.rest.RequestCallRequest;
import com.dalnoza.propertybuzz.material.provider.rest.RestClient;
import com.dalnoza.propertybuzz.material.provider.rest.RestResponse;
import com.dalnoza.propertybuzz.material.ui.projects.ProjectDetailsActivity;
import com.dalnoza.propertybuzz.material.utils.EventTracker;
import com.dalnoza.propertybuzz.material.utils.ShareUtils;
import com.dalnoza.propertybuzz.material.utils.Utils;

import java.util.HashMap;

import retrofit.mime.MultipartTypedOutput;
import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

import static com.dalnoza.propertybuzz.material.ui.projects.ProjectDetailsActivity.hideShare;
import static com.dalnoza.propertybuzz.material.ui.projects.ProjectDetailsActivity.join;
import static com.dalnoza.propertybuzz.material.ui.projects.ProjectDetailsActivity.requestCall;
import static com.dalnoza.propertybuzz.material.ui.projects.ProjectDetailsActivity.showBanners;
import static com.dalnoza.propertybuzz.material.ui.projects.ProjectDetailsActivity.showMainImages;
import static com.dalnoza.propertybuzz.material.ui.projects.ProjectDetailsActivity.showTextDialog;
import static com.dalnoza.propertybuzz.material.ui.projects.ProjectDetailsActivity.submitPreview;

/**
 * One land listing, fetched by its long id ("land"), or a preview of ListLandActivity's form
 * ("review_land" with "submit_land_data") that can be submitted here or sent back for editing.
 * Returns result 7 with "bookmarked" to the list that opened it.
 */
public class LandDetailsActivity extends AppCompatActivity {

    /**
     * Intent extra keys: KEY_LAND carries the listing's long id as a String, while KEY_REVIEW_LAND
     * and KEY_SUBMIT_LAND_DATA carry Serializable objects that only preview mode uses.
     */
    public static final String KEY_LAND = "land";
    public static final String KEY_SET_VIEWED = "set_viewed";
    public static final String KEY_SHARE_ENABLED = "share_enabled";
    public static final String KEY_SHARE_TEXT = "share_text";
    public static final String KEY_REVIEW_LAND = "review_land";
    public static final String KEY_SUBMIT_LAND_DATA = "submit_land_data";
    public static final String KEY_BOOKMARKED = "bookmarked";
    /**
     * MatchingLandsActivity reads this result code, with KEY_BOOKMARKED.
     */
    public static final int RESULT_LAND = 7;

    /**
     * Request code for the edit form opened from onClickEdit; onActivityResult refetches the
     * listing for any result code under it.
     */
    private static final int REQUEST_EDIT = 32;

    /**
     * Bound by ButterKnife.bind(this) in onCreate; each id must exist in activity_land_details, or
     * binding throws.
     */
    @BindView(R.id.appBarLayout)
    AppBarLayout appBarLayout;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.collapsing_toolbar)
    CollapsingToolbarLayout collapsingToolbarLayout;
    @BindView(R.id.view_shadow1)
    View shadowView1;
    @BindView(R.id.view_shadow2)
    View shadowView2;
    @BindView(R.id.main_images_viewpager)
    ViewPager mainImagesViewPager;
    @BindView(R.id.nestedscrollview)
    NestedScrollView nestedScrollView;
    @BindView(R.id.rootLayoutDetails)
    LinearLayout rootLayoutDetails;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_verified_value)
    TextView tvVerified;
    @BindView(R.id.tv_district)
    TextView tvDistrict;
    @BindView(R.id.tv_taluka)
    TextView tvTaluka;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_detailedinfo)
    TextView tvDetails;
    @BindView(R.id.tv_keyinfo_survey_no)
    TextView tvSurveyNo;
    @BindView(R.id.tv_keyinfo_tp)
    TextView tvTp;
    @BindView(R.id.tv_keyinfo_tenure)
    TextView tvTenure;
    @BindView(R.id.tv_keyinfo_opno)
    TextView tvOpNo;
    @BindView(R.id.tv_keyinfo_zone)
    TextView tvZone;
    @BindView(R.id.tv_keyinfo_fpno)
    TextView tvFpNo;
    @BindView(R.id.tv_keyinfo_tparea)
    TextView tvTpArea;
    @BindView(R.id.tv_keyinfo_nastatus)
    TextView tvNaStatus;
    @BindView(R.id.image_bkg_location)
    ImageView ivLocation;
    @BindView(R.id.btn_contact)
    Button btnContact;
    @BindView(R.id.ll_contact)
    LinearLayout llContact;
    @BindView(R.id.cardview_details)
    CardView cvDetails;
    @BindView(R.id.cardview_location)
    CardView cvLocation;
    @BindView(R.id.progress_transparent_layout)
    View progressTransparentLayout;
    @BindView(R.id.bannerContainer)
    LinearLayout bannerContainer;
    @BindView(R.id.banner_card_view)
    CardView cvBanner;
    /**
     * Visible in preview mode and to the listing's owner; onCreate hides it first so nothing shows
     * before the mode is known.
     */
    @BindView(R.id.llEditLand)
    LinearLayout llEditLand;
    @BindView(R.id.fabShare)
    FloatingActionButton fabShare;

    /**
     * Holds every request so that onDestroy's clear() unsubscribes them and their callbacks stop
     * touching the closed screen.
     */
    private final CompositeSubscription compositeSubscription = new CompositeSubscription();

    /**
     * Login key from UserLogin, sent with the detail request and with request-call requests.
     */
    private String KEY;
    /**
     * May be null; initView then treats the viewer as not the owner.
     */
    private User user;
    private String landLongId;
    private boolean shareEnabled;
    private String shareText;
    /**
     * True exactly when KEY_REVIEW_LAND carried a Land; set once in onCreate and never changed.
     */
    private boolean previewMode;
    private SubmitLandData submitLandData;
    /**
     * Comes from the intent in preview mode, or from each successful detail response, which
     * replaces the earlier value.
     */
    private Land land;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_land_details);
        ButterKnife.bind(this);

        // A single space keeps the collapsing header blank until initView sets the title; initView
        // falls back to the same space when the title is empty.
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        collapsingToolbarLayout.setTitle(" ");

        UserLogin userLogin = new UserLogin(this);
        KEY = userLogin.getKey();
        user = userLogin.getUser();

        Intent intent = getIntent();
        // getSerializableExtra returns null when the extra is absent, so a normal open leaves land
        // null and previewMode false.
        land = (Land) intent.getSerializableExtra(KEY_REVIEW_LAND);
        submitLandData = (SubmitLandData) intent.getSerializableExtra(KEY_SUBMIT_LAND_DATA);
        previewMode = land != null;
        landLongId = intent.getStringExtra(KEY_LAND);
        // Sharing is on when the opener does not say otherwise.
        shareEnabled = intent.getBooleanExtra(KEY_SHARE_ENABLED, true);
        shareText = intent.getStringExtra(KEY_SHARE_TEXT);

        llEditLand.setVisibility(View.GONE);

        if (previewMode) {
            // The preview is the form's own data: nothing is fetched, shared or asked.
            hideShare(fabShare);
            llContact.setVisibility(View.GONE);
            llEditLand.setVisibility(View.VISIBLE);
            initView();
            return;
        }

        // With neither a preview Land nor a long id there is nothing to show, so the screen closes
        // at once.
        if (TextUtils.isEmpty(landLongId)) {
            finish();
            return;
        }

        if (intent.getBooleanExtra(KEY_SET_VIEWED, false)) {
            AlertsProvider.setIsValid(false);
        }
        if (!shareEnabled) {
            hideShare(fabShare);
        }
        // Content and the contact bar stay hidden until a response arrives, so empty fields never
        // flash on screen.
        rootLayoutDetails.setVisibility(View.GONE);
        llContact.setVisibility(View.GONE);
        fetchLandDetails();
    }

    private void fetchLandDetails() {
        // The request runs on the io scheduler and delivers on the main thread; finallyDo hides
        // the progress layer after either success or error. An error shows its message and closes
        // the screen. This runs from onCreate and again when the edit form returns.
        setTransparentProgress(true);
        compositeSubscription.add(RestClient.getApi()
                .getLand(new DataRequest<>(new LandDetailsRequest(landLongId, KEY)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .finallyDo(() -> setTransparentProgress(false))
                .subscribe(this::onLandDetailsResponse, e -> {
                    e.printStackTrace();
                    Toast.makeText(this, e.getLocalizedMessage(), Toast.LENGTH_LONG).show();
                    finish();
                }));
    }

    private void onLandDetailsResponse(RestResponse<Land> response) {
        // A response counts only with flag true and non-null data; otherwise the server's message,
        // or details_load_failed when it is empty, is shown and the screen closes.
        if (response.isFlag() && response.getData() != null) {
            land = response.getData();
            initView();
            // The list that opened this screen marks the row viewed and keeps its bookmark.
            Intent data = new Intent();
            data.putExtra(KEY_BOOKMARKED, land.isBookmarked);
            setResult(RESULT_LAND, data);
        } else {
            Toast.makeText(this, TextUtils.isEmpty(response.getMessage())
                    ? getString(R.string.details_load_failed) : response.getMessage(), Toast.LENGTH_LONG).show();
            finish();
        }
    }

    private void initView() {
        // Needs land to be non-null; both callers set it first.
        rootLayoutDetails.setVisibility(View.VISIBLE);

        String title = getTitle(land);
        collapsingToolbarLayout.setTitle(TextUtils.isEmpty(title) ? " " : title);
        ProjectDetailsActivity.setTextOrHide(tvTitle, title);
        // The verified mark shows only for the exact string "1".
        tvVerified.setVisibility("1".equals(land.verified) ? View.VISIBLE : View.GONE);
        tvDistrict.setText(orDash(land.district));
        tvTaluka.setText(orDash(land.taluka));
        tvPrice.setText(getPrice(land));

        // An empty description hides the whole details card instead of showing a dash.
        if (TextUtils.isEmpty(land.briefDescription)) {
            cvDetails.setVisibility(View.GONE);
        } else {
            cvDetails.setVisibility(View.VISIBLE);
            tvDetails.setText(land.briefDescription);
        }

        tvSurveyNo.setText(orDash(land.surveyNo));
        tvTenure.setText(orDash(land.tenure));
        // Flags pass through yesNo and then orDash, so "1" shows "Yes", "0" shows "No" and null
        // shows "-".
        tvTpArea.setText(orDash(yesNo(land.tpArea)));
        tvTp.setText(orDash(land.tpNo));
        tvZone.setText(orDash(land.zone));
        tvFpNo.setText(orDash(land.fpNo));
        tvOpNo.setText(orDash(land.opNo));
        tvNaStatus.setText(orDash(yesNo(land.naStatus)));

        // previewMode is passed on so the image helper can tell form images from fetched ones.
        showMainImages(this, mainImagesViewPager, land.allImages, previewMode);
        cvLocation.setVisibility(hasLocation() ? View.VISIBLE : View.GONE);

        if (!previewMode) {
            // Compares the listing's userId with the logged-in user's id; with no user the viewer
            // is never the owner.
            boolean own = user != null && land.userId == user.getUserId();
            // The owner edits the listing instead of contacting about it.
            llContact.setVisibility(own ? View.GONE : View.VISIBLE);
            llEditLand.setVisibility(own ? View.VISIBLE : View.GONE);
            // A fetched listing can't be submitted; only a preview keeps the submit button.
            findViewById(R.id.add_land_submit).setVisibility(View.GONE);
            showBanners(this, bannerContainer, cvBanner, BannerPlacementType.LAND_DETAIL);
        } else {
            // A preview shows no banners.
            cvBanner.setVisibility(View.GONE);
        }
    }

    /**
     * For example "2 Acre At Sanand", as in the land list.
     */
    private static String getTitle(Land land) {
        String title = join(" ", land.landArea, land.landAreaUnit);
        // The village is joined only when present, so a listing without one is titled by area
        // alone, for example "2 Acre".
        if (!TextUtils.isEmpty(land.village)) {
            title = join(" At ", title, land.village);
        }
        return title;
    }

    /**
     * The land list's rule: a total price other than "0", else the value with the per-unit price,
     * else a call prompt.
     */
    private static String getPrice(Land land) {
        String price;
        // A total of "0" falls through to the value branch. Commas are stripped before parsing, so
        // "12,50,000" becomes 1250000 before formatting; text that fails to parse, or a number too
        // large for a long, is shown as given.
        if (!TextUtils.isEmpty(land.totalPrice) && !land.totalPrice.equals("0")) {
            try {
                price = Utils.getRupeesFromLong(Long.parseLong(land.totalPrice.replaceAll(",", "")));
            } catch (Exception e) {
                price = land.totalPrice;
            }
        } else if (!TextUtils.isEmpty(land.value)) {
            try {
                // The trailing space separates the value from the per-unit part that may follow.
                price = Utils.getRupeesFromLong(Long.parseLong(land.value.replaceAll(",", ""))) + " ";
            } catch (Exception e) {
                price = land.value + " ";
            }
            // Both per-unit fields must be non-null; for example value "500000", per-unit "2,000"
            // and unit "sq ft" give the formatted value, a space, then the formatted 2000 and "/sq
            // ft" in parentheses.
            if (land.perUnitPrice != null && land.perUnitPriceUnit != null) {
                try {
                    price += "(" + Utils.getRupeesFromLong(Long.parseLong(land.perUnitPrice.replaceAll(",", "")))
                            + "/" + land.perUnitPriceUnit + ")";
                } catch (Exception e) {
                    price += "(" + land.perUnitPrice + "/" + land.perUnitPriceUnit + ")";
                }
            }
        } else if (!TextUtils.isEmpty(land.perUnitPrice) && land.perUnitPriceUnit != null) {
            // With no total or value, the per-unit pair is shown raw, unformatted, such as
            // "2000/sq ft".
            price = land.perUnitPrice + "/" + land.perUnitPriceUnit;
        } else {
            price = "Call Us to Know";
        }
        return price;
    }

    private static String orDash(String text) {
        // Null and empty strings both become "-".
        return TextUtils.isEmpty(text) ? "-" : text;
    }

    /**
     * The form sends "Yes"/"No"; stored flags may come back as "1"/"0".
     */
    private static String yesNo(String flag) {
        if ("1".equals(flag)) {
            return "Yes";
        } else if ("0".equals(flag)) {
            return "No";
        }
        // Any other value, including "Yes", "No" or null, passes through unchanged.
        return flag;
    }

    private boolean hasLocation() {
        // Both coordinates must be non-empty; this gates the location card and the map tap alike.
        return !TextUtils.isEmpty(land.latitude) && !TextUtils.isEmpty(land.longitude);
    }

    @OnClick(R.id.image_bkg_location)
    void dispMap() {
        if (land != null && hasLocation()) {
            ProjectDetailsActivity.openMap(this, land.latitude, land.longitude, getTitle(land));
        }
    }

    @OnClick(R.id.btn_contact)
    void onClickContact() {
        // Contacting needs a fetched listing; a preview or an unloaded screen ignores the tap.
        if (land == null || previewMode) {
            return;
        }
        Intent intent = new Intent(this, LandContactOwnerActivity.class);
        intent.putExtra(LandContactOwnerActivity.KEY_OWNER_PHOTO, land.getPersonPhoto(this, 200));
        intent.putExtra(LandContactOwnerActivity.KEY_OWNER_NAME, land.userName);
        intent.putExtra(LandContactOwnerActivity.KEY_OWNER_MOBILE, land.userMobileNumber);
        intent.putExtra(LandContactOwnerActivity.KEY_LAND_LONG_ID, land.longLandId);
        // The contact screen's reply is handled in onActivityResult, which may send a
        // request-call.
        startActivityForResult(intent, LandContactOwnerActivity.REQUEST_CODE);
    }

    @OnClick(R.id.fabShare)
    void onClickShare() {
        if (land == null || previewMode) {
            return;
        }
        String location = join(", ", land.village, land.taluka, land.district);
        String subject = "Land at " + location;
        // A share text from the intent replaces the generated one; the link is appended to the
        // generated text only when the listing has one.
        String text = shareText;
        if (TextUtils.isEmpty(text)) {
            text = "Hi, have a look at " + join(" ", land.landArea, land.landAreaUnit) + " land at " + location + ".";
            if (!TextUtils.isEmpty(land.shareLink)) {
                text += " For more details click here " + land.shareLink;
            }
            text += "\n\n- via My Estate Point";
        }
        ShareUtils.share(this, null, subject, text, land.shareLink);
        // Records the share with the listing's long id.
        EventTracker.trackEvent("LandShare", new HashMap<String, String>() {{
            put("id", land.longLandId);
        }});
    }

    @OnClick(R.id.btn_readmore_details)
    void onClickMoreDetails() {
        if (land != null) {
            showTextDialog(this, getString(R.string.details_description), land.briefDescription);
        }
    }

    /**
     * In a preview this sends the form back to its first step. On the owner's own listing it
     * loads the listing for editing and opens the form with it.
     */
    @OnClick(R.id.add_land_edit)
    void onClickEdit() {
        if (previewMode) {
            setResult(ListLandActivity.RESULT_EDIT);
            finish();
            return;
        }
        if (land == null) {
            return;
        }
        // Loads the full editable object by session id and the numeric landId, not the long id. On
        // success it opens the form with "edit_land_obj" under REQUEST_EDIT; a failed response
        // with no message shows nothing.
        setTransparentProgress(true);
        compositeSubscription.add(RestClient.getApi()
                .getLandObject(new DataRequest<>(new LandObjectRequest(user.getSessionId(), land.landId)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .finallyDo(() -> setTransparentProgress(false))
                .subscribe(response -> {
                    if (response.isFlag() && response.getData() != null) {
                        Intent intent = new Intent(this, ListLandActivity.class);
                        intent.putExtra("edit_land_obj", response.getData());
                        startActivityForResult(intent, REQUEST_EDIT);
                    } else if (!TextUtils.isEmpty(response.getMessage())) {
                        Toast.makeText(this, response.getMessage(), Toast.LENGTH_LONG).show();
                    }
                }, e -> {
                    e.printStackTrace();
                    Toast.makeText(this, e.getLocalizedMessage(), Toast.LENGTH_LONG).show();
                }));
    }

    /**
     * Submits the previewed form, as ListLandActivity's own submit does, and tells the form to
     * close.
     */
    @OnClick(R.id.add_land_submit)
    void onClickSubmit() {
        if (!previewMode || submitLandData == null) {
            return;
        }
        MultipartTypedOutput output = submitLandData.getSubmitData();
        Observable<RestResponse<Object>> observable;
        // The same multipart output goes to addLand for a new listing or to editLand when the form
        // was editing one, each with its own tracking event.
        if (!submitLandData.isEditMode()) {
            EventTracker.trackEvent("ListLand", null);
            observable = RestClient.getApi().addLand(output);
        } else {
            EventTracker.trackEvent("EditLand", null);
            observable = RestClient.getApi().editLand(output);
        }
        // The shared helper gets the progress layer, the success message and the result code that
        // tells ListLandActivity to close.
        compositeSubscription.add(submitPreview(this, observable, progressTransparentLayout,
                R.string.add_land_submit_success_msg, ListLandActivity.RESULT_SUBMIT));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == LandContactOwnerActivity.REQUEST_CODE
                && resultCode == LandContactOwnerActivity.RESULT_CODE && data != null) {
            String msg = data.getStringExtra(LandContactOwnerActivity.KEY_REQUEST_CALL_MSG);
            // A request-call is sent only with a non-empty message and a loaded listing, typed
            // TYPE_LAND with the numeric landId.
            if (!TextUtils.isEmpty(msg) && land != null) {
                compositeSubscription.add(requestCall(this,
                        new RequestCallRequest(KEY, msg, RequestCallRequest.TYPE_LAND, land.landId)));
            }
        } else if (requestCode == REQUEST_EDIT) {
            // The form may have changed the listing.
            fetchLandDetails();
        }
    }

    private void setTransparentProgress(boolean visible) {
        // GONE rather than INVISIBLE.
        progressTransparentLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow only closes this screen; it does not navigate to a parent.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Only listings opened by long id are tracked, so previews are not; since onStart runs on
        // each return to the screen, the screen view is recorded again each time.
        if (landLongId != null) {
            EventTracker.trackScreen(LandDetailsActivity.class.getSimpleName(), new HashMap<String, String>() {{
                put("id", landLongId);
            }});
        }
    }

    @Override
    protected void onDestroy() {
        // Clearing before super stops pending requests, so their toasts, finish() calls or
        // initView no longer run after destruction.
        compositeSubscription.clear();
        super.onDestroy();
    }
}
