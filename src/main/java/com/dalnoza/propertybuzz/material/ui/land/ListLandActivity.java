/*
 * Runs a four-step form for listing a new land parcel or editing an existing one. The user picks a
 * district, then a taluka, then a village, and enters survey, area, price, tenure, TP and NA
 * details. The user also sets a location, through a geocode lookup and the place picker, and can
 * add up to five photos. The form then goes either to a preview screen or straight to a multipart
 * submit. onCreate starts three lookups in parallel (districts, units and zones), and a counter
 * keeps the progress view up until all of them have answered. In edit mode, fillData then restores
 * the spinner selections from a ListLandRequest that was seeded from the LandObject passed in.
 * listLandRequest is the shared state: loadAllData seeds it, takeDetails overwrites it from the
 * widgets, and preview, submit and the location code all read it.
 */
package com.dalnoza.propertybuzz.material.ui.land;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.databinding.DataBindingUtil;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;
import butterknife.OnItemSelected;

import com.bumptech.glide.Glide;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.location.places.ui.PlacePicker;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.material.snackbar.Snackbar;
import com.dalnoza.propertybuzz.material.R;
import com.dalnoza.propertybuzz.material.databinding.ActivityListLandBinding;
import com.dalnoza.propertybuzz.material.provider.database.UserLogin;
import com.dalnoza.propertybuzz.material.provider.model.AddPropertyImages;
import com.dalnoza.propertybuzz.material.provider.model.AllImages;
import com.dalnoza.propertybuzz.material.provider.model.Land;
import com.dalnoza.propertybuzz.material.provider.model.LandDistrict;
import com.dalnoza.propertybuzz.material.provider.model.LandObject;
import com.dalnoza.propertybuzz.material.provider.model.LandTaluka;
import com.dalnoza.propertybuzz.material.provider.model.LandVillage;
import com.dalnoza.propertybuzz.material.provider.model.SubmitLandData;
import com.dalnoza.propertybuzz.material.provider.rest.DataRequest;
import com.dalnoza.propertybuzz.material.provider.rest.LandTalukaRequest;
import com.dalnoza.propertybuzz.material.provider.rest.LandVillageRequest;
import com.dalnoza.propertybuzz.material.provider.rest.ListLandRequest;
import com.dalnoza.propertybuzz.material.provider.rest.ListPropertyRequest;
import com.dalnoza.propertybuzz.material.provider.rest.ListPropertyResponse;
import com.dalnoza.propertybuzz.material.provider.rest.RestClient;
import com.dalnoza.propertybuzz.material.provider.rest.RestResponse;
import com.dalnoza.propertybuzz.material.ui.UserRemainingDetailsActivity;
import com.dalnoza.propertybuzz.material.ui.adapter.MySpinnerAdapter;
import com.dalnoza.propertybuzz.material.utils.Constant;
import com.dalnoza.propertybuzz.material.utils.DecimalInputTextWatcher;
import com.dalnoza.propertybuzz.material.utils.EventTracker;
import com.dalnoza.propertybuzz.material.utils.FontBindingAdapter;
import com.dalnoza.propertybuzz.material.utils.FontUtils;
import com.dalnoza.propertybuzz.material.utils.Utils;
import com.dalnoza.propertybuzz.material.view.TextViewSegmentWithBorder;
import com.squareup.okhttp.Response;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit.mime.MultipartTypedOutput;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * Only one of the four step cards is visible at a time. Step transitions go through
 * setLayoutForStep, and forward moves must first pass isValid. The location and image flows return
 * through onActivityResult, and the server calls return through Rx callbacks delivered on the main
 * thread.
 */
public class ListLandActivity extends AppCompatActivity {

    private static final String TAG = "LandListActivity";

    /**
     * Intent extra key for a serializable LandObject. When the extra is present and non-null, the
     * activity switches to edit mode. It then calls editLand instead of addLand and restores every
     * field after the start-up fetches finish.
     */
    public static final String EXTRA_EDIT_LAND_OBJ = "edit_land_obj";

    /**
     * Values for the language field. The language picks the success message text and font in
     * onSubmitResponse and the location prompt text and font in resetData.
     */
    private static final int LANG_ENG = 1;
    private static final int LANG_GUJ = 2;

    @BindView(R.id.btn_back)
    ImageButton btnBack;
    @BindView(R.id.btn_next)
    Button btnNext;
    @BindView(R.id.add_land_reset)
    Button btn_reset;
    @BindView(R.id.add_land_preview)
    Button btnPreview;
    @BindView(R.id.add_land_submit)
    Button btn_submit;

    @BindView(R.id.sp_district)
    Spinner spDistrict;
    @BindView(R.id.sp_taluka)
    Spinner spTaluka;
    @BindView(R.id.sp_village)
    Spinner spVillage;
    @BindView(R.id.edit_survey_no)
    EditText editSurveyNo;

    @BindView(R.id.sp_land_area_unit)
    Spinner spLandAreaUnit;
    @BindView(R.id.edit_land_area)
    EditText editLandArea;
    @BindView(R.id.sp_land_price)
    Spinner spLandPrice;
    @BindView(R.id.ll_total_price)
    LinearLayout llTotalPrice;
    @BindView(R.id.edit_total_price)
    EditText editTotalPrice;
    @BindView(R.id.sp_total_price_unit)
    Spinner spTotalPriceUnit;
    @BindView(R.id.sp_tenure)
    Spinner spTenure;

    @BindView(R.id.tp_area_yes)
    RadioButton radioTpAreaYes;
    @BindView(R.id.tp_area_no)
    RadioButton radioTpAreaNo;
    @BindView(R.id.ll_tp_area_details)
    LinearLayout llTpAreaDetails;
    @BindView(R.id.edit_tp_name)
    EditText editTpName;
    @BindView(R.id.sp_zone)
    Spinner spZone;
    @BindView(R.id.edit_fp_no)
    EditText editFpNo;
    @BindView(R.id.edit_op_no)
    EditText editOpNo;
    @BindView(R.id.na_status_yes)
    RadioButton radioNaStatusYes;
    @BindView(R.id.na_status_no)
    RadioButton radioNaStatusNo;
    @BindView(R.id.edit_brief_desc)
    EditText editBriefDesc;

    @BindView(R.id.land_image1)
    ImageView imageView1;
    @BindView(R.id.land_image2)
    ImageView imageView2;
    @BindView(R.id.land_image3)
    ImageView imageView3;
    @BindView(R.id.land_image4)
    ImageView imageView4;
    @BindView(R.id.land_image5)
    ImageView imageView5;

    @BindView(R.id.list_land_layout)
    View contentView;

    /**
     * The order of this list matters: card i is shown when step equals i + 1, so the list runs
     * from step 1 to step 4.
     */
    @BindViews({R.id.cv_step1, R.id.cv_step2, R.id.cv_step3, R.id.cv_step4})
    List<CardView> cvStepList;

    @BindView(R.id.ll_submit)
    LinearLayout llSubmit;

    /**
     * Full progress cover shown while the three start-up lookups run. updateProgress hides it once
     * the counter reaches 0.
     */
    @BindView(R.id.progress_layout)
    View progressLayout;
    /**
     * Overlay shown only while a submit request is in flight. Both submit handlers hide it again.
     */
    @BindView(R.id.progress_transparent_layout)
    View progressTransparentLayout;

    @BindView(R.id.langEnglish)
    TextViewSegmentWithBorder tvLangEnglish;
    @BindView(R.id.langGujarati)
    TextViewSegmentWithBorder tvLangGujarati;

    @BindView(R.id.tv_add_location)
    TextView tvAddLocation;

    private ActivityListLandBinding binding;

    /**
     * Holds every Rx request started here so that onDestroy can unsubscribe them all. Without
     * this, callbacks could arrive after the views are gone.
     */
    private CompositeSubscription compositeSubscription = new CompositeSubscription();
    /**
     * The latest taluka request. In RxJava 1, removing it from the composite also unsubscribes it,
     * so a slow answer for an earlier district cannot overwrite the taluka list of the district
     * now selected.
     */
    private Subscription talukaSubscription;
    /**
     * Counts start-up fetches still waiting. It is raised once per fetch in onCreate and lowered
     * in the three response handlers or in onFetchError. When it returns to 0, updateProgress fills edit data
     * and hides the progress view.
     */
    private int fetchingData = 0;

    /**
     * Labels for the price spinner. Positions 0, 1 and 2 mean fixed total, price per unit and not
     * applicable, in that order, as takeDetails and setTotalPriceLayout expect.
     */
    private String[] landPriceList;
    /**
     * Labels for the tenure spinner. The selected index itself becomes the tenure code sent to the
     * server, and index 0 is treated as no tenure.
     */
    private String[] tenureList;

    /**
     * Server objects kept in spinner order. The district, taluka, village and zone spinners have a
     * leading "Select" entry, so spinner position p maps to list index p - 1. The unit spinners
     * have no such entry, so for them position and index are the same.
     */
    private List<LandDistrict> districtList = new ArrayList<>();
    private List<ListPropertyResponse> unitList = new ArrayList<>();
    private List<LandTaluka> talukaList = new ArrayList<>();
    private List<LandVillage> villageList = new ArrayList<>();
    private List<ListPropertyResponse> zoneList = new ArrayList<>();

    private MySpinnerAdapter districtSpinnerAdapter;

    /**
     * User key read from UserLogin in init. It is sent with every lookup request, so init must run
     * before the fetches in onCreate. Because it is static, all instances of this activity share
     * it.
     */
    private static String KEY;
    /**
     * Request object that collects every field sent on submit. It keeps ids and codes as strings,
     * which is why lookups compare ids with String.valueOf.
     */
    private ListLandRequest listLandRequest;

    private static final int REQUEST_PICK_LOCATION = 12;

    /**
     * RESULT_LOAD_IMAGE and RESULT_CAMERA_IMAGE are request codes for the gallery and camera
     * activities. REQUEST_PICK_LOCATION and REQUEST_PREVIEW have values distinct from both, so
     * onActivityResult can tell all four flows apart.
     */
    private static final int RESULT_LOAD_IMAGE = 1;
    private static final int RESULT_CAMERA_IMAGE = 2;
    private static final int REQUEST_CAMERA_IMAGE = 2;
    private static final int REQUEST_PREVIEW = 15;
    /**
     * Result codes that the preview screen sends back. RESULT_SUBMIT closes this form, and
     * RESULT_EDIT returns it to step 1.
     */
    public static final int RESULT_SUBMIT = 16;
    public static final int RESULT_EDIT = 17;

    /**
     * File Uri of the camera capture now pending. It survives recreation through the saved state,
     * because the activity can be destroyed while the camera app is in front.
     */
    private Uri picUri;
    /**
     * Slot tags stored in file, so that onActivityResult knows which of the five image slots a
     * returned picture belongs to.
     */
    private static final String IMAGE1 = "image1",
            IMAGE2 = "image2",
            IMAGE3 = "image3",
            IMAGE4 = "image4",
            IMAGE5 = "image5";

    /**
     * Target slot tag and target view for the next picked picture. The onClickImage handlers set
     * both before opening the chooser, and the saved state keeps them across recreation.
     */
    private String file;
    private ImageView imageView;

    /**
     * Newly chosen files for each slot (uploadFileMain and uploadFile1 to uploadFile4), plus
     * prevImages. In edit mode, prevImages holds the existing image URLs in slot order.
     */
    private AddPropertyImages addPropertyImages = new AddPropertyImages();

    /**
     * The "village, taluka, district" text that the stored coordinates were last confirmed for.
     * onClickAddLocation geocodes again only when this is non-empty and differs from the current
     * selection. It is static, so it outlives a single instance.
     */
    private static String locationString = "";
    /**
     * Current step, from 1 to 4. The Back and Next buttons move it by one.
     */
    private int step = 1;
    private boolean editLand = false;
    private int language;
    /**
     * True for the first geocode, which uses the village-level address. After a ZERO_RESULTS
     * answer, onLocationResponse clears it and retries once with taluka and district only.
     */
    private boolean isLocalSearch = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content view must be set before ButterKnife.bind, because bind looks the annotated
        // views up in it.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_list_land);
        ButterKnife.bind(this);

        // Restores the pending photo state, so that a camera or gallery result delivered to a
        // recreated activity still lands in the right slot. onSaveInstanceState always writes a
        // string for "picuri", so parse never receives null here.
        if (savedInstanceState != null) {
            file = savedInstanceState.getString("file");
            picUri = Uri.parse(savedInstanceState.getString("picuri"));
            int viewId = savedInstanceState.getInt("imageview", 0);
            if (viewId != 0) {
                // An id of 0 means no slot was chosen before recreation. The view is looked up
                // again because the old view object belongs to the destroyed instance.
                imageView = (ImageView) findViewById(viewId);
            }
        }

        // init must come first. It sets KEY and builds listLandRequest, and the fetches below send
        // KEY. In edit mode they also rely on the request already holding the stored ids.
        init();

        // Each fetch raises fetchingData before it subscribes. Results are delivered through the
        // main-thread scheduler, so no handler can run before onCreate returns, and the counter
        // cannot reach 0 early.
        fetchAllDistrict();
        fetchUnits();
        fetchZones();
    }

    private void init() {
        setLayoutForStep(1);

        // English is the default. The English segment is marked selected to match, and the binding
        // flag drives the Gujarati variants in the layout.
        language = LANG_ENG;

        binding.setIsLangGuj(false);
        tvLangEnglish.setSelected(true);
        tvLangGujarati.setSelected(false);

        final UserLogin userLogin = new UserLogin(this);
        // If the profile is incomplete, the details screen is opened for a result. The form still
        // finishes its setup meanwhile, and onActivityResult closes this activity if that screen
        // is cancelled.
        if (!userLogin.hasAllDetails()) {
            Intent in = new Intent(this, UserRemainingDetailsActivity.class);
            in.putExtra("remind_later", false);
            startActivityForResult(in, UserRemainingDetailsActivity.REQUEST_CODE);

        }

        KEY = userLogin.getKey();
        // Builds the request with the user key and the numeric user id as a string. Edit mode then
        // copies the stored land fields into this same object.
        listLandRequest = new ListLandRequest(KEY, Long.toString(userLogin.getUser().getUserId()));

        tenureList = getResources().getStringArray(R.array.land_tenure);
        MySpinnerAdapter tenureAdapter = new MySpinnerAdapter(this,
                android.R.layout.simple_spinner_item, tenureList);
        spTenure.setAdapter(tenureAdapter);

        // Placeholder adapter holding only "Select", so position 0 exists before
        // onAllDistrictResponse swaps in the real list.
        String[] district = {"Select"};
        districtSpinnerAdapter = new MySpinnerAdapter(this,
                android.R.layout.simple_spinner_item, district);
        spDistrict.setAdapter(districtSpinnerAdapter);

        landPriceList = getResources().getStringArray(R.array.property_price_sale_PG);
        MySpinnerAdapter landPriceAdapter = new MySpinnerAdapter(this,
                android.R.layout.simple_spinner_item, landPriceList);
        spLandPrice.setAdapter(landPriceAdapter);

        // Edit mode is on only when the extra exists and deserializes to a non-null object.
        // loadAllData needs listLandRequest, so it must follow the lines above.
        if (getIntent().getExtras() != null && getIntent().getExtras().containsKey(EXTRA_EDIT_LAND_OBJ)) {
            LandObject landObject = (LandObject) getIntent().getSerializableExtra(EXTRA_EDIT_LAND_OBJ);
            editLand = (landObject != null);
            if (editLand) {
                loadAllData(landObject);
            }
        }

        // The same DecimalInputTextWatcher class serves both as the text watcher and as the focus
        // listener of the land area field.
        editLandArea.addTextChangedListener(new DecimalInputTextWatcher(editLandArea, 2));
        editLandArea.setOnFocusChangeListener(new DecimalInputTextWatcher(editLandArea));

        // Rejects any edit that would leave two slashes in a row in the survey number. Example:
        // the text is "12/" with the cursor at the end, and the user types "/". The result "12//"
        // contains "//", so the previous "12/" and its cursor position are put back.
        editSurveyNo.addTextChangedListener(new TextWatcher() {
            private String mPreviousValue;
            private int mCursorPosition;
            private boolean mRestoringPreviousValueFlag = false;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Snapshots the text and cursor before each user edit. The snapshot is skipped
                // during the restore, so the value being restored is not overwritten.
                if (!mRestoringPreviousValueFlag) {
                    mPreviousValue = s.toString();
                    mCursorPosition = editSurveyNo.getSelectionStart();
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // restorePreviousValue calls setText, which runs this watcher again. The flag
                // makes that second pass skip the check, and the else branch clears the flag, so
                // the restore does not loop.
                if (!mRestoringPreviousValueFlag) {
                    if (s.toString().contains("//")) {
                        mRestoringPreviousValueFlag = true;
                        restorePreviousValue();
                    }
                } else {
                    mRestoringPreviousValueFlag = false;
                }
            }

            private void restorePreviousValue() {
                editSurveyNo.setText(mPreviousValue);
                // mCursorPosition was taken before the rejected edit, so it always fits inside the
                // restored text.
                editSurveyNo.setSelection(mCursorPosition);
            }
        });

        // When the field loses focus, one leading slash or one trailing slash is removed. For
        // example, "/45" becomes "45" and "45/" becomes "45". Empty text is left alone.
        editSurveyNo.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                String str = editSurveyNo.getText().toString();
                if (!hasFocus && (str != null && str.length() > 0)) {

                    if (str.startsWith("/")) {
                        editSurveyNo.setText(str.replaceFirst("/", ""));
                    }

                    if (str.endsWith("/")) {
                        editSurveyNo.setText(str.substring(0, str.length() - 1));
                    }
                }
            }
        });

    }

    /**
     * Copies the stored land into listLandRequest and shows the existing images. The spinners
     * cannot be set yet, because their lists are still empty. fillData applies the selections once
     * all three start-up fetches have answered.
     */
    private void loadAllData(LandObject landObject) {
        if (editLand) {

            listLandRequest.setPropertyPackage(landObject.propertyPackage);
            listLandRequest.setPropertyAvailability(landObject.propertyVisibility);
            listLandRequest.setDistrict(landObject.districts.districtId);
            listLandRequest.setTaluka(landObject.talukas.talukaId);
            listLandRequest.setVillage(landObject.villages.villageId);
            listLandRequest.setSurveyNo(landObject.surveyNo);
            listLandRequest.setLandArea(landObject.landArea);
            listLandRequest.setLandAreaUnit(landObject.landAreaUnit);
            listLandRequest.setLatitude(landObject.latitude);
            listLandRequest.setLongitude(landObject.longitude);
            listLandRequest.setLandPrice(landObject.landPriceStatus);
            listLandRequest.setTotalPrice(landObject.totalPrice);
            listLandRequest.setPerUnitPrice(landObject.perUnitPrice);
            listLandRequest.setPerUnitPriceUnit(landObject.perUnitPriceUnit);
            listLandRequest.setTenure(landObject.tenure);
            listLandRequest.setTpArea(landObject.tpArea);
            listLandRequest.setTpNo(landObject.tpNo);
            listLandRequest.setZone(landObject.zone);
            listLandRequest.setOpNo(landObject.opNo);
            listLandRequest.setFpNo(landObject.fpNo);
            listLandRequest.setNaStatus(landObject.naStatus);
            listLandRequest.setBriefDescription(landObject.briefDescription);

            // Each slot view is loaded only when the stored image URL is non-empty, so slots
            // without a picture keep their placeholder.
            if (!TextUtils.isEmpty(landObject.getUploadFileMain(this)))
                Glide.with(this)
                        .load(landObject.getUploadFileMain(this))
                        .centerCrop()
                        .into(imageView1);
            if (!TextUtils.isEmpty(landObject.getUploadFileTwo(this)))
                Glide.with(this)
                        .load(landObject.getUploadFileTwo(this))
                        .centerCrop()
                        .into(imageView2);
            if (!TextUtils.isEmpty(landObject.getUploadFileThree(this)))
                Glide.with(this)
                        .load(landObject.getUploadFileThree(this))
                        .centerCrop()
                        .into(imageView3);
            if (!TextUtils.isEmpty(landObject.getUploadFileFour(this)))
                Glide.with(this)
                        .load(landObject.getUploadFileFour(this))
                        .centerCrop()
                        .into(imageView4);
            if (!TextUtils.isEmpty(landObject.getUploadFileFive(this)))
                Glide.with(this)
                        .load(landObject.getUploadFileFive(this))
                        .centerCrop()
                        .into(imageView5);

            // All five URLs are added even when empty, so prevImages index i always belongs to
            // slot i + 1. createLandObject relies on this and skips empty entries.
            addPropertyImages.prevImages.add(landObject.getUploadFileMain(this));
            addPropertyImages.prevImages.add(landObject.getUploadFileTwo(this));
            addPropertyImages.prevImages.add(landObject.getUploadFileThree(this));
            addPropertyImages.prevImages.add(landObject.getUploadFileFour(this));
            addPropertyImages.prevImages.add(landObject.getUploadFileFive(this));

            // Set ID for edit mode
            listLandRequest.setLandId(landObject.landId);
            listLandRequest.setLongLandId(landObject.longLandId);
        }
    }

    private void fetchAllDistrict() {
        // Raised here and lowered in onAllDistrictResponse or onFetchError, whichever runs.
        ++fetchingData;

        compositeSubscription.add(RestClient.getApi()
                .getAllDistrict(new DataRequest<>(new ListPropertyRequest(KEY)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onAllDistrictResponse, this::onFetchError));
    }

    private void fetchUnits() {
        ++fetchingData;

        compositeSubscription.add(RestClient.getApi()
                .getUnits(new DataRequest<>(new ListPropertyRequest(KEY)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onUnitsResonse, this::onFetchError));
    }

    /**
     * Fills both unit spinners from one adapter, with no "Select" entry, so unit spinner position
     * equals the unitList index. When the flag is false, the spinners stay without an adapter, but
     * the counter is still lowered so the progress cover can go away.
     */
    private void onUnitsResonse(RestResponse<List<ListPropertyResponse>> resonse) {
        if (resonse.isFlag()) {

            unitList.addAll(resonse.getData());

            String[] units = new String[unitList.size()];

            for (int j = 0; j < unitList.size(); j++) {
                units[j] = unitList.get(j).getName();
            }

            MySpinnerAdapter landUnitAdapter = new MySpinnerAdapter(this,
                    android.R.layout.simple_spinner_item, units);
            spLandAreaUnit.setAdapter(landUnitAdapter);
            spTotalPriceUnit.setAdapter(landUnitAdapter);

        }
        --fetchingData;
        updateProgress();
    }

    /**
     * Shows the failure text in a long Snackbar. It is used for the taluka and village lookups,
     * which do not take part in the start-up counter.
     */
    private void onError(Throwable err) {
        Snackbar.make(contentView, err.getLocalizedMessage(), Snackbar.LENGTH_LONG).show();
    }

    /**
     * A failed start-up lookup must still lower the counter. Otherwise updateProgress would never
     * see 0, and the progress cover would stay up.
     */
    private void onFetchError(Throwable err) {
        onError(err);
        --fetchingData;
        updateProgress();
    }

    /**
     * Builds the labels with "Select" at position 0 and the district names after it. Example: with
     * three districts the array has four entries, and spinner position 2 maps to
     * districtList.get(1).
     */
    private void onAllDistrictResponse(RestResponse<List<LandDistrict>> response) {
        if (response.isFlag()) {

            districtList.addAll(response.getData());

            String[] districtArr = new String[districtList.size() + 1];
            districtArr[0] = "Select";

            for (int i = 0; i < districtList.size(); i++) {
                districtArr[i + 1] = districtList.get(i).getDistrictName();
            }

            districtSpinnerAdapter = new MySpinnerAdapter(this,
                    android.R.layout.simple_spinner_item, districtArr);
            spDistrict.setAdapter(districtSpinnerAdapter);

        }
        --fetchingData;
        updateProgress();
    }

    private void fetchZones() {
        ++fetchingData;

        compositeSubscription.add(RestClient.getApi()
                .getZones(new DataRequest<>(new ListPropertyRequest(KEY)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onZonesResponse, this::onFetchError));
    }

    /**
     * Same layout as the district spinner: "Select" first, so zone position p maps to
     * zoneList.get(p - 1). The zone spinner is only used when the TP area answer is yes.
     */
    private void onZonesResponse(RestResponse<List<ListPropertyResponse>> response) {
        if (response.isFlag()) {

            zoneList.addAll(response.getData());

            String[] zoneArr = new String[zoneList.size() + 1];
            zoneArr[0] = "Select";

            for (int i = 0; i < zoneList.size(); i++) {
                zoneArr[i + 1] = zoneList.get(i).getName();
            }

            MySpinnerAdapter zoneAdapter = new MySpinnerAdapter(this,
                    android.R.layout.simple_spinner_item, zoneArr);
            spZone.setAdapter(zoneAdapter);
        }
        --fetchingData;
        updateProgress();
    }

    /**
     * Clears the taluka and village spinners at once, so no entry from the previous district can
     * stay selected. Position 0 is the "Select" entry and starts no request.
     */
    @OnItemSelected(R.id.sp_district)
    void onSelectDistrict(int selectedDistrictPosition) {

        talukaList.clear();
        setTalukaSpinnerData();

        villageList.clear();
        setVillageSpinnerData();

        // Any earlier taluka request is dropped first, so only the answer for the district now
        // selected can fill talukaList. Failures show a Snackbar and leave the spinner with just
        // "Select".
        if (selectedDistrictPosition != 0) {
            // Fetch taluka list
            if (talukaSubscription != null) {
                compositeSubscription.remove(talukaSubscription);
            }
            compositeSubscription.add(talukaSubscription = RestClient.getApi()
                    .getDistrictTaluka(new DataRequest<>(new LandTalukaRequest(KEY,
                            districtList.get(selectedDistrictPosition - 1).getDistrictId())))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(this::onTalukaResponse, this::onError));
        }

    }

    /**
     * Replaces the taluka list and, in edit mode, selects the stored taluka id, adding 1 for the
     * "Select" entry. If no id matches, the selection stays at "Select". Selecting a taluka starts
     * the village fetch through onSelectTaluka.
     */
    private void onTalukaResponse(RestResponse<List<LandTaluka>> response) {
        if (response.isFlag()) {

            talukaList.clear();
            talukaList.addAll(response.getData());

            setTalukaSpinnerData();

            if (editLand) {
                for (int i = 0; i < talukaList.size(); i++) {
                    if (String.valueOf(talukaList.get(i).getTalukaId()).equals(listLandRequest.getTaluka())) {
                        spTaluka.setSelection(i + 1);
                        break;
                    }
                }
            }
        }
    }

    /**
     * Clears the village spinner and, for any real taluka, fetches its villages. The taluka id is
     * sent as a string built from the int id.
     */
    @OnItemSelected(R.id.sp_taluka)
    void onSelectTaluka(int selectedTalukaPosition) {

        villageList.clear();
        setVillageSpinnerData();

        if (selectedTalukaPosition != 0) {
            // Fetch village list
            compositeSubscription.add(RestClient.getApi()
                    .getTalukaVillage(new DataRequest<>(new LandVillageRequest(KEY,
                            Integer.toString(talukaList.get(selectedTalukaPosition - 1).getTalukaId()))))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(this::onVillageResponse, this::onError));
        }

    }

    /**
     * Mirrors onTalukaResponse for villages: it replaces the list and, in edit mode, selects the
     * stored village id plus 1. This completes the district, taluka, village chain that fillData
     * starts.
     */
    private void onVillageResponse(RestResponse<List<LandVillage>> response) {
        if (response.isFlag()) {

            villageList.clear();
            villageList.addAll(response.getData());

            setVillageSpinnerData();

            if (editLand) {
                for (int i = 0; i < villageList.size(); i++) {
                    if (String.valueOf(villageList.get(i).getVillageId()).equals(listLandRequest.getVillage())) {
                        spVillage.setSelection(i + 1);
                        break;
                    }
                }
            }
        }
    }

    /**
     * Rebuilds the taluka adapter from talukaList. With an empty list it yields just "Select",
     * which is how onSelectDistrict clears the spinner.
     */
    private void setTalukaSpinnerData() {
        String[] talukaArr = new String[talukaList.size() + 1];
        talukaArr[0] = "Select";

        for (int i = 0; i < talukaList.size(); i++) {
            talukaArr[i + 1] = talukaList.get(i).getTalukaName();
        }

        MySpinnerAdapter talukaAdapter = new MySpinnerAdapter(this,
                android.R.layout.simple_spinner_item, talukaArr);
        spTaluka.setAdapter(talukaAdapter);
    }

    private void setVillageSpinnerData() {
        String[] villageArr = new String[villageList.size() + 1];
        villageArr[0] = "Select";

        for (int i = 0; i < villageList.size(); i++) {
            villageArr[i + 1] = villageList.get(i).getVillageName();
        }

        MySpinnerAdapter villageAdapter = new MySpinnerAdapter(this,
                android.R.layout.simple_spinner_item, villageArr);
        spVillage.setAdapter(villageAdapter);
    }

    /**
     * Needs all three places selected, and alerts on the first one missing. It then either
     * geocodes the address text or reopens the picker at the coordinates already stored.
     */
    @OnClick(R.id.tv_add_location)
    void onClickAddLocation() {

        if (spDistrict.getSelectedItemPosition() == 0) {
            showAlert(getString(R.string.app_name), getString(R.string.msg_select_district));
        } else if (spTaluka.getSelectedItemPosition() == 0) {
            showAlert(getString(R.string.app_name), getString(R.string.msg_select_taluka));
        } else if (spVillage.getSelectedItemPosition() == 0) {
            showAlert(getString(R.string.app_name), getString(R.string.msg_select_village));
        } else {

            // Address text sent to the geocoder, in village, taluka, district order. Each index is
            // position minus 1 because of the "Select" entry.
            String currentString = villageList.get(spVillage.getSelectedItemPosition() - 1).getVillageName() + ","
                    + talukaList.get(spTaluka.getSelectedItemPosition() - 1).getTalukaName() + ", "
                    + districtList.get(spDistrict.getSelectedItemPosition() - 1).getDistrictName();

            // Geocodes again when no coordinates are stored yet, or when the place selection has
            // changed since the coordinates were confirmed. Example: coordinates are set and
            // locationString is "", so the else branch opens the picker at the stored point and
            // records the current address.
            if (TextUtils.isEmpty(listLandRequest.getLatitude())
                    || TextUtils.isEmpty(listLandRequest.getLongitude())
                    || (!locationString.equals("")
                    && !locationString.equals(currentString))) {

                if (Utils.isConnectingToInternet(this)) {

                    // Each new lookup starts at village level. onLocationResponse may then fall
                    // back to taluka level once.
                    isLocalSearch = true;
                    new getLocation().execute(currentString);

                } else {
                    Utils.showToastMessage(this, getString(R.string.msg_network_error), Toast.LENGTH_SHORT);
                }

            } else {

                // A stored value that fails to parse is only logged. The picker does not open, but
                // locationString is still updated below.
                try {
                    double latitude = Double.parseDouble(listLandRequest.getLatitude());
                    double longitude = Double.parseDouble(listLandRequest.getLongitude());

                    setPlacePicker("" + latitude, "" + longitude);

                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }

                locationString = currentString;
            }
        }
    }

    /**
     * Handles the geocoder JSON. If the first result exists, its geometry.location lat and lng
     * open the picker. ZERO_RESULTS retries once at taluka level, and on the second miss the
     * picker opens with no known point. INVALID_REQUEST shows a failure Snackbar. Any other status
     * does nothing. A null response means the request threw in the background.
     */
    private void onLocationResponse(Response response) throws IOException, JSONException {

        if (response != null) {

            // The body can be read only once. Parse errors are thrown to onPostExecute, which logs
            // them.
            JSONObject result = new JSONObject(response.body().string());
            JSONArray array = result.getJSONArray("results");

            if (array.length() > 0) {
                JSONObject place = array.getJSONObject(0);
                JSONObject geometry = place.getJSONObject("geometry");
                JSONObject location = geometry.getJSONObject("location");

                setPlacePicker(location.getString("lat"), location.getString("lng"));

            } else {

                if (result.getString("status").equals("ZERO_RESULTS")) {

                    if (isLocalSearch) {

                        // The fallback address drops the village. The spinner positions are read
                        // again at answer time, so they must still point at real entries.
                        String currentString = talukaList.get(spTaluka.getSelectedItemPosition() - 1).getTalukaName()
                                + "," + districtList.get(spDistrict.getSelectedItemPosition() - 1).getDistrictName();

                        isLocalSearch = false;

                        new getLocation().execute(currentString);

                    } else {

                        Utils.showToastMessage(this, getString(R.string.no_response_found),
                                Toast.LENGTH_SHORT);

                        // Empty strings make setPlacePicker use its fixed default bounds instead
                        // of a point.
                        setPlacePicker("", "");
                    }

                } else if (result.getString("status").equals("INVALID_REQUEST")) {
                    Snackbar.make(contentView, R.string.submit_data_failed, Snackbar.LENGTH_LONG).show();
                }

            }
        } else {
            Utils.showToastMessage(this, getString(R.string.msg_server_error), Toast.LENGTH_SHORT);
        }
    }

    /**
     * With two parseable values, the picker opens on bounds made from that single point. With
     * either value empty, it uses a fixed corner pair. If parsing fails, no bounds are set at all.
     * When Play Services needs repair, the service error dialog is shown, and when it is missing,
     * a toast is shown.
     */
    private void setPlacePicker(String latitude, String longitude) {

        PlacePicker.IntentBuilder builder = new PlacePicker.IntentBuilder();

        if (!TextUtils.isEmpty(latitude) && !TextUtils.isEmpty(longitude)) {
            try {
                double lat = Double.parseDouble(latitude);
                double lon = Double.parseDouble(longitude);

                LatLngBounds.Builder bounds = LatLngBounds.builder();
                bounds.include(new LatLng(lat, lon));
                builder.setLatLngBounds(bounds.build());
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        } else {

            // Fixed south-west and north-east corners used when no coordinates are known.
            LatLng southWest = new LatLng(23.2, 71);
            LatLng northEast = new LatLng(26.1, 91.45);
            LatLngBounds guj = new LatLngBounds(southWest, northEast);

            builder.setLatLngBounds(guj);
        }

        try {
            startActivityForResult(builder.build(this), REQUEST_PICK_LOCATION);
        } catch (GooglePlayServicesRepairableException e) {

            GooglePlayServicesUtil
                    .getErrorDialog(e.getConnectionStatusCode(), this, 0).show();
        } catch (GooglePlayServicesNotAvailableException e) {
            e.printStackTrace();
            Toast.makeText(this, R.string.msg_google_services_error, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Runs the geocode request off the UI thread and shows a non-cancelable progress dialog until
     * it completes. onPostExecute runs on the UI thread, so onLocationResponse can touch views.
     */
    private class getLocation extends AsyncTask<String, Void, Response> {

        ProgressDialog progressDialog;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog = new ProgressDialog(ListLandActivity.this);
            progressDialog.setMessage(getString(R.string.msg_loading));
            progressDialog.setCancelable(false);
            progressDialog.show();
        }

        @Override
        protected Response doInBackground(String... params) {
            try {
                // The base host can be replaced through the server.url system property. The
                // address is URI-encoded, so the commas and spaces in the place text reach the
                // server intact.
                return RestClient
                        .getAPIResult(System.getProperty("server.url", "http://maps.googleapis.com") + "/maps/api/geocode/json?sensor=true&address=" + Uri.encode(params[0]));
            } catch (IOException e) {
                e.printStackTrace();
            }
            // An IOException yields null, which onLocationResponse reports as a server error
            // toast.
            return null;
        }

        @Override
        protected void onPostExecute(Response response) {
            super.onPostExecute(response);
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }

            // Parse failures are only logged, so the user sees the dialog close without a picker.
            try {
                onLocationResponse(response);
            } catch (IOException | JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Shows the whole price row first, then hides parts of it by mode. Position 0 (fixed total)
     * hides the unit spinner. Position 1 (per unit) shows both the field and the unit spinner.
     * Position 2 (not applicable) hides the whole row. The hint takes the price label of the
     * chosen mode.
     */
    @OnItemSelected(R.id.sp_land_price)
    void setTotalPriceLayout(int landPricePosition) {
        llTotalPrice.setVisibility(View.VISIBLE);

        // This finds the same view as the bound field of the same name, and the local variable
        // hides that field inside this method.
        View spTotalPriceUnit = findViewById(R.id.sp_total_price_unit);
        spTotalPriceUnit.setVisibility(View.VISIBLE);

        editTotalPrice.setHint(landPriceList[landPricePosition]);

        switch (landPricePosition) {
            case 0:
                spTotalPriceUnit.setVisibility(View.GONE);
                break;
            case 1:
                break;
            case 2:
                llTotalPrice.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Bound only to the "yes" button. The TP name, zone, FP and OP fields show while it is checked
     * and are hidden otherwise.
     */
    @OnCheckedChanged(R.id.tp_area_yes)
    void setTpAreaDetailsVisibility(boolean isChecked) {
        llTpAreaDetails.setVisibility(isChecked ? View.VISIBLE : View.GONE);
    }

    /**
     * Records the target slot and view before the chooser opens, because the picture comes back
     * later in onActivityResult. Slot 1 maps to addPropertyImages.uploadFileMain.
     */
    @OnClick(R.id.land_image1)
    void onClickImage1() {

        imageView = imageView1;
        file = IMAGE1;
        dialogImage();
    }

    /**
     * Slot 2 maps to addPropertyImages.uploadFile1.
     */
    @OnClick(R.id.land_image2)
    void onClickImage2() {

        imageView = imageView2;
        file = IMAGE2;
        dialogImage();
    }

    /**
     * Slot 3 maps to addPropertyImages.uploadFile2.
     */
    @OnClick(R.id.land_image3)
    void onClickImage3() {

        imageView = imageView3;
        file = IMAGE3;
        dialogImage();
    }

    /**
     * Slot 4 maps to addPropertyImages.uploadFile3.
     */
    @OnClick(R.id.land_image4)
    void onClickImage4() {

        imageView = imageView4;
        file = IMAGE4;
        dialogImage();
    }

    /**
     * Slot 5 maps to addPropertyImages.uploadFile4.
     */
    @OnClick(R.id.land_image5)
    void onClickImage5() {

        imageView = imageView5;
        file = IMAGE5;
        dialogImage();
    }

    /**
     * Offers camera or gallery. The tapped item is matched by comparing its label with the same
     * string resources, not by index. Cancel only closes the dialog, and the stored slot stays
     * set.
     */
    private void dialogImage() {

        final CharSequence[] items = {getString(R.string.take_photo), getString(R.string.choose_from_gallery)};


        AlertDialog.Builder builder = new AlertDialog.Builder(ListLandActivity.this);
        builder.setTitle(getString(R.string.add_photo));

        builder.setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int item) {

                if (items[item].equals(getString(R.string.take_photo))) {
                    takePictureFromCamera();

                } else if (items[item].equals(getString(R.string.choose_from_gallery))) {
                    pickImageFromGallery();
                }

            }
        });

        builder.setNegativeButton(R.string.button_action_cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });

        builder.show();
    }

    /**
     * When the storage check returns false, nothing is launched here. A grant delivered to
     * onRequestPermissionsResult with the storage code calls this method again.
     */
    private void pickImageFromGallery() {

        if (Utils.checkAndRequestPhoneStoragePermissions(this, this)) {
            Intent i = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            startActivityForResult(i, RESULT_LOAD_IMAGE);
        }
    }

    /**
     * The camera writes the full image to a new file in the public Pictures folder. The returned
     * intent data is never read, and picUri alone tells onActivityResult where the picture is. If
     * no file can be made, the method returns with no message.
     */
    private void takePictureFromCamera() {

        if (Utils.checkAndRequestCameraPermissions(this, this)) {
            Intent i = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            File file = getOutputMediaFile(1);
            if (file == null) {
                return;
            }
            // picUri is the file's own Uri, whose path onActivityResult reads; from N on the camera
            // gets a FileProvider Uri instead.
            picUri = Uri.fromFile(file);
            i.putExtra(MediaStore.EXTRA_OUTPUT, Build.VERSION.SDK_INT < Build.VERSION_CODES.N ? picUri
                    : FileProvider.getUriForFile(this, getApplicationContext().getPackageName() + ".provider", file));
            // The result comes back under RESULT_CAMERA_IMAGE, whose branch in onActivityResult
            // reads picUri's path.
            startActivityForResult(i, RESULT_CAMERA_IMAGE);
        }
    }

    /**
     * Retries the gallery or camera action when the first grant result is granted. A denial, or an
     * empty result array from an interrupted request, does nothing.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        switch (requestCode) {
            case Constant.STORAGE_PERMISSION_REQUEST_CODE:
                // Storage permission
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // Permission granted
                    pickImageFromGallery();
                }
                break;
            case Constant.CAMERA_PERMISSION_REQUEST_CODE:
                // Camera permission
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // Permission granted
                    takePictureFromCamera();
                }
                break;
        }
    }

    /**
     * Returns a file in a "MEP" folder under the public Pictures directory, creating the folder if
     * needed. It returns null when the folder cannot be created, or for any type other than 1. The
     * file itself is not created here, because the camera app writes it.
     */
    private File getOutputMediaFile(int type) {

        File mediaStorageDir = new File(Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_PICTURES), "MEP");

        if (!mediaStorageDir.exists()) {
            if (!mediaStorageDir.mkdirs()) {
                return null;
            }
        }

        // Create a media file name
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        File mediaFile;
        if (type == 1) {
            mediaFile = new File(mediaStorageDir.getPath() + File.separator
                    + "IMG_" + timeStamp + ".png");
        } else {
            return null;
        }

        return mediaFile;
    }

    /**
     * Handles five flows by request and result code: gallery and camera pictures, the
     * profile-completion screen, the place picker and the preview screen. The picture branch runs
     * only for RESULT_OK. It turns the result into a file path, and only a path to an existing
     * file is stored in the slot and shown.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent imageReturnedIntent) {
        super.onActivityResult(requestCode, resultCode, imageReturnedIntent);
        if (resultCode == RESULT_OK) {

            String fileLocation = "";

            if (requestCode == RESULT_LOAD_IMAGE) {

                if (imageReturnedIntent != null) {

                    // Resolves the gallery Uri to a file path through the MediaStore DATA column.
                    // If the column is missing or there is no row, fileLocation stays empty and
                    // the slot is left unchanged.
                    Uri selectedImage = imageReturnedIntent.getData();
                    String[] filePathColumn = {MediaStore.Images.Media.DATA};
                    Cursor cursor = getContentResolver().query(selectedImage,
                            filePathColumn, null, null, null);

                    try {
                        int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
                        if (cursor.moveToFirst() && columnIndex >= 0) {
                            fileLocation = cursor.getString(columnIndex);
                        }
                    } finally {
                        // The cursor is closed in finally, so it is released even when reading the
                        // column throws.
                        cursor.close();
                    }
                }

            } else if (requestCode == RESULT_CAMERA_IMAGE) {
                fileLocation = picUri.getPath();
            }

            if (!TextUtils.isEmpty(fileLocation)) {
                File f = new File(fileLocation);
                // The existence check keeps paths that do not lead to a real file, such as an
                // unresolved provider row, out of the upload set.
                if (f.exists()) {

                    // Maps the slot tag to its upload field: IMAGE1 to uploadFileMain, and IMAGE2
                    // to IMAGE5 to uploadFile1 to uploadFile4.
                    switch (file) {
                        case IMAGE1:
                            addPropertyImages.uploadFileMain = f;
                            break;
                        case IMAGE2:
                            addPropertyImages.uploadFile1 = f;
                            break;
                        case IMAGE3:
                            addPropertyImages.uploadFile2 = f;
                            break;
                        case IMAGE4:
                            addPropertyImages.uploadFile3 = f;
                            break;
                        case IMAGE5:
                            addPropertyImages.uploadFile4 = f;
                            break;
                    }

                    Glide.with(this)
                            .load(fileLocation)
                            .centerCrop()
                            .into(imageView);
                }
            }

        }

        // Closes the form when the user cancels the profile-completion screen opened from init.
        if (requestCode == UserRemainingDetailsActivity.REQUEST_CODE && resultCode == UserRemainingDetailsActivity.RESULT_CODE_CANCEL) {
            finish();
        }

        if (requestCode == REQUEST_PICK_LOCATION && resultCode == RESULT_OK) {
            // Picker results arrive with RESULT_OK only. The chosen LatLng replaces any stored
            // coordinates.
            onAddLocationResult(PlacePicker.getPlace(imageReturnedIntent, this).getLatLng());
        }

        // The preview screen submitted the land itself, so this form is done.
        if (requestCode == REQUEST_PREVIEW && resultCode == RESULT_SUBMIT) {
            finish();
        }

        // The user chose to edit from the preview, so the form returns to step 1 with every
        // entered value kept.
        if (requestCode == REQUEST_PREVIEW && resultCode == RESULT_EDIT) {
            setLayoutForStep(1);
        }
    }

    /**
     * If the picked point differs from the stored one, locationString is cleared. The next Add
     * Location tap then reopens the picker at this point and records the current address, instead
     * of geocoding again.
     */
    private void onAddLocationResult(LatLng latLng) {

        if (!Double.toString(latLng.latitude).equals(listLandRequest.getLatitude())
                || !Double.toString(latLng.longitude).equals(listLandRequest.getLongitude())) {
            locationString = "";
        }

        listLandRequest.setLatitude(Double.toString(latLng.latitude));
        listLandRequest.setLongitude(Double.toString(latLng.longitude));

        // Shows both values rounded to three decimals in the default locale. For example, 12.34567
        // and 76.54321 become "12.346, 76.54321" rounded the same way, giving "12.346, 76.543".
        tvAddLocation.setText(String.format(Locale.getDefault(),
                "%.3f", latLng.latitude) + ", " + String.format(Locale.getDefault(),
                "%.3f", latLng.longitude));

        tvAddLocation.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        FontBindingAdapter.setFont(tvAddLocation, "roboto_regular");
    }

    /**
     * Copies the widgets into listLandRequest, packs the request and the images as multipart, and
     * sends it to addLand or editLand depending on the mode. Both paths share the same handlers.
     * The overlay blocks input until one of them runs.
     */
    @OnClick(R.id.add_land_submit)
    void onClickSubmit() {

        takeDetails();

        SubmitLandData data = new SubmitLandData(listLandRequest, addPropertyImages);
        MultipartTypedOutput outputData = data.getSubmitData();

        progressTransparentLayout.setVisibility(View.VISIBLE);

        if (!editLand) {
            EventTracker.trackEvent("ListLand", null);
            compositeSubscription.add(RestClient.getApi()
                    .addLand(outputData)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(this::onSubmitResponse, this::onSubmitError));
        } else {
            EventTracker.trackEvent("EditLand", null);
            compositeSubscription.add(RestClient.getApi()
                    .editLand(outputData)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(this::onSubmitResponse, this::onSubmitError));
        }

    }

    /**
     * Single-button alert used for validation and server messages. OK only closes it.
     */
    private void showAlert(String title, String msg) {

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(title)
                .setMessage(msg)
                .setPositiveButton(R.string.button_action_ok,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.cancel();
                            }
                        }).show();
    }

    /**
     * Writes the current widget state into listLandRequest. It needs a real district, taluka and
     * village: with "Select" chosen, position minus 1 is -1, and the list get throws. Step 1
     * validation ensures a real selection before the form can move on.
     */
    private void takeDetails() {

        // Package and availability are set to "1" on every submit, replacing any values loaded in
        // edit mode.
        listLandRequest.setPropertyPackage("1");
        listLandRequest.setPropertyAvailability("1");

        listLandRequest.setDistrict(districtList.get(spDistrict.getSelectedItemPosition() - 1).getDistrictId());
        listLandRequest.setTaluka(Integer.toString(talukaList.get(spTaluka.getSelectedItemPosition() - 1).getTalukaId()));
        listLandRequest.setVillage(Integer.toString(villageList.get(spVillage.getSelectedItemPosition() - 1).getVillageId()));

        listLandRequest.setSurveyNo(editSurveyNo.getText() != null ? editSurveyNo.getText().toString() : "");
        listLandRequest.setLandArea(editLandArea.getText().toString());
        // No minus 1 is applied here, because the unit spinners have no "Select" entry.
        listLandRequest.setLandAreaUnit(Integer.toString(unitList.get(spLandAreaUnit.getSelectedItemPosition()).getId()));

        // Spinner position maps to the server price code: 0 (fixed) becomes "2", 1 (per unit)
        // becomes "1", and 2 (not applicable) becomes "0". fillData applies the reverse mapping.
        // Only the field of the chosen mode is written, and the other price field keeps its
        // previous value.
        switch (spLandPrice.getSelectedItemPosition()) {
            case 0://Fixed price
                listLandRequest.setLandPrice("2");
                if (editTotalPrice.getText() != null)
                    listLandRequest.setTotalPrice(editTotalPrice.getText().toString());
                break;
            case 1://Price per unit
                listLandRequest.setLandPrice("1");
                if (editTotalPrice.getText() != null)
                    listLandRequest.setPerUnitPrice(editTotalPrice.getText().toString());
                listLandRequest.setPerUnitPriceUnit(Integer.toString(unitList.get(spTotalPriceUnit.getSelectedItemPosition()).getId()));
                break;
            case 2://Not applicable
                listLandRequest.setLandPrice("0");
                break;
        }

        // The tenure code is the spinner index itself. For example, position 3 is sent as "3", and
        // position 0 is sent as an empty string.
        if (spTenure.getSelectedItemPosition() != 0) {
            listLandRequest.setTenure(Integer.toString(spTenure.getSelectedItemPosition()));
        } else {
            listLandRequest.setTenure("");
        }

        // With TP area yes, the four TP fields are copied, and the zone id is copied only when a
        // real zone is chosen. With no, all four are sent as empty strings.
        if (radioTpAreaYes.isChecked()) {

            listLandRequest.setTpArea("1");

            if (editTpName.getText() != null) {
                listLandRequest.setTpNo(editTpName.getText().toString());
            }

            if (spZone.getSelectedItemPosition() != 0) {
                listLandRequest.setZone(Integer.toString(zoneList.get(spZone.getSelectedItemPosition() - 1).getId()));
            }

            if (editFpNo.getText() != null) {
                listLandRequest.setFpNo(editFpNo.getText().toString());
            }

            if (editOpNo.getText() != null) {
                listLandRequest.setOpNo(editOpNo.getText().toString());
            }

        } else {

            listLandRequest.setTpArea("0");

            listLandRequest.setTpNo("");

            listLandRequest.setZone("");

            listLandRequest.setFpNo("");

            listLandRequest.setOpNo("");

        }

        // NA status is sent as "1" when yes is checked and "0" otherwise.
        if (radioNaStatusYes.isChecked()) {
            listLandRequest.setNaStatus("1");
        } else {
            listLandRequest.setNaStatus("0");
        }

        if (editBriefDesc.getText() != null) {
            listLandRequest.setBriefDescription(editBriefDesc.getText().toString());
        }

    }

    /**
     * Hides the overlay. The error's own text is shown only when it equals the network-error
     * string; any other failure gets the generic submit-failed message.
     */
    private void onSubmitError(Throwable error) {

        progressTransparentLayout.setVisibility(View.GONE);

        if (getString(R.string.msg_network_error).equals(error.getLocalizedMessage()))
            Snackbar.make(contentView, error.getLocalizedMessage(), Snackbar.LENGTH_LONG).show();
        else
            Snackbar.make(contentView, R.string.submit_data_failed, Snackbar.LENGTH_LONG).show();
        error.printStackTrace();
    }

    /**
     * When the flag is true, shows a non-cancelable thank-you dialog whose OK closes the form.
     * Otherwise the server message is shown under an "invalid" title, and the form stays open for
     * changes.
     */
    private void onSubmitResponse(RestResponse<Object> response) {

        progressTransparentLayout.setVisibility(View.GONE);

        if (response.isFlag()) {

            View messageView = LayoutInflater.from(this)
                    .inflate(R.layout.layout_alert_dialog_message, null);

            TextView tvMsg = (TextView) messageView.findViewById(R.id.dialog_msg);
            // The message follows the language chosen on the form, and Gujarati text also gets the
            // Gujarati font.
            tvMsg.setText(language == LANG_ENG ? R.string.add_land_submit_success_msg : R.string.add_land_submit_success_msg_guj);

            if (language == LANG_GUJ) {
                FontUtils.setGujaratiRegular(tvMsg);
            }

            tvMsg.setPadding(0, Utils.dpToPixel(this, 20), 0, 0);

            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(getString(R.string.thank_you))
                    .setView(messageView)
                    .setPositiveButton(R.string.button_action_ok, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.cancel();
                            finish();
                        }
                    })
                    .setCancelable(false)
                    .show();

        } else {
            showAlert(getString(R.string.invalid), response.getMessage());
        }

    }

    /**
     * Asks for confirmation first, because resetData clears every field, the coordinates and the
     * chosen pictures.
     */
    @OnClick(R.id.add_land_reset)
    void onClickReset() {

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getString(R.string.are_you_sure_reset))
                .setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        resetData();

                        dialog.cancel();
                    }
                }).setNegativeButton(R.string.no, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        }).show();
    }

    /**
     * Puts every widget back to its first entry or empty text and returns to step 1. It checks TP
     * area "no", which hides the TP details, and NA status "yes".
     */
    private void resetData() {
        spDistrict.setSelection(0);
        spTaluka.setSelection(0);
        spVillage.setSelection(0);
        editSurveyNo.setText(null);
        editLandArea.setText(null);
        spLandAreaUnit.setSelection(0);
        spLandPrice.setSelection(0);
        editTotalPrice.setText(null);
        spTotalPriceUnit.setSelection(0);
        spTenure.setSelection(0);

        radioTpAreaNo.setChecked(true);
        llTpAreaDetails.setVisibility(View.GONE);
        editTpName.setText(null);
        spZone.setSelection(0);
        editOpNo.setText(null);
        editFpNo.setText(null);

        radioNaStatusYes.setChecked(true);
        editBriefDesc.setText(null);

        // Clearing the coordinates makes the next Add Location tap geocode again. The location
        // label returns to its prompt text and size in the current language.
        listLandRequest.setLatitude("");
        listLandRequest.setLongitude("");
        tvAddLocation.setText(language == LANG_GUJ ? R.string.add_location_guj : R.string.add_location);
        tvAddLocation.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        FontBindingAdapter.setFont(tvAddLocation, language == LANG_GUJ ? "gujarati" : "roboto_regular");

        imageView1.setImageResource(R.drawable.ic_land_grey600_48dp);
        imageView2.setImageResource(R.drawable.ic_land_grey600_48dp);
        imageView3.setImageResource(R.drawable.ic_land_grey600_48dp);
        imageView4.setImageResource(R.drawable.ic_land_grey600_48dp);
        imageView5.setImageResource(R.drawable.ic_land_grey600_48dp);

        // Only the newly chosen files are dropped. prevImages is not changed here.
        addPropertyImages.uploadFileMain = null;
        addPropertyImages.uploadFile1 = null;
        addPropertyImages.uploadFile2 = null;
        addPropertyImages.uploadFile3 = null;
        addPropertyImages.uploadFile4 = null;

        setLayoutForStep(1);
    }

    /**
     * Runs once for each handled start-up answer, but acts only when the counter is back at 0. The
     * counter only rises in onCreate, so fillData runs once per instance.
     */
    private void updateProgress() {

        if (fetchingData == 0) {

            fillData();

            progressLayout.setVisibility(View.GONE);
        }

    }

    /**
     * Edit mode only. It restores every widget from listLandRequest now that the district, unit
     * and zone lists are loaded, and it hides Reset.
     */
    private void fillData() {
        if (editLand) {

            for (int i = 0; i < districtList.size(); i++) {
                if (String.valueOf(districtList.get(i).getDistrictId()).equals(listLandRequest.getDistrict())) {
                    // Adds 1 for the "Select" entry. The selection change starts the chain:
                    // onSelectDistrict fetches talukas, onTalukaResponse picks the stored taluka,
                    // and that in turn fetches and picks the village.
                    spDistrict.setSelection(i + 1);
                    break;
                }
            }

            setLocation();

            editSurveyNo.setText(listLandRequest.getSurveyNo());

            editLandArea.setText(listLandRequest.getLandArea());

            for (int i = 0; i < unitList.size(); i++) {
                if (String.valueOf(unitList.get(i).getId()).equals(listLandRequest.getLandAreaUnit())) {
                    // Unit positions have no "Select" offset, so the index is used as is.
                    spLandAreaUnit.setSelection(i);
                    break;
                }
            }

            switch (listLandRequest.getLandPrice()) {
                case "2":
                    spLandPrice.setSelection(0);
                    break;
                case "1":
                    spLandPrice.setSelection(1);
                    break;
                case "0":
                    spLandPrice.setSelection(2);
                    break;
            }

            // Per-unit mode fills the price field and its unit. Fixed mode fills the total. Code
            // "0" leaves the price field empty.
            switch (listLandRequest.getLandPrice()) {
                case "1":
                    // Per unit
                    editTotalPrice.setText(listLandRequest.getPerUnitPrice());

                    for (int i = 0; i < unitList.size(); i++) {
                        if (String.valueOf(unitList.get(i).getId()).equals(listLandRequest.getPerUnitPriceUnit())) {
                            spTotalPriceUnit.setSelection(i);
                            break;
                        }
                    }
                    break;
                case "2":
                    // Total price
                    editTotalPrice.setText(listLandRequest.getTotalPrice());
                    break;
            }

            // An empty or non-numeric tenure fails to parse, and the tenure spinner then stays at
            // position 0.
            try {
                spTenure.setSelection(Integer.parseInt(listLandRequest.getTenure()));
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }

            if (listLandRequest.getNaStatus().equals("1")) {
                radioNaStatusYes.setChecked(true);
            } else {
                radioNaStatusNo.setChecked(true);
            }

            if (listLandRequest.getTpArea().equals("1")) {
                radioTpAreaYes.setChecked(true);

                editTpName.setText(listLandRequest.getTpNo());
                editFpNo.setText(listLandRequest.getFpNo());
                editOpNo.setText(listLandRequest.getOpNo());

                // Zone positions add 1 for the "Select" entry. A stored zone that matches no entry
                // leaves "Select".
                for (int i = 0; i < zoneList.size(); i++) {
                    if (String.valueOf(zoneList.get(i).getId()).equals(listLandRequest.getZone())) {
                        spZone.setSelection(i + 1);
                        break;
                    }
                }

            } else {
                radioTpAreaNo.setChecked(true);
            }

            editBriefDesc.setText(listLandRequest.getBriefDescription());

            btn_reset.setVisibility(View.GONE);
        }
    }

    /**
     * The toolbar back control closes the form without saving.
     */
    @OnClick(R.id.img_back)
    void onClickMenuBack() {
        finish();
    }

    /**
     * Back is hidden on step 1, so this never moves below step 1.
     */
    @OnClick(R.id.btn_back)
    void onClickBack() {
        setLayoutForStep(step - 1);
    }

    /**
     * Next is hidden on step 4, and it moves on only after the current step passes isValid.
     */
    @OnClick(R.id.btn_next)
    void onClickNext() {
        if (isValid()) {
            setLayoutForStep(step + 1);
        }
    }

    /**
     * Shows card step - 1 and hides the others. Back appears from step 2 on. Step 4 swaps Next for
     * the submit row, and the emergency-help image shows only on step 1.
     */
    private void setLayoutForStep(int step) {
        this.step = step;

        for (int i = 0; i < cvStepList.size(); i++) {
            CardView cardView = cvStepList.get(i);
            cardView.setVisibility((i == step - 1) ? View.VISIBLE : View.GONE);
        }

        btnBack.setVisibility((step == 1) ? View.GONE : View.VISIBLE);
        btnNext.setVisibility((step == 4) ? View.GONE : View.VISIBLE);
        llSubmit.setVisibility((step == 4) ? View.VISIBLE : View.GONE);
        binding.layoutEmergencyHelp.imageEmergencyHelp.setVisibility(step == 1 ? View.VISIBLE : View.GONE);
    }

    /**
     * Checks only the fields of the current step and alerts on the first problem. Step 4 has no
     * checks. Submit and preview do not call this method, so they rely on the earlier steps having
     * passed.
     */
    public boolean isValid() {

        switch (step) {
            case 1:
                if (spDistrict.getSelectedItemPosition() == 0) {
                    showAlert(getString(R.string.invalid), "Please select district");
                    return false;

                } else if (spTaluka.getSelectedItemPosition() == 0) {
                    showAlert(getString(R.string.invalid), "Please select taluka");
                    return false;

                } else if (spVillage.getSelectedItemPosition() == 0) {
                    showAlert(getString(R.string.invalid), "Please select village");
                    return false;

                }
                break;
            case 2:
                // The survey number is optional, but when given it must start with a digit. For
                // example, "A12" is rejected and "12/A" passes.
                if (editSurveyNo.getText().length() > 0 && !Character.isDigit(editSurveyNo.getText().toString().charAt(0))) {
                    showAlert(getString(R.string.invalid), "Please enter valid block/survey no");
                    return false;

                } else if (editLandArea.getText() == null
                        || editLandArea.getText().toString().equals("")) {
                    showAlert(getString(R.string.invalid), "Please enter land area");
                    return false;

                }
                break;
            case 3:
                // The TP number is required only when TP area is yes. The other TP fields may be
                // empty.
                if (radioTpAreaYes.isChecked()) {
                    if (editTpName.getText() == null
                            || editTpName.getText().toString().equals("")) {
                        showAlert(getString(R.string.invalid), "Please enter TP No");
                        return false;
                    }
                }
                break;
        }

        return true;
    }

    /**
     * Builds both a display object and the submit payload from the current form and opens the
     * details screen for a result. That screen answers with RESULT_SUBMIT or RESULT_EDIT, which
     * onActivityResult handles.
     */
    @OnClick(R.id.add_land_preview)
    void onClickPreview() {
        takeDetails();

        Land landObject = createLandObject();
        SubmitLandData data = new SubmitLandData(editLand, listLandRequest, addPropertyImages);

        Intent intent = new Intent(this, LandDetailsActivity.class);
        intent.putExtra("review_land", landObject);
        intent.putExtra("submit_land_data", data);
        startActivityForResult(intent, REQUEST_PREVIEW);
    }

    /**
     * Builds a read-only view model with display names instead of ids: unit, district, taluka,
     * village, tenure and zone labels, and Yes or No for the TP and NA flags. It must run after
     * takeDetails, because several fields are read from listLandRequest.
     */
    private Land createLandObject() {
        Land landObject = new Land();

        landObject.landArea = listLandRequest.getLandArea();
        landObject.landAreaUnit = unitList.get(spLandAreaUnit.getSelectedItemPosition()).getName();

        landObject.district = districtList.get(spDistrict.getSelectedItemPosition() - 1).getDistrictName();
        landObject.taluka = talukaList.get(spTaluka.getSelectedItemPosition() - 1).getTalukaName();
        landObject.village = villageList.get(spVillage.getSelectedItemPosition() - 1).getVillageName();

        switch (spLandPrice.getSelectedItemPosition()) {
            case 0://Fixed price
                // In fixed-price mode the total is shown as typed, and no value is derived.
                landObject.totalPrice = editTotalPrice.getText().toString();
                break;
            case 1://Price per unit
                if (editTotalPrice.getText() != null) {
                    landObject.perUnitPrice = editTotalPrice.getText().toString();
                    landObject.perUnitPriceUnit = unitList.get(spTotalPriceUnit.getSelectedItemPosition()).getName();

                    // The derived value is filled only when both numbers parse as whole longs and
                    // the area unit equals the price unit. For example, 500 per unit over an area
                    // of 20 in the same unit gives "10000". An area such as "12.5" fails to parse,
                    // so the value stays unset.
                    if (!TextUtils.isEmpty(landObject.perUnitPrice)
                            && !TextUtils.isEmpty(landObject.landArea)) {
                        try {
                            long perUnitPrice = Long.parseLong(landObject.perUnitPrice);
                            long landArea = Long.parseLong(landObject.landArea);

                            Log.d(TAG, "createLandObject " + perUnitPrice + "-" + listLandRequest.getLandAreaUnit() + "-"
                                    + listLandRequest.getPerUnitPriceUnit());

                            if (listLandRequest.getLandAreaUnit() != null
                                    && listLandRequest.getPerUnitPriceUnit() != null
                                    && listLandRequest.getLandAreaUnit().equals(listLandRequest.getPerUnitPriceUnit())) {
                                landObject.value = String.valueOf(perUnitPrice * landArea);
                            }
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                        }

                    }

                }
                break;
        }

        landObject.verified = "0";
        landObject.briefDescription = listLandRequest.getBriefDescription();

        landObject.surveyNo = listLandRequest.getSurveyNo();

        if (spTenure.getSelectedItemPosition() != 0) {
            // The tenure label comes from the same array as the spinner, at the selected index.
            landObject.tenure = tenureList[spTenure.getSelectedItemPosition()];
        }

        landObject.tpArea = radioTpAreaYes.isChecked() ? "Yes" : "No";

        if (radioTpAreaYes.isChecked()) {

            if (spZone.getSelectedItemPosition() != 0) {
                landObject.zone = zoneList.get(spZone.getSelectedItemPosition() - 1).getName();
            }

            landObject.tpNo = listLandRequest.getTpNo();
            landObject.fpNo = listLandRequest.getFpNo();
            landObject.opNo = listLandRequest.getOpNo();
        }

        landObject.naStatus = radioNaStatusYes.isChecked() ? "Yes" : "No";

        landObject.latitude = listLandRequest.getLatitude();
        landObject.longitude = listLandRequest.getLongitude();

        // For each slot in order, the new file path is used when one was chosen, and otherwise the
        // earlier URL when it is non-empty. Empty slots add nothing, so the list is compact. For
        // example, pictures only in slots 1 and 3 give a two-item list.
        landObject.allImages = new AllImages();
        landObject.allImages.additional = new ArrayList<>();

        if (addPropertyImages.uploadFileMain != null)
            landObject.allImages.additional.add(addPropertyImages.uploadFileMain.getAbsolutePath());
        else if (addPropertyImages.prevImages.size() > 0 && !TextUtils.isEmpty(addPropertyImages.prevImages.get(0))) {
            landObject.allImages.additional.add(addPropertyImages.prevImages.get(0));
        }
        if (addPropertyImages.uploadFile1 != null)
            landObject.allImages.additional.add(addPropertyImages.uploadFile1.getAbsolutePath());
        else if (addPropertyImages.prevImages.size() > 1 && !TextUtils.isEmpty(addPropertyImages.prevImages.get(1))) {
            landObject.allImages.additional.add(addPropertyImages.prevImages.get(1));
        }
        if (addPropertyImages.uploadFile2 != null)
            landObject.allImages.additional.add(addPropertyImages.uploadFile2.getAbsolutePath());
        else if (addPropertyImages.prevImages.size() > 2 && !TextUtils.isEmpty(addPropertyImages.prevImages.get(2))) {
            landObject.allImages.additional.add(addPropertyImages.prevImages.get(2));
        }
        if (addPropertyImages.uploadFile3 != null)
            landObject.allImages.additional.add(addPropertyImages.uploadFile3.getAbsolutePath());
        else if (addPropertyImages.prevImages.size() > 3 && !TextUtils.isEmpty(addPropertyImages.prevImages.get(3))) {
            landObject.allImages.additional.add(addPropertyImages.prevImages.get(3));
        }
        if (addPropertyImages.uploadFile4 != null)
            landObject.allImages.additional.add(addPropertyImages.uploadFile4.getAbsolutePath());
        else if (addPropertyImages.prevImages.size() > 4 && !TextUtils.isEmpty(addPropertyImages.prevImages.get(4))) {
            landObject.allImages.additional.add(addPropertyImages.prevImages.get(4));
        }


        return landObject;
    }

    /**
     * Tapping the selected segment deselects it without changing the language. Neither segment is
     * then marked, and language keeps its last value. Selecting a segment also clears the other
     * one.
     */
    @OnClick(R.id.langEnglish)
    void onClickLangEng() {
        tvLangEnglish.setSelected(!tvLangEnglish.isSelected());

        if (tvLangEnglish.isSelected()) {
            setLanguageEnglish();
            tvLangGujarati.setSelected(false);
        }
    }

    @OnClick(R.id.langGujarati)
    void onClickLangGuj() {
        tvLangGujarati.setSelected(!tvLangGujarati.isSelected());

        if (tvLangGujarati.isSelected()) {
            setLanguageGujarati();
            tvLangEnglish.setSelected(false);
        }
    }

    /**
     * Flips the binding flag for the layout texts, records the language, and re-applies the
     * coordinate label when coordinates exist.
     */
    private void setLanguageEnglish() {
        binding.setIsLangGuj(false);
        language = LANG_ENG;
        setLocation();
    }

    private void setLanguageGujarati() {
        binding.setIsLangGuj(true);
        language = LANG_GUJ;
        setLocation();
    }

    /**
     * Does nothing when either coordinate is empty or fails to parse, so the label keeps the text
     * it already has.
     */
    private void setLocation() {
        if (!TextUtils.isEmpty(listLandRequest.getLatitude())
                && !TextUtils.isEmpty(listLandRequest.getLongitude())) {
            try {
                double latitude = Double.parseDouble(listLandRequest.getLatitude());
                double longitude = Double.parseDouble(listLandRequest.getLongitude());
                tvAddLocation.setText(String.format(Locale.getDefault(),
                        "%.3f", latitude) + ", " + String.format(Locale.getDefault(),
                        "%.3f", longitude));
                tvAddLocation.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                FontBindingAdapter.setFont(tvAddLocation, "roboto_regular");
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
    }

    @OnClick(R.id.add_land_hint)
    void onClickHint() {

        // Builds a numbered list from the four hint lines, using the project's own TextUtils
        // rather than the Android class imported above.
        SpannableStringBuilder ssb = com.dalnoza.propertybuzz.material.utils.TextUtils.convertToOrderedList(
                getString(R.string.list_land_hint_line1),
                getString(R.string.list_land_hint_line2),
                getString(R.string.list_land_hint_line3),
                getString(R.string.list_land_hint_line4));

        View dialogView = LayoutInflater.from(this).inflate(R.layout.layout_listing_hint, null);

        TextView tvHeader = (TextView) dialogView.findViewById(R.id.hint_header);
        TextView tvDesc = (TextView) dialogView.findViewById(R.id.hint_desc);

        tvHeader.setText(R.string.list_land_hint_header);
        tvDesc.setText(ssb);

        // Informational dialog with a tinted custom title. OK only dismisses it.
        new AlertDialog.Builder(this)
                .setCustomTitle(Utils.getAlertDialogCustomTitle(this, getString(R.string.list_land_hint_title),
                        ContextCompat.getColor(this, R.color.colorAccent)))
                .setView(dialogView)
                .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                })
                .show();
    }

    /**
     * Saves the pending picture target so onCreate can restore it. picUri is stored as an empty
     * string when there is none. The view id is written only when a slot was chosen, which leaves
     * onCreate's default of 0.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        outState.putString("file", file);
        outState.putString("picuri", picUri != null ? picUri.toString() : "");
        if (imageView != null)
            outState.putInt("imageview", imageView.getId());
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Reports a screen view each time the activity becomes visible, not only when it is
        // created.
        EventTracker.trackScreen(ListLandActivity.class.getSimpleName(), null);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Stops every pending Rx request, so no callback can touch this destroyed activity's
        // views.
        compositeSubscription.unsubscribe();
    }
}
