/*
 * An Android screen for creating a new property listing, or editing one passed in as an
 * EditPropertyObj, whose form state is collected into an AddProperty model and an
 * AddPropertyImages holder. On create it starts thirteen parallel REST requests for spinner option
 * lists and tracks them in a CompositeSubscription. Only when the last one has returned does
 * updateProgress fill the adapters, build the flattened property-type list and, in edit mode, copy
 * the saved values back into the views. Choosing a property type asks the server which views and
 * amenities to hide. Choosing a city and locality chains locality and society requests, and the
 * location button geocodes the typed address before opening a place picker. Submit validates the
 * views into the model and posts it as multipart, while preview validates the same way and hands a
 * display Property to the details screen; most input changes recompute whether the preview button
 * is shown.
 */
package com.dalnoza.propertybuzz.material.ui.property;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;
import androidx.databinding.DataBindingUtil;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;
import butterknife.OnItemSelected;

import com.bumptech.glide.Glide;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.location.places.Place;
import com.google.android.gms.location.places.ui.PlacePicker;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.textfield.TextInputLayout;
import com.dalnoza.propertybuzz.material.R;
import com.dalnoza.propertybuzz.material.provider.database.UserLogin;
import com.dalnoza.propertybuzz.material.provider.model.AddProperty;
import com.dalnoza.propertybuzz.material.provider.model.AddPropertyImages;
import com.dalnoza.propertybuzz.material.provider.model.AllCities;
import com.dalnoza.propertybuzz.material.provider.model.AllImages;
import com.dalnoza.propertybuzz.material.provider.model.Amenity;
import com.dalnoza.propertybuzz.material.provider.model.Bhk;
import com.dalnoza.propertybuzz.material.provider.model.Common;
import com.dalnoza.propertybuzz.material.provider.model.EditPropertyObj;
import com.dalnoza.propertybuzz.material.provider.model.ImageValues;
import com.dalnoza.propertybuzz.material.provider.model.Locality;
import com.dalnoza.propertybuzz.material.provider.model.Property;
import com.dalnoza.propertybuzz.material.provider.model.PropertySubType;
import com.dalnoza.propertybuzz.material.provider.model.PropertyType;
import com.dalnoza.propertybuzz.material.provider.model.PropertyTypeSubtype;
import com.dalnoza.propertybuzz.material.provider.model.SearchSocietyRequest;
import com.dalnoza.propertybuzz.material.provider.model.Society;
import com.dalnoza.propertybuzz.material.provider.model.SubmitPropertyData;
import com.dalnoza.propertybuzz.material.provider.model.User;
import com.dalnoza.propertybuzz.material.provider.model.UserType;
import com.dalnoza.propertybuzz.material.provider.rest.DataRequest;
import com.dalnoza.propertybuzz.material.provider.rest.DisabledFieldsFromPropertyTypeRequest;
import com.dalnoza.propertybuzz.material.provider.rest.DisabledFieldsFromPropertyTypeResponse;
import com.dalnoza.propertybuzz.material.provider.rest.ListPropertyRequest;
import com.dalnoza.propertybuzz.material.provider.rest.ListPropertyResponse;
import com.dalnoza.propertybuzz.material.provider.rest.LocalityRequest;
import com.dalnoza.propertybuzz.material.provider.rest.RestClient;
import com.dalnoza.propertybuzz.material.provider.rest.RestResponse;
import com.dalnoza.propertybuzz.material.ui.SelectCityDialogActivity;
import com.dalnoza.propertybuzz.material.ui.UserRemainingDetailsActivity;
import com.dalnoza.propertybuzz.material.ui.adapter.MySpinnerAdapter;
import com.dalnoza.propertybuzz.material.utils.Constant;
import com.dalnoza.propertybuzz.material.utils.DecimalInputTextWatcher;
import com.dalnoza.propertybuzz.material.utils.EventTracker;
import com.dalnoza.propertybuzz.material.utils.Utils;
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

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * A single Activity holding all form state in fields: the server lists, the adapters built on
 * them, the two model objects, the amenity tick arrays and the pending image slot. Most handlers
 * read spinner positions and translate them back to list indexes, so the offset rules noted on
 * each list matter when changing adapters.
 */
@SuppressWarnings({"RedundantFieldInitialization", "Convert2Diamond"})
public class ListPropertyActivity extends AppCompatActivity {

    private static final String TAG = "ListPropertyActivity";
    // Result code PropertyDetailsActivity is expected to return when the previewed listing was
    // submitted from there; onActivityResult finishes this screen when it arrives for
    // REQUEST_PREVIEW.
    public static final int RESULT_SUBMIT = 16;
    // Intent extra key; when it is present and holds a non-null EditPropertyObj, init switches the
    // screen into edit mode.
    public static final String EXTRA_EDIT_PROPERTY_OBJ = "edit_property_obj";
    // Request codes handed to startActivityForResult and matched in onActivityResult to route
    // gallery, camera, preview and place-picker results; they must differ from one another for
    // that routing to work.
    private static final int RESULT_LOAD_IMAGE = 1;
    private static final int RESULT_CAMERA_IMAGE = 2;
    private static final int REQUEST_PREVIEW = 15;
    private static final int REQUEST_PICK_LOCATION = 12;
    // Keys passed to onListPropertyResponse so that one handler can tell which list a response
    // belongs to and which subscription to drop.
    private static final String KEY_ACTION_SEARCH_TYPE = "action_search_type";
    private static final String KEY_BHK = "bhk";
    private static final String KEY_UNITS = "units";
    private static final String KEY_FURNISH = "furnish";
    private static final String KEY_FACING = "facing";
    private static final String KEY_FLOORNUMBERS = "floor_numbers";
    private static final String KEY_TOTAL_FLOORS = "total_floors";
    private static final String KEY_MONTH = "month";
    private static final String KEY_YEAR = "year";
    private static final String KEY_PROPERTY_AGE = "property_age";
    // Slot names stored in the field file before a picker opens; onActivityResult switches on them
    // to choose the AddPropertyImages field. IMAGE1 maps to uploadFileMain and IMAGE2 to IMAGE11
    // map to uploadFile1 to uploadFile10, so the number in the name is one higher than the upload
    // field's number.
    private static final String IMAGE1 = "image1";
    private static final String IMAGE2 = "image2";
    private static final String IMAGE3 = "image3";
    private static final String IMAGE4 = "image4";
    private static final String IMAGE5 = "image5";
    private static final String IMAGE6 = "image6";
    private static final String IMAGE7 = "image7";
    private static final String IMAGE8 = "image8";
    private static final String IMAGE9 = "image9";
    private static final String IMAGE10 = "image10";
    private static final String IMAGE11 = "image11";
    // Slots for the seven 360-degree images; their click handlers open the gallery directly and do
    // not offer the camera.
    private static final String IMAGE360_1 = "image360_1";
    private static final String IMAGE360_2 = "image360_2";
    private static final String IMAGE360_3 = "image360_3";
    private static final String IMAGE360_4 = "image360_4";
    private static final String IMAGE360_5 = "image360_5";
    private static final String IMAGE360_6 = "image360_6";
    private static final String IMAGE360_7 = "image360_7";

    @SuppressWarnings("FieldCanBeLocal")
    @BindView(R.id.action_search_type) Spinner actionSearchTypeSpinner;
    @BindView(R.id.bhk_bedrooms) Spinner bhkBedroomsSpinner;
    @BindView(R.id.radio_bhk) RadioButton bhkRadioButton;
    @BindView(R.id.radio_rk) RadioButton rkRadioButton;
    @BindView(R.id.bathroom) Spinner bathroomSpinner;
    @BindView(R.id.covered_Area_textinputlayout) TextInputLayout coveredAreaLayout;
    @BindView(R.id.covered_area) EditText coveredAreaEditText;
    @BindView(R.id.covered_area_unit) Spinner coveredAreaUnitSpinner;
    @BindView(R.id.land_plot_Area_textinputlayout) TextInputLayout landPlotAreaLayout;
    @BindView(R.id.land_plot_area) EditText landPlotAreaEditText;
    @BindView(R.id.land_plot_area_unit) Spinner landPlotAreaUnitSpinner;
    // Selects how the price is given. Position 0 is a total price, position 1 a per-unit price
    // with a unit spinner, and position 2 hides the price entry; validateAndGetFields stores these
    // as propertyPrice codes "2", "1" and "0" respectively.
    @BindView(R.id.property_price) Spinner propertyPriceSpinner;
    @BindView(R.id.total_price_layout) LinearLayout totalPriceLinearLayout;
    @BindView(R.id.total_price_textinputlayout) TextInputLayout totalPriceLayout;
    @BindView(R.id.total_price) EditText totalPriceEditText;
    @BindView(R.id.total_price_unit) Spinner totalPriceUnitSpinner;
    @BindView(R.id.is_price_negotiable) RadioGroup priceRadioGroup;
    @BindView(R.id.price_negotiable) RadioButton priceNegotiableRadioButton;
    @BindView(R.id.price_not_negotiable) RadioButton priceNotNegotiableRadioButton;
    @BindView(R.id.furnish) Spinner furnishedSpinner;
    @BindView(R.id.Facing) Spinner facingSpinner;
    @BindView(R.id.floor_number) Spinner floorNumberSpinner;
    @BindView(R.id.total_floors) Spinner totalFloorsSpinner;
    @BindView(R.id.age_of_property) Spinner agePropertySpinner;
    @BindView(R.id.transaction_type) Spinner transactionTypeSpinner;
    @BindView(R.id.property_ownwership) Spinner propertyOwnershipSpinner;
    @BindView(R.id.property_availability) RadioGroup propertyAvailabilityRadioGroup;
    @BindView(R.id.property_availability_immediate) RadioButton immediateRadioButton;
    @BindView(R.id.property_availability_month) RadioButton monthRadioButton;
    @BindView(R.id.month) Spinner monthSpinner;
    @BindView(R.id.year) Spinner yearSpinner;
    @BindView(R.id.annual_dues_payable_textinputlayout) TextInputLayout annualDuesLayout;
    @BindView(R.id.annual_dues_payable) EditText annualDuesEditText;
    @BindView(R.id.send_alerts) RadioGroup sendAlertsRadioGroup;
    @BindView(R.id.send_alerts_yes) RadioButton sendAlertsYesRadioButoon;
    @BindView(R.id.send_alerts_no) RadioButton sendAlertsNoRadioButoon;
    @BindView(R.id.brief_description_textinputlayout) TextInputLayout briefDescriptionLayout;
    @BindView(R.id.brief_description) EditText briefDescriptionEditText;
    @BindView(R.id.property_listing_package) Spinner packageSpinner;
    // Shows the chosen city; the literal text "Select" is treated as "no city" by validation,
    // isAllFieldsValid, onClickAddLocation and createPropertyObject.
    @BindView(R.id.city) TextView tvCity;
    @BindView(R.id.locality) Spinner localitySpinner;
    @BindView(R.id.btn_add_location) Button btnAddLocation;
    @BindView(R.id.address1_textinputlayout) TextInputLayout address1Layout;
    @BindView(R.id.address1) EditText address1EditText;
    @BindView(R.id.address2_textinputlayout) TextInputLayout address2Layout;
    @BindView(R.id.address2) EditText address2EditText;
    @BindView(R.id.header_package) TextView header_package;
    // Container whose direct children are made visible before the server's disabled-field list
    // hides some of them; resetData restores them the same way.
    @BindView(R.id.list_property_layout) LinearLayout linearLayout;
    @BindView(R.id.header_basic_details) TextView header_basic_details;
    @BindView(R.id.header_price_and_area) TextView header_price_and_area;
    @BindView(R.id.header_photos) TextView header_photos;
    @BindView(R.id.header_360photos) TextView header_360photos;
    @BindView(R.id.header_amenity) TextView header_amenity;
    @BindView(R.id.header_other_details) TextView header_other_details;
    @BindView(R.id.header_additional_details) TextView header_additional_details;
    @BindView(R.id.add_property_submit) Button submitButton;
    @BindView(R.id.add_property_reset) Button resetButton;
    @BindView(R.id.add_property_preview) Button previewButton;
    @BindView(R.id.society) AutoCompleteTextView society;

    // The visibility of this and the other section layouts below decides whether their values are
    // validated and sent, or blanked in the model.
    @BindView(R.id.bedrooms) LinearLayout bedroomsLinearLayout;

    @BindView(R.id.bathrooms) LinearLayout bathroomsLinearLayout;
    @BindView(R.id.amenities) TextView amenitiesSpinner;
    @BindView(R.id.coveredArea) LinearLayout coveredAreaLinearLayout;
    @BindView(R.id.landArea) LinearLayout landAreaLinearLayout;
    @BindView(R.id.furnished) LinearLayout furnishedLinearLayout;
    @BindView(R.id.propertyAge) LinearLayout propertyAgeLinearLayout;
    @BindView(R.id.facing) LinearLayout facingLinearLayout;
    @BindView(R.id.floorNo) LinearLayout floorNoLinearLayout;
    @BindView(R.id.totalFloor) LinearLayout totalFloorLinearLayout;
    @BindView(R.id.ll_month_year) LinearLayout linearLayoutMonthYear;
    // Overlay shown between submit and its response; progressLayout covers the initial list
    // loading and contentView anchors snackbars.
    @BindView(R.id.progress_transparent_layout) View progressTransparentLayout;
    @BindView(R.id.progress_layout) View progressLayout;
    @BindView(R.id.list_property_contentview) View contentView;

    @BindView(R.id.property_type) Spinner propertyTypeSpinner;

    @BindView(R.id.imagetitle_360_1) TextView imagetitle360_1;
    @BindView(R.id.imagetitle_360_2) TextView imagetitle360_2;
    @BindView(R.id.imagetitle_360_3) TextView imagetitle360_3;
    @BindView(R.id.imagetitle_360_4) TextView imagetitle360_4;
    @BindView(R.id.imagetitle_360_5) TextView imagetitle360_5;
    @BindView(R.id.imagetitle_360_6) TextView imagetitle360_6;
    @BindView(R.id.imagetitle_360_7) TextView imagetitle360_7;

    @BindView(R.id.property_image1) ImageView imageView1;
    @BindView(R.id.property_image2) ImageView imageView2;
    @BindView(R.id.property_image3) ImageView imageView3;
    @BindView(R.id.property_image4) ImageView imageView4;
    @BindView(R.id.property_image5) ImageView imageView5;
    @BindView(R.id.property_image6) ImageView imageView6;
    @BindView(R.id.property_image7) ImageView imageView7;
    @BindView(R.id.property_image8) ImageView imageView8;
    @BindView(R.id.property_image9) ImageView imageView9;
    @BindView(R.id.property_image10) ImageView imageView10;
    @BindView(R.id.property_image11) ImageView imageView11;
    @BindView(R.id.image_360_1) ImageView imageView360_1;
    @BindView(R.id.image_360_2) ImageView imageView360_2;
    @BindView(R.id.image_360_3) ImageView imageView360_3;
    @BindView(R.id.image_360_4) ImageView imageView360_4;
    @BindView(R.id.image_360_5) ImageView imageView360_5;
    @BindView(R.id.image_360_6) ImageView imageView360_6;
    @BindView(R.id.image_360_7) ImageView imageView360_7;

    // These two arrays are index-aligned with typeAmenityList and are rebuilt by setAmenityStringList
    // whenever the property type response arrives. Any stored index into them is invalid after a
    // type change.
    private boolean[] amenityItemCheckedList;
    private String[] amenityStringList;

    // Holds the thirteen initial list requests. Each response handler removes its own
    // subscription, and updateProgress treats an empty set as "all lists loaded"; onError neither
    // removes a subscription nor calls updateProgress.
    private CompositeSubscription compositeSubscription = new CompositeSubscription();
    private CompositeSubscription compositeSubscription2 = new CompositeSubscription();
    private Subscription actionSearchTypeSubscription;
    private Subscription bhkSubscription;
    private Subscription unitsSubscription;
    private Subscription furnishSubscription;
    private Subscription facingSubscription;
    private Subscription floorNumbersSubscription;
    private Subscription totalFloorSubsription;
    private Subscription monthSubscription;
    private Subscription yearSubscription;
    private Subscription propertyAgeSubscription;
    private Subscription amenitySubscription;
    private Subscription propertyTypeSubscription;
    private Subscription citySubscription;
    private Subscription localitySubscription;
    private Subscription submitDataSubscription;
    private Subscription disabledFieldsSubscription;
    private Subscription societySubscription;

    // These references are replaced by the response data, so the empty lists made in init are
    // discarded; the adapters receive the new lists in updateProgress.
    private List<ListPropertyResponse> actionSearchTypeList;
    private List<Bhk> bhkList;
    private List<ListPropertyResponse> unitList;
    private List<ListPropertyResponse> furnishList;
    private List<ListPropertyResponse> facingList;
    private List<ListPropertyResponse> floorNumberList;
    private List<ListPropertyResponse> totalFloorList;
    private List<ListPropertyResponse> monthList;
    private List<ListPropertyResponse> yearList;
    private List<ListPropertyResponse> propertyAgeList;

    private MyAdapterListPropertySpinner actionSearchTypeAdapter;
    private MySpinnerAdapterBhk bhkAdapter;
    private MySpinnerAdapter bathroomAdapter;
    private MyAdapterListPropertySpinner coveredAreaUnitAdapter;
    private MyAdapterListPropertySpinner landPlotAreaUnitAdapter;
    private MyAdapterListPropertySpinner totalPriceUnitAdapter;
    private MySpinnerAdapter propertyPriceAdapter;
    private MyAdapterListPropertySpinner furnishAdapter;
    private MyAdapterListPropertySpinner facingAdapter;
    private MyAdapterListPropertySpinner floorNumberAdapter;
    private MyAdapterListPropertySpinner totalFloorAdapter;
    private MySpinnerAdapter transactionTypeAdapter;
    private MySpinnerAdapter ownershipAdapter;
    private MyAdapterListPropertySpinner monthAdapter;
    private MyAdapterListPropertySpinner yearAdapter;
    private MySpinnerAdapter packageAdapter;
    private MyAdapterListPropertySpinner propertyAgeAdapter;

    private MySpinnerAdapterPropertyType propertyTypeAdapter;

    private List<Amenity> amenityList;
    // amenityList is the full amenity list from the server; typeAmenityList is filtered from it
    // for the chosen property type.
    private List<Amenity> typeAmenityList;

    private List<PropertyType> propertyTypeList;
    // Flattened property types with a "Select" row at index 0; unlike the other server lists,
    // spinner positions index this list directly, without subtracting one.
    private List<PropertyTypeSubtype> propertyTypeSubtypeList;
    // Passed whole to the city dialog in onSelectCity.
    private ArrayList<AllCities> citiesList;
    private MySpinnerAdapterLocality localityAdapter;
    // Spinner positions are offset by one here: position p selects localityList.get(p - 1) and
    // position 0 means no locality chosen.
    private List<Locality> localityList;

    private List<Society> societyList;
    // Set when an autocomplete suggestion is clicked, but validateAndGetFields recomputes it from
    // the typed society name before submitting.
    private String societyId;

    private String[] transcationTypeList;
    private String[] ownershipList;
    // Starts as a one-slot array so the adapter has something to hold; it is replaced with a
    // resource array once an action type is chosen.
    private String[] propertyPriceList;
    private String[] packageList;
    // Static, so it outlives a single instance within the process. It holds the address string
    // last used to open the place picker from stored coordinates, and onAddLocationResult clears
    // it when the picked coordinates change.
    private static String locationString = "";

    // The form model. In edit mode loadAllData fills it, validateAndGetFields overwrites it from
    // the views, and submit and preview serialize it; resetData replaces it with a fresh instance.
    AddProperty addProperty;
    AddPropertyImages addPropertyImages;
    private String[] bathroomList;

    // Static; set from UserLogin in init before fetchData, because the REST requests built here,
    // other than geocoding, carry it in their request bodies.
    private static String KEY;

    // One-shot flag set by fillData so that the first locality selection afterwards keeps the
    // edited society name instead of clearing it; onSelectLocality resets it.
    private boolean setSociety = false;
    private boolean editProperty = false;
    // True for the first geocoding attempt with the full address; set false before a retry with
    // only locality and city, so a second ZERO_RESULTS ends the retries.
    private boolean isLocalAddress = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, which looks up the bound views in it.
        DataBindingUtil.setContentView(this, R.layout.activity_list_property);
        ButterKnife.bind(this);
        getSupportActionBar().setTitle(R.string.add_property);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Restores the pending image slot, because the activity can be recreated while the camera
        // or gallery is open and onActivityResult still needs the slot name, the camera file Uri
        // and the target ImageView.
        if (savedInstanceState != null) {
            file = savedInstanceState.getString("file");
            picUri = Uri.parse(savedInstanceState.getString("picuri"));
            int id = savedInstanceState.getInt("imageview", 0);
            if (id != 0) imageView = (ImageView) findViewById(id);
        }

        // init creates the adapters that initView attaches, so the order matters.
        init();
        initView();
    }

    // Prepares the model, edit data, empty lists, static arrays and adapters, and starts the list
    // requests.
    private void init() {

        // Ask for the remaining user details if any are missing
        UserLogin userLogin = new UserLogin(this);
        // If the profile is incomplete another screen opens; a cancel from it makes
        // onActivityResult finish this one.
        if (!userLogin.hasAllDetails()) {
            Intent intent = new Intent(this, UserRemainingDetailsActivity.class);
            intent.putExtra("remind_later", false);
            startActivityForResult(intent, UserRemainingDetailsActivity.REQUEST_CODE);
        }

        KEY = userLogin.getKey();

        // The model must exist before loadAllData writes the edited values into it.
        createAddPropertyObject();

        if (getIntent().getExtras() != null && getIntent().getExtras().containsKey(EXTRA_EDIT_PROPERTY_OBJ)) {
            EditPropertyObj editPropertyObj = (EditPropertyObj) getIntent().getSerializableExtra(EXTRA_EDIT_PROPERTY_OBJ);
            // Edit mode only turns on when the extra deserializes to a non-null object.
            editProperty = editPropertyObj != null;
            if (editProperty) {
                getSupportActionBar().setTitle(R.string.edit_property);
                loadAllData(editPropertyObj);
            }
        }

        actionSearchTypeList = new ArrayList<>();
        bhkList = new ArrayList<>();
        unitList = new ArrayList<>();
        furnishList = new ArrayList<>();
        propertyAgeList = new ArrayList<>();
        facingList = new ArrayList<>();
        floorNumberList = new ArrayList<>();
        totalFloorList = new ArrayList<>();
        monthList = new ArrayList<>();
        yearList = new ArrayList<>();
        propertyTypeList = new ArrayList<>();
        amenityList = new ArrayList<>();
        typeAmenityList = new ArrayList<>();
        propertyTypeSubtypeList = new ArrayList<>();
        citiesList = new ArrayList<>();
        localityList = new ArrayList<>();
        societyList = new ArrayList<>();

        bathroomList = getResources().getStringArray(R.array.bathroom_array);
        transcationTypeList = getResources().getStringArray(R.array.transaction_type);
        ownershipList = getResources().getStringArray(R.array.property_ownership);
        // Holds one null slot until setPropertyPriceSpinner loads the real labels.
        propertyPriceList = new String[1];
        packageList = getResources().getStringArray(R.array.property_package);

        // Responses are delivered through observeOn(mainThread) and this runs on the main thread,
        // so no handler can run before the adapters below exist.
        fetchData();

        bhkAdapter = new MySpinnerAdapterBhk(this, android.R.layout.simple_spinner_item, bhkBedroomsSpinner, bhkList);
        actionSearchTypeAdapter = new MyAdapterListPropertySpinner(this, android.R.layout.simple_spinner_item, actionSearchTypeSpinner, actionSearchTypeList);
        furnishAdapter = new MyAdapterListPropertySpinner(this, android.R.layout.simple_spinner_item, furnishedSpinner, furnishList);
        facingAdapter = new MyAdapterListPropertySpinner(this, android.R.layout.simple_spinner_item, facingSpinner, facingList);
        floorNumberAdapter = new MyAdapterListPropertySpinner(this, android.R.layout.simple_spinner_item, floorNumberSpinner, floorNumberList);
        totalFloorAdapter = new MyAdapterListPropertySpinner(this, android.R.layout.simple_spinner_item, totalFloorsSpinner, totalFloorList);
        monthAdapter = new MyAdapterListPropertySpinner(this, android.R.layout.simple_spinner_item, monthSpinner, monthList);
        yearAdapter = new MyAdapterListPropertySpinner(this, android.R.layout.simple_spinner_item, yearSpinner, yearList);
        propertyAgeAdapter = new MyAdapterListPropertySpinner(this, android.R.layout.simple_spinner_item, agePropertySpinner, propertyAgeList);
        // The three unit adapters share the single unitList instance.
        coveredAreaUnitAdapter = new MyAdapterListPropertySpinner(this, android.R.layout.simple_spinner_item, coveredAreaUnitSpinner, unitList);
        landPlotAreaUnitAdapter = new MyAdapterListPropertySpinner(this, android.R.layout.simple_spinner_item, landPlotAreaUnitSpinner, unitList);
        totalPriceUnitAdapter = new MyAdapterListPropertySpinner(this, android.R.layout.simple_spinner_item, totalPriceUnitSpinner, unitList);
        propertyTypeAdapter = new MySpinnerAdapterPropertyType(this, android.R.layout.simple_spinner_item, propertyTypeSpinner, propertyTypeSubtypeList);
        localityAdapter = new MySpinnerAdapterLocality(this, android.R.layout.simple_spinner_item, localitySpinner, localityList);
        bathroomAdapter = new MySpinnerAdapter(this, android.R.layout.simple_spinner_item, bathroomList);
        transactionTypeAdapter = new MySpinnerAdapter(this, android.R.layout.simple_spinner_item, transcationTypeList);
        ownershipAdapter = new MySpinnerAdapter(this, android.R.layout.simple_spinner_item, ownershipList);
        propertyPriceAdapter = new MySpinnerAdapter(this, android.R.layout.simple_spinner_item, propertyPriceList);
        packageAdapter = new MySpinnerAdapter(this, android.R.layout.simple_spinner_item, packageList);

        // The locality spinner starts empty until a city is chosen.
        localityList.clear();
        localityAdapter.addAllData(null);

        // The area fields get a DecimalInputTextWatcher both as text listener, with the argument
        // 2, and as focus listener.
        coveredAreaEditText.addTextChangedListener(new DecimalInputTextWatcher(coveredAreaEditText, 2));
        coveredAreaEditText.setOnFocusChangeListener(new DecimalInputTextWatcher(coveredAreaEditText));

        landPlotAreaEditText.addTextChangedListener(new DecimalInputTextWatcher(landPlotAreaEditText, 2));
        landPlotAreaEditText.setOnFocusChangeListener(new DecimalInputTextWatcher(landPlotAreaEditText));

    }

    // The user id comes from the logged-in user and is stored as a string; a fresh images holder
    // drops any picked files and previous image URLs.
    private void createAddPropertyObject() {
        addProperty = new AddProperty();
        addProperty.userId = Long.toString(new UserLogin(this).getUser().getUserId());
        addPropertyImages = new AddPropertyImages();
    }

    // Copies the edited listing into the model and shows its stored images right away. The
    // spinners and texts are set later in fillData, because their positions depend on server lists
    // that have not arrived yet.
    private void loadAllData(EditPropertyObj editPropertyObj) {
        addProperty.actionType = editPropertyObj.actionType;
        addProperty.propertyPackage = editPropertyObj.productLevel;
        addProperty.actionType = editPropertyObj.actionType;
        addProperty.propertyType = editPropertyObj.propertyType;
        addProperty.city = editPropertyObj.city.city;
        addProperty.cityId = editPropertyObj.city.cityId;
        addProperty.locality = editPropertyObj.locality;
        addProperty.societyId = editPropertyObj.societyId;
        addProperty.societyName = editPropertyObj.societyName;
        addProperty.address1 = editPropertyObj.address1;
        addProperty.address2 = editPropertyObj.address2;
        addProperty.bedrooms = editPropertyObj.bedrooms;
        addProperty.BHKorRK = editPropertyObj.BHKorRK;
        addProperty.bathrooms = editPropertyObj.bathrooms;
        addProperty.coveredArea = editPropertyObj.coveredArea;
        addProperty.coveredAreaUnit = editPropertyObj.coveredAreaUnit;
        addProperty.landArea = editPropertyObj.landArea;
        addProperty.landAreaUnit = editPropertyObj.landAreaUnit;
        addProperty.totalPrice = editPropertyObj.totalPrice;
        addProperty.perUnitPrice = editPropertyObj.perUnitPrice;
        addProperty.perUnitPriceUnit = editPropertyObj.perUnitPriceUnit;
        addProperty.priceNegotiable = editPropertyObj.priceNegotiable;
        addProperty.propertyPrice = editPropertyObj.propertyPrice;
        addProperty.latitude = editPropertyObj.latitude;
        addProperty.longitude = editPropertyObj.longitude;
        addProperty.furnished = editPropertyObj.furnished;
        addProperty.propertyAge = editPropertyObj.propertyAge;
        addProperty.facing = editPropertyObj.facing;
        addProperty.floorNo = editPropertyObj.floorNo;
        addProperty.totalFloor = editPropertyObj.totalFloor;
        addProperty.annualDue = editPropertyObj.annualDue;
        addProperty.transactionType = editPropertyObj.transactionType;
        addProperty.ownershipType = editPropertyObj.ownershipType;
        addProperty.possession = editPropertyObj.possession;
        addProperty.possessionMonth = editPropertyObj.possessionMonth;
        addProperty.possessionYear = editPropertyObj.possessionYear;
        // Stored as one string; onDisabledFieldsFromPropertyTypeResponse splits it on commas to
        // tick the saved amenities.
        addProperty.amenities = Utils.implode(editPropertyObj.amenities);
        addProperty.distHospital = editPropertyObj.distHospital;
        addProperty.distCityPoint = editPropertyObj.distCityPoint;
        addProperty.distRailway = editPropertyObj.distRailway;
        addProperty.distSchool = editPropertyObj.distSchool;
        addProperty.alertsToAgent = editPropertyObj.alertsToAgent;
        addProperty.landmarks = editPropertyObj.landmarks;
        addProperty.briefDescription = editPropertyObj.briefDescription;
        addProperty.termAndCondition = editPropertyObj.termAndCondition;

        addProperty.upload360File1Title = editPropertyObj.upload360File1Title;
        addProperty.upload360File2Title = editPropertyObj.upload360File2Title;
        addProperty.upload360File3Title = editPropertyObj.upload360File3Title;
        addProperty.upload360File4Title = editPropertyObj.upload360File4Title;
        addProperty.upload360File5Title = editPropertyObj.upload360File5Title;
        addProperty.upload360File6Title = editPropertyObj.upload360File6Title;
        addProperty.upload360File7Title = editPropertyObj.upload360File7Title;

        addProperty.longPropertyId = editPropertyObj.longPropertyId;
        addProperty.propertyId = editPropertyObj.propertyId;

        // Each preview image is only loaded when its URL is non-empty, so empty slots keep their
        // placeholder drawable.
        if (!TextUtils.isEmpty(editPropertyObj.getUploadedFile(this))) {
            Glide.with(this).load(editPropertyObj.getUploadedFile(this)).centerCrop().into(imageView1);
        }
        if (!TextUtils.isEmpty(editPropertyObj.getUploadFile1(this))) {
            Glide.with(this).load(editPropertyObj.getUploadFile1(this)).centerCrop().into(imageView2);
        }
        if (!TextUtils.isEmpty(editPropertyObj.getUploadFile2(this))) {
            Glide.with(this).load(editPropertyObj.getUploadFile2(this)).centerCrop().into(imageView3);
        }
        if (!TextUtils.isEmpty(editPropertyObj.getUploadFile3(this))) {
            Glide.with(this).load(editPropertyObj.getUploadFile3(this)).centerCrop().into(imageView4);
        }
        if (!TextUtils.isEmpty(editPropertyObj.getUploadFile4(this))) {
            Glide.with(this).load(editPropertyObj.getUploadFile4(this)).centerCrop().into(imageView5);
        }
        if (!TextUtils.isEmpty(editPropertyObj.getUploadFile5(this))) {
            Glide.with(this).load(editPropertyObj.getUploadFile5(this)).centerCrop().into(imageView6);
        }
        if (!TextUtils.isEmpty(editPropertyObj.getUploadFile6(this))) {
            Glide.with(this).load(editPropertyObj.getUploadFile6(this)).centerCrop().into(imageView7);
        }
        if (!TextUtils.isEmpty(editPropertyObj.getUploadFile7(this))) {
            Glide.with(this).load(editPropertyObj.getUploadFile7(this)).centerCrop().into(imageView8);
        }
        if (!TextUtils.isEmpty(editPropertyObj.getUploadFile8(this))) {
            Glide.with(this).load(editPropertyObj.getUploadFile8(this)).centerCrop().into(imageView9);
        }
        if (!TextUtils.isEmpty(editPropertyObj.getUploadFile9(this))) {
            Glide.with(this).load(editPropertyObj.getUploadFile9(this)).centerCrop().into(imageView10);
        }
        if (!TextUtils.isEmpty(editPropertyObj.getUploadFile10(this))) {
            Glide.with(this).load(editPropertyObj.getUploadFile10(this)).centerCrop().into(imageView11);
        }

        if (!TextUtils.isEmpty(editPropertyObj.getUpload360File1(this))) {
            Glide.with(this).load(editPropertyObj.getUpload360File1(this)).centerCrop().into(imageView360_1);
        }
        if (!TextUtils.isEmpty(editPropertyObj.getUpload360File2(this))) {
            Glide.with(this).load(editPropertyObj.getUpload360File2(this)).centerCrop().into(imageView360_2);
        }
        if (!TextUtils.isEmpty(editPropertyObj.getUpload360File3(this))) {
            Glide.with(this).load(editPropertyObj.getUpload360File3(this)).centerCrop().into(imageView360_3);
        }
        if (!TextUtils.isEmpty(editPropertyObj.getUpload360File4(this))) {
            Glide.with(this).load(editPropertyObj.getUpload360File4(this)).centerCrop().into(imageView360_4);
        }
        if (!TextUtils.isEmpty(editPropertyObj.getUpload360File5(this))) {
            Glide.with(this).load(editPropertyObj.getUpload360File5(this)).centerCrop().into(imageView360_5);
        }
        if (!TextUtils.isEmpty(editPropertyObj.getUpload360File6(this))) {
            Glide.with(this).load(editPropertyObj.getUpload360File6(this)).centerCrop().into(imageView360_6);
        }
        if (!TextUtils.isEmpty(editPropertyObj.getUpload360File7(this))) {
            Glide.with(this).load(editPropertyObj.getUpload360File7(this)).centerCrop().into(imageView360_7);
        }

        // prevImages gets eighteen entries in a fixed order, eleven photos (indexes 0 to 10) then
        // seven 360 images (11 to 17). createPropertyObject reads them back by these exact
        // indexes, and empty strings are kept so that positions do not shift.
        addPropertyImages.prevImages.add(editPropertyObj.getUploadedFile(this));
        addPropertyImages.prevImages.add(editPropertyObj.getUploadFile1(this));
        addPropertyImages.prevImages.add(editPropertyObj.getUploadFile2(this));
        addPropertyImages.prevImages.add(editPropertyObj.getUploadFile3(this));
        addPropertyImages.prevImages.add(editPropertyObj.getUploadFile4(this));
        addPropertyImages.prevImages.add(editPropertyObj.getUploadFile5(this));
        addPropertyImages.prevImages.add(editPropertyObj.getUploadFile6(this));
        addPropertyImages.prevImages.add(editPropertyObj.getUploadFile7(this));
        addPropertyImages.prevImages.add(editPropertyObj.getUploadFile8(this));
        addPropertyImages.prevImages.add(editPropertyObj.getUploadFile9(this));
        addPropertyImages.prevImages.add(editPropertyObj.getUploadFile10(this));

        addPropertyImages.prevImages.add(editPropertyObj.getUpload360File1(this));
        addPropertyImages.prevImages.add(editPropertyObj.getUpload360File2(this));
        addPropertyImages.prevImages.add(editPropertyObj.getUpload360File3(this));
        addPropertyImages.prevImages.add(editPropertyObj.getUpload360File4(this));
        addPropertyImages.prevImages.add(editPropertyObj.getUpload360File5(this));
        addPropertyImages.prevImages.add(editPropertyObj.getUpload360File6(this));
        addPropertyImages.prevImages.add(editPropertyObj.getUpload360File7(this));

        // In edit mode the listing cannot be reset and its package cannot be changed, so those
        // controls are hidden.
        resetButton.setVisibility(View.GONE);
        header_package.setVisibility(View.GONE);
        packageSpinner.setVisibility(View.GONE);
    }

    // Attaches the adapters created in init, sets header fonts and wires the society and text
    // listeners.
    private void initView() {
        actionSearchTypeSpinner.setAdapter(actionSearchTypeAdapter);
        bhkBedroomsSpinner.setAdapter(bhkAdapter);
        furnishedSpinner.setAdapter(furnishAdapter);
        facingSpinner.setAdapter(facingAdapter);
        floorNumberSpinner.setAdapter(floorNumberAdapter);
        totalFloorsSpinner.setAdapter(totalFloorAdapter);
        monthSpinner.setAdapter(monthAdapter);
        yearSpinner.setAdapter(yearAdapter);
        agePropertySpinner.setAdapter(propertyAgeAdapter);
        coveredAreaUnitSpinner.setAdapter(coveredAreaUnitAdapter);
        landPlotAreaUnitSpinner.setAdapter(landPlotAreaUnitAdapter);
        totalPriceUnitSpinner.setAdapter(totalPriceUnitAdapter);
        propertyTypeSpinner.setAdapter(propertyTypeAdapter);
        localitySpinner.setAdapter(localityAdapter);
        bathroomSpinner.setAdapter(bathroomAdapter);
        transactionTypeSpinner.setAdapter(transactionTypeAdapter);
        propertyOwnershipSpinner.setAdapter(ownershipAdapter);
        propertyPriceSpinner.setAdapter(propertyPriceAdapter);
        packageSpinner.setAdapter(packageAdapter);

        header_360photos.setTypeface(Typeface.createFromAsset(getAssets(), "Roboto-Medium.ttf"));
        header_additional_details.setTypeface(Typeface.createFromAsset(getAssets(), "Roboto-Medium.ttf"));
        header_amenity.setTypeface(Typeface.createFromAsset(getAssets(), "Roboto-Medium.ttf"));
        header_basic_details.setTypeface(Typeface.createFromAsset(getAssets(), "Roboto-Medium.ttf"));
        header_other_details.setTypeface(Typeface.createFromAsset(getAssets(), "Roboto-Medium.ttf"));
        header_package.setTypeface(Typeface.createFromAsset(getAssets(), "Roboto-Medium.ttf"));
        header_photos.setTypeface(Typeface.createFromAsset(getAssets(), "Roboto-Medium.ttf"));
        header_price_and_area.setTypeface(Typeface.createFromAsset(getAssets(), "Roboto-Medium.ttf"));

        // Records the clicked suggestion's id from societyList at the clicked position;
        // validateAndGetFields later matches the typed name again anyway.
        society.setOnItemClickListener((parent, view, position, id) -> societyId = String.valueOf(societyList.get(position).getSocietyId()));

        // Each edit in these fields reruns the preview check through textWatcher.
        coveredAreaEditText.addTextChangedListener(textWatcher);
        landPlotAreaEditText.addTextChangedListener(textWatcher);
        totalPriceEditText.addTextChangedListener(textWatcher);
        briefDescriptionEditText.addTextChangedListener(textWatcher);
    }

    // Shared watcher that only refreshes the preview button after text changes.
    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            setPreviewVisibility();
        }
    };

    // Starts thirteen list requests in parallel: bhk, furnish, facing, floor number, total floors,
    // month, year, action type, property age, units, amenities, property types and cities. Each is
    // added to compositeSubscription, and its handler stores the data, removes it and calls
    // updateProgress.
    private void fetchData() {

        // Network work runs on the io scheduler and results come back on the main thread, where
        // views may be touched.
        bhkSubscription = RestClient.getApi().getBHKs(new DataRequest<>(new ListPropertyRequest(KEY)))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(bhkRestResponse -> onBhkResponse(bhkRestResponse), e -> onError(e));
        compositeSubscription.add(bhkSubscription);

        furnishSubscription = RestClient.getApi().getFurnish(new DataRequest<>(new ListPropertyRequest(KEY)))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(listPropertyResponseRestResponse -> onListPropertyResponse(listPropertyResponseRestResponse, KEY_FURNISH), e -> onError(e));
        compositeSubscription.add(furnishSubscription);

        facingSubscription = RestClient.getApi().getFacing(new DataRequest<>(new ListPropertyRequest(KEY)))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(listPropertyResponseRestResponse -> onListPropertyResponse(listPropertyResponseRestResponse, KEY_FACING), e -> onError(e));
        compositeSubscription.add(facingSubscription);

        floorNumbersSubscription = RestClient.getApi().getFloorNumbers(new DataRequest<>(new ListPropertyRequest(KEY)))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(listPropertyResponseRestResponse -> onListPropertyResponse(listPropertyResponseRestResponse, KEY_FLOORNUMBERS), e -> onError(e));
        compositeSubscription.add(floorNumbersSubscription);

        totalFloorSubsription = RestClient.getApi().getFloors(new DataRequest<>(new ListPropertyRequest(KEY)))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(listPropertyResponseRestResponse -> onListPropertyResponse(listPropertyResponseRestResponse, KEY_TOTAL_FLOORS), e -> onError(e));
        compositeSubscription.add(totalFloorSubsription);

        monthSubscription = RestClient.getApi().getPossessionMonth(new DataRequest<>(new ListPropertyRequest(KEY)))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(listPropertyResponseRestResponse -> onListPropertyResponse(listPropertyResponseRestResponse, KEY_MONTH), e -> onError(e));
        compositeSubscription.add(monthSubscription);

        yearSubscription = RestClient.getApi().getPossessionYear(new DataRequest<>(new ListPropertyRequest(KEY)))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(listPropertyResponseRestResponse -> onListPropertyResponse(listPropertyResponseRestResponse, KEY_YEAR), e -> onError(e));
        compositeSubscription.add(yearSubscription);

        actionSearchTypeSubscription = RestClient.getApi().getActionSearchType(new DataRequest<>(new ListPropertyRequest(KEY)))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(listPropertyResponseRestResponse -> onListPropertyResponse(listPropertyResponseRestResponse, KEY_ACTION_SEARCH_TYPE), e -> onError(e));
        compositeSubscription.add(actionSearchTypeSubscription);

        propertyAgeSubscription = RestClient.getApi().getPropertyAge(new DataRequest<>(new ListPropertyRequest(KEY)))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(listPropertyResponseRestResponse -> onListPropertyResponse(listPropertyResponseRestResponse, KEY_PROPERTY_AGE), e -> onError(e));
        compositeSubscription.add(propertyAgeSubscription);

        unitsSubscription = RestClient.getApi().getUnits(new DataRequest<>(new ListPropertyRequest(KEY)))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(listPropertyResponseRestResponse -> onListPropertyResponse(listPropertyResponseRestResponse, KEY_UNITS), e -> onError(e));
        compositeSubscription.add(unitsSubscription);

        amenitySubscription = RestClient.getApi().getAmenities(new DataRequest<>(new ListPropertyRequest(KEY)))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(listAmenityResponse -> onAmenityResponse(listAmenityResponse), e -> onError(e));
        compositeSubscription.add(amenitySubscription);

        propertyTypeSubscription = RestClient.getApi().getNestedPropertyTypes(new DataRequest<>(new ListPropertyRequest(KEY)))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(propTypeRestResponse -> onPropertyTypesResponse(propTypeRestResponse), e -> onError(e));
        compositeSubscription.add(propertyTypeSubscription);

        citySubscription = RestClient.getApi().getAllCities(new DataRequest<>(new ListPropertyRequest(KEY)))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(citiesRestResponse -> onAllCitiesResponse(citiesRestResponse), e -> onError(e));
        compositeSubscription.add(citySubscription);
    }

    // Stores the bedroom list and removes its request from the pending set before updateProgress
    // checks whether the set is empty.
    private void onBhkResponse(RestResponse<List<Bhk>> restResponse) {
        bhkList = restResponse.getData();
        bhkSubscription.unsubscribe();
        compositeSubscription.remove(bhkSubscription);
        updateProgress();
    }

    // Shows the error text only; the failed request stays in compositeSubscription.
    private void onError(Throwable e) {
        Snackbar.make(contentView, e.getLocalizedMessage(), Snackbar.LENGTH_LONG).show();
    }

    // Routes a generic list response by key into its field and drops the matching subscription; an
    // unknown key stores nothing but still calls updateProgress.
    private void onListPropertyResponse(RestResponse<List<ListPropertyResponse>> restResponse, String key) {
        switch (key) {
            case KEY_ACTION_SEARCH_TYPE:
                actionSearchTypeList = restResponse.getData();
                for (int i = 0; i < actionSearchTypeList.size(); i++) {
                    // The action type with id 1 gets its display name replaced by "Sale"; only the
                    // first match is changed.
                    if (actionSearchTypeList.get(i).getId() == 1) {
                        actionSearchTypeList.get(i).setName("Sale");
                        break;
                    }
                }
                actionSearchTypeSubscription.unsubscribe();
                compositeSubscription.remove(actionSearchTypeSubscription);
                break;
            case KEY_FURNISH:
                furnishList = restResponse.getData();
                furnishSubscription.unsubscribe();
                compositeSubscription.remove(furnishSubscription);
                break;
            case KEY_FACING:
                facingList = restResponse.getData();
                facingSubscription.unsubscribe();
                compositeSubscription.remove(facingSubscription);
                break;
            case KEY_FLOORNUMBERS:
                floorNumberList = restResponse.getData();
                floorNumbersSubscription.unsubscribe();
                compositeSubscription.remove(floorNumbersSubscription);
                break;
            case KEY_TOTAL_FLOORS:
                totalFloorList = restResponse.getData();
                totalFloorSubsription.unsubscribe();
                compositeSubscription.remove(totalFloorSubsription);
                break;
            case KEY_MONTH:
                monthList = restResponse.getData();
                monthSubscription.unsubscribe();
                compositeSubscription.remove(monthSubscription);
                break;
            case KEY_YEAR:
                yearList = restResponse.getData();
                yearSubscription.unsubscribe();
                compositeSubscription.remove(yearSubscription);
                break;
            case KEY_PROPERTY_AGE:
                propertyAgeList = restResponse.getData();
                propertyAgeSubscription.unsubscribe();
                compositeSubscription.remove(propertyAgeSubscription);
                break;
            case KEY_UNITS:
                unitList = restResponse.getData();
                unitsSubscription.unsubscribe();
                compositeSubscription.remove(unitsSubscription);
                break;
        }
        updateProgress();
    }

    // Stores the full amenity list; filtering per property type happens later in
    // onDisabledFieldsFromPropertyTypeResponse.
    private void onAmenityResponse(RestResponse<List<Amenity>> restResponse) {
        amenityList = restResponse.getData();
        amenitySubscription.unsubscribe();
        compositeSubscription.remove(amenitySubscription);
        updateProgress();
    }

    private void onPropertyTypesResponse(RestResponse<List<PropertyType>> restResponse) {
        propertyTypeList = restResponse.getData();
        propertyTypeSubscription.unsubscribe();
        compositeSubscription.remove(propertyTypeSubscription);
        updateProgress();
    }

    // Called after every response. Until the last one arrives the set is non-empty and only the
    // progress view is shown, so with thirteen requests the first twelve calls show progress and
    // the thirteenth fills everything. Lists passed with true are read back elsewhere at position
    // - 1; lists passed with false are read at the position itself.
    private void updateProgress() {
        if (!compositeSubscription.hasSubscriptions()) {
            progressLayout.setVisibility(View.GONE);
            actionSearchTypeAdapter.addAllData(actionSearchTypeList, true);
            bhkAdapter.addAllData(bhkList, true);
            furnishAdapter.addAllData(furnishList, true);
            facingAdapter.addAllData(facingList, true);
            floorNumberAdapter.addAllData(floorNumberList, true);
            totalFloorAdapter.addAllData(totalFloorList, true);
            // Month and year get a placeholder with id -1 at index 0, so spinner position and list
            // index coincide and position 0 means nothing chosen.
            monthList.add(0, new ListPropertyResponse(-1, "Month"));
            monthAdapter.addAllData(monthList, false);
            yearList.add(0, new ListPropertyResponse(-1, "Year"));
            yearAdapter.addAllData(yearList, false);
            propertyAgeAdapter.addAllData(propertyAgeList, true);

            // Unit lists have no placeholder, so position 0 is a real unit and the first unit is
            // selected by default.
            coveredAreaUnitAdapter.addAllData(unitList, false);
            landPlotAreaUnitAdapter.addAllData(unitList, false);
            totalPriceUnitAdapter.addAllData(unitList, false);

            setPropertyTypesSpinner();
            // Edit data can only be placed once every list, and therefore every spinner position,
            // is known.
            if (editProperty) {
                fillData();
            }
        } else {
            progressLayout.setVisibility(View.VISIBLE);
        }
    }

    // Flattens the nested types into one list for the spinner: "Select" first, then each main type
    // followed by its subtypes. For types A with subtypes a1 and a2, and B with b1, the list
    // becomes Select, A, a1, a2, B, b1, and spinner position equals list index.
    private void setPropertyTypesSpinner() {
        propertyTypeSubtypeList.clear();
        PropertyTypeSubtype propertyTypeSubtype = new PropertyTypeSubtype(-1, "Select", 1);
        propertyTypeSubtypeList.add(propertyTypeSubtype);

        for (int i = 0; i < propertyTypeList.size(); i++) {
            propertyTypeSubtype = new PropertyTypeSubtype(propertyTypeList.get(i).getMainTypeId(), propertyTypeList.get(i).getMainType(), 0);
            propertyTypeSubtypeList.add(propertyTypeSubtype);
            for (int j = 0; j < propertyTypeList.get(i).getTypes().size(); j++) {
                // getTypes() is cast element by element to PropertySubType.
                PropertySubType subType = (PropertySubType) propertyTypeList.get(i).getTypes().get(j);
                propertyTypeSubtype = new PropertyTypeSubtype(subType.getTypeId(), subType.getType(), 1);
                propertyTypeSubtypeList.add(propertyTypeSubtype);
            }
        }
        propertyTypeAdapter.addAllData(propertyTypeSubtypeList, propertyTypeSpinner);
    }

    // Moves the edited values from the model into the views, matching saved ids against server
    // lists to find spinner positions; runs once from updateProgress in edit mode.
    private void fillData() {
        // Set action type and property type spinner data
        for (int j = 0; j < actionSearchTypeList.size(); j++) {
            if (String.valueOf(actionSearchTypeList.get(j).getId()).equals(addProperty.actionType)) {
                // The action-type adapter was filled with true, so list index j is spinner
                // position j + 1. setPropertyPriceSpinner is called directly so the price labels
                // exist before propertyPrice is restored below.
                actionSearchTypeSpinner.setSelection(j + 1);
                setPropertyPriceSpinner(j + 1);
                break;
            }
        }

        for (int j = 0; j < propertyTypeSubtypeList.size(); j++) {
            if (String.valueOf(propertyTypeSubtypeList.get(j).getId()).equals(addProperty.propertyType)) {
                // Property types are not offset, so index j is the position.
                propertyTypeSpinner.setSelection(j);
                break;
            }
        }

        // Called explicitly so the disabled-field request for the restored type runs now; that
        // response then ticks the saved amenities.
        updateUI(propertyTypeSpinner.getSelectedItemPosition());

        // Set city
        tvCity.setText(addProperty.city);
        // true marks the initial call, so onLocalityResponse reselects the saved locality.
        fetchLocalities(addProperty.cityId, true);

        // Set society
        societyId = addProperty.societyId;
        // The society name is set here and protected by setSociety, because the locality selection
        // that follows would otherwise clear it.
        if (!TextUtils.isEmpty(addProperty.societyName)) {
            society.setText(addProperty.societyName);
            setSociety = true;
        }

        // Set location data
        if (!TextUtils.isEmpty(addProperty.latitude) && !TextUtils.isEmpty(addProperty.longitude)) {
            double latitude;
            double longitude;
            try {
                latitude = Double.parseDouble(addProperty.latitude);
                longitude = Double.parseDouble(addProperty.longitude);
                btnAddLocation.setText(String.format(Locale.getDefault(), "%.4f", latitude) + ", " + String.format(Locale.getDefault(), "%.4f", longitude));
                btnAddLocation.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_place_grey600_18dp, 0, 0, 0);
                btnAddLocation.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }

        address1EditText.setText(addProperty.address1);
        address2EditText.setText(addProperty.address2);
        // 1 means BHK and 2 means RK, matching what validateAndGetFields writes.
        if (addProperty.BHKorRK == 1) {
            bhkRadioButton.setChecked(true);
        } else if (addProperty.BHKorRK == 2) {
            rkRadioButton.setChecked(true);
        }

        // Bedroom ids are compared as strings, and the adapter offset makes index j position j +
        // 1.
        for (int j = 0; j < bhkList.size(); j++) {
            if (bhkList.get(j).getId().equals(addProperty.bedrooms)) {
                bhkBedroomsSpinner.setSelection(j + 1);
                break;
            }
        }
        // The "10+" row is stored as "11", so that row is compared as "11" when matching the saved
        // bathroom count; the row index is the position.
        for (int j = 0; j < bathroomList.length; j++) {
            String bathrooms = bathroomList[j];
            if (bathrooms.equals("10+")) {
                bathrooms = "11";
            }
            if (addProperty.bathrooms.equals(bathrooms)) {
                bathroomSpinner.setSelection(j);
                break;
            }
        }

        coveredAreaEditText.setText(addProperty.coveredArea);

        // Unit lists have no offset, so index k is the position.
        for (int k = 0; k < unitList.size(); k++) {
            if (String.valueOf(unitList.get(k).getId()).equals(addProperty.coveredAreaUnit)) {
                coveredAreaUnitSpinner.setSelection(k);
                break;
            }
        }

        landPlotAreaEditText.setText(addProperty.landArea);

        for (int k = 0; k < unitList.size(); k++) {
            if (String.valueOf(unitList.get(k).getId()).equals(addProperty.landAreaUnit)) {
                landPlotAreaUnitSpinner.setSelection(k);
                break;
            }
        }

        // Inverse of the mapping in validateAndGetFields: code "0" selects position 2, "1"
        // position 1 and "2" position 0.
        switch (addProperty.propertyPrice) {
            case "0":
                propertyPriceSpinner.setSelection(2);
                break;
            case "1":
                propertyPriceSpinner.setSelection(1);
                break;
            case "2":
                propertyPriceSpinner.setSelection(0);
                break;
            default:
                break;
        }

        // Per-unit listings restore the per-unit price and its unit; total-price listings restore
        // only the total.
        switch (addProperty.propertyPrice) {
            case "1":
                totalPriceEditText.setText(addProperty.perUnitPrice);
                for (int k = 0; k < unitList.size(); k++) {
                    if (String.valueOf(unitList.get(k).getId()).equals(addProperty.perUnitPriceUnit)) {
                        totalPriceUnitSpinner.setSelection(k);
                        break;
                    }
                }
                break;
            case "2":
                totalPriceEditText.setText(addProperty.totalPrice);
                break;
        }

        if (addProperty.priceNegotiable.equals("1")) {
            priceNegotiableRadioButton.setChecked(true);
        } else {
            priceNotNegotiableRadioButton.setChecked(true);
        }

        // These lists were added with a leading row, so index k is position k + 1.
        for (int k = 0; k < furnishList.size(); k++) {
            if (String.valueOf(furnishList.get(k).getId()).equals(addProperty.furnished)) {
                furnishedSpinner.setSelection(k + 1);
                break;
            }
        }

        for (int k = 0; k < propertyAgeList.size(); k++) {
            if (String.valueOf(propertyAgeList.get(k).getId()).equals(addProperty.propertyAge)) {
                agePropertySpinner.setSelection(k + 1);
                break;
            }
        }

        for (int k = 0; k < facingList.size(); k++) {
            if (String.valueOf(facingList.get(k).getId()).equals(addProperty.facing)) {
                facingSpinner.setSelection(k + 1);
                break;
            }
        }

        for (int k = 0; k < floorNumberList.size(); k++) {
            if (String.valueOf(floorNumberList.get(k).getId()).equals(addProperty.floorNo)) {
                floorNumberSpinner.setSelection(k + 1);
                break;
            }
        }

        for (int k = 0; k < totalFloorList.size(); k++) {
            if (String.valueOf(totalFloorList.get(k).getId()).equals(addProperty.totalFloor)) {
                totalFloorsSpinner.setSelection(k + 1);
                break;
            }
        }

        // Transaction code "1" is position 1 and "2" is position 2; other values leave the
        // default.
        if (addProperty.transactionType.equals("1")) {
            transactionTypeSpinner.setSelection(1);
        } else if (addProperty.transactionType.equals("2")) {
            transactionTypeSpinner.setSelection(2);
        }

        // The ownership code is the spinner position itself; values outside the array or
        // non-numeric values leave the default.
        try {
            if (!TextUtils.isEmpty(addProperty.ownershipType) && Integer.parseInt(addProperty.ownershipType) < ownershipList.length) {
                propertyOwnershipSpinner.setSelection(Integer.parseInt(addProperty.ownershipType));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Any possession other than "1" means a month and year; those lists carry the placeholder
        // row, so the index is the position.
        if (!addProperty.possession.equals("1")) {
            monthRadioButton.setChecked(true);
            for (int k = 0; k < monthList.size(); k++) {
                if (String.valueOf(monthList.get(k).getId()).equals(addProperty.possessionMonth)) {
                    monthSpinner.setSelection(k);
                    break;
                }
            }
            for (int k = 0; k < yearList.size(); k++) {
                if (String.valueOf(yearList.get(k).getId()).equals(addProperty.possessionYear)) {
                    yearSpinner.setSelection(k);
                    break;
                }
            }
        } else {
            immediateRadioButton.setChecked(true);
            linearLayoutMonthYear.setVisibility(View.GONE);
        }

        annualDuesEditText.setText(addProperty.annualDue);

        if (addProperty.alertsToAgent.equals("1")) {
            sendAlertsYesRadioButoon.setChecked(true);
        } else {
            sendAlertsNoRadioButoon.setChecked(true);
        }

        briefDescriptionEditText.setText(addProperty.briefDescription);

        // A non-numeric package leaves the spinner at its default.
        try {
            packageSpinner.setSelection(Integer.parseInt(addProperty.propertyPackage) + 1);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }

        // Blank titles leave the placeholder text, which validateAndGetFields treats as "no
        // title".
        if (!TextUtils.isEmpty(addProperty.upload360File1Title)) {
            imagetitle360_1.setText(addProperty.upload360File1Title);
        }
        if (!TextUtils.isEmpty(addProperty.upload360File2Title)) {
            imagetitle360_2.setText(addProperty.upload360File2Title);
        }
        if (!TextUtils.isEmpty(addProperty.upload360File3Title)) {
            imagetitle360_3.setText(addProperty.upload360File3Title);
        }
        if (!TextUtils.isEmpty(addProperty.upload360File4Title)) {
            imagetitle360_4.setText(addProperty.upload360File4Title);
        }
        if (!TextUtils.isEmpty(addProperty.upload360File5Title)) {
            imagetitle360_5.setText(addProperty.upload360File5Title);
        }
        if (!TextUtils.isEmpty(addProperty.upload360File6Title)) {
            imagetitle360_6.setText(addProperty.upload360File6Title);
        }
        if (!TextUtils.isEmpty(addProperty.upload360File7Title)) {
            imagetitle360_7.setText(addProperty.upload360File7Title);
        }

        // Type, action type and package are locked while editing.
        propertyTypeSpinner.setEnabled(false);
        actionSearchTypeSpinner.setEnabled(false);
        packageSpinner.setEnabled(false);

        setPreviewVisibility();
    }

    // Bound by ButterKnife to property-type selections and also called from fillData. It asks for
    // the disabled fields of the chosen type id, including id -1 for "Select"; only the latest
    // subscription is kept for onDestroy.
    @OnItemSelected(R.id.property_type)
    void updateUI(int position) {
        disabledFieldsSubscription = RestClient.getApi().getDisabledFieldsFromPropertyType(new DataRequest<>(new DisabledFieldsFromPropertyTypeRequest(KEY, Integer.toString(propertyTypeSubtypeList.get(position).getId()))))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(disabledFieldsFromPropertyTypeResponse -> onDisabledFieldsFromPropertyTypeResponse(disabledFieldsFromPropertyTypeResponse), e -> onError(e));
        setPreviewVisibility();
    }

    // Rebuilds the visible form for a property type: it shows every section, hides the views the
    // server names, rebuilds the amenity choices and restores dependent visibility.
    private void onDisabledFieldsFromPropertyTypeResponse(RestResponse<DisabledFieldsFromPropertyTypeResponse> fieldsFromPropertyTypeResponse) {
        // Showing every child first undoes the previous type's hidden fields before the new list
        // is applied.
        for (int i = 0; i < linearLayout.getChildCount(); i++) {
            linearLayout.getChildAt(i).setVisibility(View.VISIBLE);
        }

        // Hide the views whose id names are listed as disabled for this property type
        for (int i = 0; i < fieldsFromPropertyTypeResponse.getData().getFields().size(); i++) {
            String fields = fieldsFromPropertyTypeResponse.getData().getFields().get(i);
            // Field names from the server are looked up as view id names in this package, so they
            // have to match ids in the layout.
            int res_id = getResources().getIdentifier(fields, "id", getPackageName());
            findViewById(res_id).setVisibility(View.GONE);
        }

        // typeAmenityList is amenityList minus the amenities the server excludes for this type; it is
        // empty while "Select" is chosen. Its index order defines amenityStringList and
        // amenityItemCheckedList.
        typeAmenityList.clear();
        if (propertyTypeSpinner.getSelectedItemPosition() != 0) {
            typeAmenityList.addAll(amenityList);
            for (int i = 0; i < fieldsFromPropertyTypeResponse.getData().getAmenities().size(); i++) {
                int removeId = fieldsFromPropertyTypeResponse.getData().getAmenities().get(i);
                // Only the first amenity with each excluded id is removed.
                for (int j = 0; j < typeAmenityList.size(); j++) {
                    if (typeAmenityList.get(j).getAmenityId() == removeId) {
                        typeAmenityList.remove(j);
                        break;
                    }
                }
            }
        }
        // Rebuilding resets every tick, so edit mode reticks the saved ones below.
        setAmenityStringList();
        // Saved ids are matched against the filtered list. For saved "3,7" and typeAmenityList ids
        // 2, 3, 5, 7, indexes 1 and 3 are ticked and the text gets both names followed by commas;
        // saved ids excluded for this type are dropped.
        if (editProperty) {
            String[] amenities = addProperty.amenities.split(",");
            String selectedAmenities = "";

            for (String amenity : amenities) {
                for (int j = 0; j < typeAmenityList.size(); j++) {
                    if (String.valueOf(typeAmenityList.get(j).getAmenityId()).equals(amenity)) {
                        amenityItemCheckedList[j] = true;
                        selectedAmenities += typeAmenityList.get(j).getAmenity() + ",";
                        break;
                    }
                }
            }
            amenitiesSpinner.setText(selectedAmenities);
        }
        // The visibility reset above made the price row and unit visible again, so the current
        // price choice is reapplied.
        setTotalPriceLayout(propertyPriceSpinner.getSelectedItemPosition());
        // Likewise the month and year row reappeared and is hidden again when possession is
        // immediate.
        if (immediateRadioButton.isChecked()) {
            linearLayoutMonthYear.setVisibility(View.GONE);
        }
        setPreviewVisibility();
    }

    // Resets the amenity choices to the current typeAmenityList, all unticked.
    private void setAmenityStringList() {
        amenityStringList = new String[typeAmenityList.size()];
        amenityItemCheckedList = new boolean[typeAmenityList.size()];
        for (int i = 0; i < typeAmenityList.size(); i++) {
            amenityStringList[i] = typeAmenityList.get(i).getAmenity();
            amenityItemCheckedList[i] = false;
        }
        // Clears the shown selection to match the untouched arrays.
        amenitiesSpinner.setText("");
    }

    // Cities are only passed on to the city dialog, so they need no adapter.
    private void onAllCitiesResponse(RestResponse<ArrayList<AllCities>> allCitiesRestResponse) {
        citiesList = allCitiesRestResponse.getData();
        citySubscription.unsubscribe();
        compositeSubscription.remove(citySubscription);
        updateProgress();
    }

    // The selected city comes back in onActivityResult under
    // SelectCityDialogActivity.REQUEST_CODE.
    @OnClick(R.id.city)
    void onSelectCity() {
        Intent intent = new Intent(this, SelectCityDialogActivity.class);
        intent.putExtra("city_list", citiesList);
        startActivityForResult(intent, SelectCityDialogActivity.REQUEST_CODE);
    }

    // Any earlier locality request is unsubscribed first, so a slow answer for a previous city
    // cannot overwrite the new list. This request is not in compositeSubscription and does not
    // affect the loading view.
    private void fetchLocalities(String cityID, final boolean isInitialCall) {
        if (localitySubscription != null) localitySubscription.unsubscribe();
        localitySubscription = RestClient.getApi()
                .getLocalities(new DataRequest<>(new LocalityRequest(cityID, KEY))).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(restResponse -> onLocalityResponse(restResponse, isInitialCall), e -> onError(e));
    }

    // Replaces the locality list, refills the adapter and returns to position 0, which through
    // onSelectLocality clears the society; on the initial edit call it then selects the saved
    // locality.
    private void onLocalityResponse(RestResponse<List<Locality>> listRestRespons, boolean isInitialCall) {
        localityList = listRestRespons.getData();
        localitySubscription.unsubscribe();
        localityAdapter.addAllData(localityList);
        localitySpinner.setSelection(0);

        if (isInitialCall && editProperty) {
            for (int i = 0; i < localityList.size(); i++) {
                if (addProperty.locality.equals(String.valueOf(localityList.get(i).getLocalityId()))) {
                    // The adapter shows a leading row, so index i is position i + 1; this
                    // selection fires onSelectLocality, which loads that locality's societies.
                    localitySpinner.setSelection(i + 1);
                    break;
                }
            }
        }
    }

    // Needs a city and a locality. It joins address 1, address 2, society, locality name and city
    // with commas and geocodes that string unless stored coordinates can be reused, in which case
    // it opens the place picker centred on them.
    @OnClick(R.id.btn_add_location)
    void onClickAddLocation() {
        if (!TextUtils.isEmpty(tvCity.getText().toString().trim()) && !"Select".equals(tvCity.getText().toString().trim())) {
            if (localitySpinner.getSelectedItemPosition() == 0) {
                showAlert(getString(R.string.app_name), getString(R.string.msg_select_locality));
                return;
            }

            String temp = address1EditText.getText().toString().trim() + "," +
                    address2EditText.getText().toString().trim() + "," +
                    society.getText().toString().trim() + "," +
                    localityList.get(localitySpinner.getSelectedItemPosition() - 1).getLocality() + "," +
                    tvCity.getText().toString().trim();

            // Geocode the address unless a location is already known for the same address
            if (TextUtils.isEmpty(addProperty.latitude) || TextUtils.isEmpty(addProperty.longitude) || (locationString != "" && !locationString.equals(temp))) {
                // Geocoding needs a connection; offline, only a toast is shown and nothing opens.
                if (Utils.isConnectingToInternet(this)) {
                    // Each new lookup starts with the full address, so one retry with a shorter
                    // one is allowed.
                    isLocalAddress = true;
                    new getLocation().execute(temp);
                } else {
                    Utils.showToastMessage(this, getString(R.string.msg_network_error), Toast.LENGTH_SHORT);
                }
            } else {
                double latitude;
                double longitude;
                try {
                    latitude = Double.parseDouble(addProperty.latitude);
                    longitude = Double.parseDouble(addProperty.longitude);
                    setPlacePicker(String.valueOf(latitude) + "", String.valueOf(longitude) + "");
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
                // Remembers which address string the stored coordinates were reused for.
                locationString = temp;
            }
        } else {
            showAlert(getString(R.string.app_name), getString(R.string.msg_select_city));
        }
    }

    // Reads the geocoding JSON and opens the place picker on the first result's location.
    // ZERO_RESULTS gets one retry with locality and city only, then a picker with default bounds;
    // INVALID_REQUEST shows a snackbar and other statuses do nothing. A null response, from an
    // IOException in the background, shows a server error toast.
    private void onLocationResponse(Response response) throws IOException, JSONException {
        if (response != null) {
            JSONObject object = new JSONObject(response.body().string());
            JSONArray jsonArray = object.getJSONArray("results");
            if (jsonArray.length() > 0) {
                JSONObject jsonObject = jsonArray.getJSONObject(0).getJSONObject("geometry").getJSONObject("location");
                setPlacePicker(jsonObject.getString("lat"), jsonObject.getString("lng"));
            } else {
                if (object.getString("status").equals("ZERO_RESULTS")) {
                    // Retry with only locality and city before giving up
                    if (isLocalAddress) {
                        // The retry reuses the locality spinner position, offset by one as
                        // elsewhere.
                        String locality = localityList.get(localitySpinner.getSelectedItemPosition() - 1).getLocality() + "," + tvCity.getText().toString().trim();
                        isLocalAddress = false;
                        new getLocation().execute(locality);
                    } else {
                        Utils.showToastMessage(this, getString(R.string.no_response_found), Toast.LENGTH_SHORT);
                        setPlacePicker("", "");
                    }
                } else if (object.getString("status").equals("INVALID_REQUEST")) {
                    Snackbar.make(contentView, R.string.submit_data_failed, Snackbar.LENGTH_LONG).show();
                }
            }
        } else {
            Utils.showToastMessage(this, getString(R.string.msg_server_error), Toast.LENGTH_SHORT);
        }
    }

    // With parsable coordinates the picker starts on bounds that contain only that point. Empty
    // strings use the fixed default bounds below, and unparsable values leave the builder without
    // bounds.
    private void setPlacePicker(String latitudeStr, String longitudeStr) {
        PlacePicker.IntentBuilder builder = new PlacePicker.IntentBuilder();
        if (!TextUtils.isEmpty(latitudeStr) && !TextUtils.isEmpty(longitudeStr)) {
            double latitude;
            double longitude;
            try {
                latitude = Double.parseDouble(latitudeStr);
                longitude = Double.parseDouble(longitudeStr);
                LatLngBounds.Builder boundsBuilder = LatLngBounds.builder();
                LatLng place = new LatLng(latitude, longitude);
                boundsBuilder.include(place);
                LatLngBounds bounds = boundsBuilder.build();
                builder.setLatLngBounds(bounds);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        } else {
            LatLng southWest = new LatLng(23.200000, 71.000000);
            LatLng northEast = new LatLng(26.100000, 91.450000);
            LatLngBounds latLngBounds = new LatLngBounds(southWest, northEast);
            builder.setLatLngBounds(latLngBounds);
        }
        try {
            startActivityForResult(builder.build(this), REQUEST_PICK_LOCATION);
        } catch (GooglePlayServicesRepairableException e) {
            GooglePlayServicesUtil.getErrorDialog(e.getConnectionStatusCode(), this, 0).show();
        } catch (GooglePlayServicesNotAvailableException e) {
            e.printStackTrace();
            Toast.makeText(this, R.string.msg_google_services_error, Toast.LENGTH_SHORT).show();
        }
    }

    // Runs on every locality selection, including the programmatic ones from onLocalityResponse
    // and resetData. It clears the society suggestions and text, except once after fillData, and
    // loads societies only for real locality rows.
    @OnItemSelected(R.id.locality)
    void onSelectLocality(int position) {
        societyList.clear();
        if (setSociety && addProperty.societyName != null) {
            society.setText(addProperty.societyName);
            setSociety = false;
        } else {
            societyId = null;
            society.setText("");
        }
        // The bounds check keeps position - 1 inside localityList, so the empty row at 0 and stale
        // positions are skipped.
        if (position > 0 && position <= localityList.size()) {
            fetchSocietyList(localityList.get(localitySpinner.getSelectedItemPosition() - 1).getLocalityId());
        }
        setPreviewVisibility();
    }

    // An empty search string with the locality id requests the societies of that locality.
    private void fetchSocietyList(long localityID) {
        societySubscription = RestClient.getApi()
                .getSocietyList(new DataRequest<>(new SearchSocietyRequest(KEY, "", String.valueOf(localityID)))).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(listRestResponse -> onSocietyListResponse(listRestResponse), e -> onError(e));
    }

    private void onSocietyListResponse(RestResponse<List<Society>> listRestRespons) {
        // Only a response flagged as successful replaces the suggestions; null data leaves the
        // list empty.
        if (listRestRespons.isFlag()) {
            societyList.clear();
            if (listRestRespons.getData() != null) {
                societyList.addAll(listRestRespons.getData());
            }
            updateSocietySuggestions();
        }
    }

    // Suggestions are built in societyList order from the society names.
    private void updateSocietySuggestions() {
        if (societyList != null) {
            String[] locality = new String[societyList.size()];
            for (int i = 0; i < societyList.size(); i++) {
                locality[i] = societyList.get(i).getSociety();
            }
            ArrayAdapter adapter = new ArrayAdapter<String>(this, R.layout.simple_spinner_dropdown_item, locality);
            society.setAdapter(adapter);
        }
    }

    // Runs the geocoding request off the main thread behind a non-cancelable progress dialog and
    // hands the raw response back to onLocationResponse on the main thread.
    private class getLocation extends AsyncTask<String, Void, Response> {
        public ProgressDialog progressDialog;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog = new ProgressDialog(ListPropertyActivity.this);
            progressDialog.setMessage(getString(R.string.msg_loading));
            progressDialog.setCancelable(false);
            progressDialog.show();
        }

        @Override
        protected Response doInBackground(String... params) {
            // The address is encoded before it is appended, so commas, spaces and other
            // characters from the form stay inside the address parameter.
            String url = System.getProperty("server.url", "http://maps.googleapis.com") + "/maps/api/geocode/json?sensor=true&address=" + Uri.encode(params[0]);
            try {
                return RestClient.getAPIResult(url);
            } catch (IOException e) {
                e.printStackTrace();
                // Returning null is how a network failure reaches onLocationResponse.
                return null;
            }
        }

        @Override
        protected void onPostExecute(Response response) {
            super.onPostExecute(response);
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            try {
                onLocationResponse(response);
            } catch (IOException | JSONException e) {
                // Malformed JSON or an unreadable body is only logged, and no picker opens.
                e.printStackTrace();
            }
        }
    }

    // Position 0 is the empty row. For real rows, position - 1 chooses the label array: index 1
    // uses the rent labels and every other index the sale/PG labels. The price hint is built from
    // the current price position plus the star string.
    @OnItemSelected(R.id.action_search_type)
    void setPropertyPriceSpinner(int position) {
        if (position != 0) {
            switch (position - 1) {
                case 0:
                    propertyPriceList = getResources().getStringArray(R.array.property_price_sale_PG);
                    break;
                case 1:
                    propertyPriceList = getResources().getStringArray(R.array.property_price_rent);
                    break;
                case 2:
                default:
                    propertyPriceList = getResources().getStringArray(R.array.property_price_sale_PG);
                    break;
            }
            propertyPriceAdapter.addAllData(propertyPriceList);
            totalPriceEditText.setHint(propertyPriceList[propertyPriceSpinner.getSelectedItemPosition()] + " " + getString(R.string.star));
        } else {
            totalPriceEditText.setHint(R.string.total_price);
        }
        setPreviewVisibility();
    }

    // Starts from everything visible so switching between choices restores hidden parts. Position
    // 0 hides the unit spinner, position 2 hides the whole price row, and position 1 shows both.
    @OnItemSelected(R.id.property_price)
    void setTotalPriceLayout(int position) {
        totalPriceLinearLayout.setVisibility(View.VISIBLE);
        View view = findViewById(R.id.total_price_unit);
        view.setVisibility(View.VISIBLE);
        // Indexes propertyPriceList with the price position.
        totalPriceEditText.setHint(propertyPriceList[position]);
        switch (position) {
            case 0:
                view.setVisibility(View.GONE);
                break;
            case 2:
                totalPriceLinearLayout.setVisibility(View.GONE);
                break;
        }
        setPreviewVisibility();
    }

    // Amenities can only be chosen after a property type, because the list depends on it. The
    // dialog writes ticks straight into amenityItemCheckedList, and OK rewrites the summary text
    // from the ticked names.
    @OnClick(R.id.amenities)
    void onAmenityClick() {
        if (propertyTypeSpinner.getSelectedItemPosition() == 0)
            Toast.makeText(this, R.string.invalid_property_type, Toast.LENGTH_SHORT).show();
        else
            new AlertDialog.Builder(this)
                    .setCustomTitle(Utils.getAlertDialogCustomTitle(this, getString(R.string.select_amenities)))
                    .setMultiChoiceItems(amenityStringList, amenityItemCheckedList, new DialogInterface.OnMultiChoiceClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which, boolean isChecked) {
                            amenityItemCheckedList[which] = isChecked;
                        }
                    })
                    .setPositiveButton(R.string.button_action_ok, (dialog, which) -> {
                        String selectedAmenities = "";
                        for (int i = 0; i < amenityStringList.length; i++) {
                            if (amenityItemCheckedList[i]) {
                                selectedAmenities += amenityStringList[i] + ", ";
                            }
                        }
                        amenitiesSpinner.setText(selectedAmenities);
                    })
                    .setNegativeButton(R.string.button_action_cancel, (dialog, which) -> dialog.cancel())
                    .show();
    }

    // Unchecking "immediate" shows the month and year row and resets both to their placeholder
    // rows.
    @OnCheckedChanged(R.id.property_availability_immediate)
    void onCheckedChangeAvailabilityImmediate(boolean isChecked) {
        if (isChecked) {
            linearLayoutMonthYear.setVisibility(View.GONE);
        } else {
            linearLayoutMonthYear.setVisibility(View.VISIBLE);
            monthSpinner.setSelection(0);
            yearSpinner.setSelection(0);
        }
        setPreviewVisibility();
    }

    @OnCheckedChanged(R.id.property_availability_month)
    void onCheckedChangeAvailabilityMonth(boolean isChecked) {
        setPreviewVisibility();
    }

    // Picking a real month or year switches possession to the month option automatically.
    @OnItemSelected(R.id.month)
    void onSelectMonth() {
        if (!monthRadioButton.isChecked() && monthSpinner.getSelectedItemPosition() != 0) {
            monthRadioButton.setChecked(true);
        }
        setPreviewVisibility();
    }

    @OnItemSelected(R.id.year)
    void onSelectYear() {
        if (!monthRadioButton.isChecked() && yearSpinner.getSelectedItemPosition() != 0) {
            monthRadioButton.setChecked(true);
        }
        setPreviewVisibility();
    }

    @OnItemSelected(R.id.property_listing_package)
    void OnItemPackageSelected(int position) {
        setPreviewVisibility();
    }

    @OnItemSelected(R.id.bhk_bedrooms)
    void OnItemBHKSelected(int position) {
        setPreviewVisibility();
    }


    // Each image handler records the target view and slot name before opening a chooser, because
    // onActivityResult relies on both; this and the ten handlers below differ only in slot.
    @OnClick(R.id.property_image1)
    void onClickImage1() {
        imageView = imageView1;
        file = IMAGE1;
        dialogImage();
    }

    @OnClick(R.id.property_image2)
    void onClickImage2() {
        imageView = imageView2;
        file = IMAGE2;
        dialogImage();
    }

    @OnClick(R.id.property_image3)
    void onClickImage3() {
        imageView = imageView3;
        file = IMAGE3;
        dialogImage();
    }

    @OnClick(R.id.property_image4)
    void onClickImage4() {
        imageView = imageView4;
        file = IMAGE4;
        dialogImage();
    }

    @OnClick(R.id.property_image5)
    void onClickImage5() {
        imageView = imageView5;
        file = IMAGE5;
        dialogImage();
    }

    @OnClick(R.id.property_image6)
    void onClickImage6() {
        imageView = imageView6;
        file = IMAGE6;
        dialogImage();
    }

    @OnClick(R.id.property_image7)
    void onClickImage7() {
        imageView = imageView7;
        file = IMAGE7;
        dialogImage();
    }

    @OnClick(R.id.property_image8)
    void onClickImage8() {
        imageView = imageView8;
        file = IMAGE8;
        dialogImage();
    }

    @OnClick(R.id.property_image9)
    void onClickImage9() {
        imageView = imageView9;
        file = IMAGE9;
        dialogImage();
    }

    @OnClick(R.id.property_image10)
    void onClickImage10() {
        imageView = imageView10;
        file = IMAGE10;
        dialogImage();
    }

    @OnClick(R.id.property_image11)
    void onClickImage11() {
        imageView = imageView11;
        file = IMAGE11;
        dialogImage();
    }

    // 360 image handlers go straight to the gallery; the camera option is not offered for these
    // slots.
    @OnClick(R.id.image_360_1)
    void onClickImage360_1() {
        imageView = imageView360_1;
        file = IMAGE360_1;
        pickImageFromGallery();
    }

    @OnClick(R.id.image_360_2)
    void onClickImage360_2() {
        imageView = imageView360_2;
        file = IMAGE360_2;
        pickImageFromGallery();
    }

    @OnClick(R.id.image_360_3)
    void onClickImage360_3() {
        imageView = imageView360_3;
        file = IMAGE360_3;
        pickImageFromGallery();
    }

    @OnClick(R.id.image_360_4)
    void onClickImage360_4() {
        imageView = imageView360_4;
        file = IMAGE360_4;
        pickImageFromGallery();
    }

    @OnClick(R.id.image_360_5)
    void onClickImage360_5() {
        imageView = imageView360_5;
        file = IMAGE360_5;
        pickImageFromGallery();
    }

    @OnClick(R.id.image_360_6)
    void onClickImage360_6() {
        imageView = imageView360_6;
        file = IMAGE360_6;
        pickImageFromGallery();
    }

    @OnClick(R.id.image_360_7)
    void onClickImage360_7() {
        imageView = imageView360_7;
        file = IMAGE360_7;
        pickImageFromGallery();
    }

    // Offers camera or gallery by comparing the tapped label with the same string resources.
    private void dialogImage() {
        final CharSequence[] options = {getString(R.string.take_photo), getString(R.string.choose_from_gallery)};
        new AlertDialog.Builder(this)
                .setTitle(getString(R.string.add_photo))
                .setItems(options, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int item) {
                        if (options[item].equals(getString(R.string.take_photo))) {
                            takePictureFromCamera();
                        } else if (options[item].equals(getString(R.string.choose_from_gallery))) {
                            pickImageFromGallery();
                        }
                    }
                })
                .setNegativeButton(R.string.button_action_cancel, (dialog, which) -> dialog.cancel())
                .show();
    }

    // When storage permission is missing, the Utils call is expected to request it;
    // onRequestPermissionsResult then calls this method again once the permission is granted.
    private void pickImageFromGallery() {
        if (Utils.checkAndRequestPhoneStoragePermissions(this, this)) {
            Intent photoPickerIntent = new Intent(Intent.ACTION_PICK,
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            startActivityForResult(photoPickerIntent, RESULT_LOAD_IMAGE);
        }
    }

    private void takePictureFromCamera() {
        if (Utils.checkAndRequestCameraPermissions(this, this)) {
            Intent cam_intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // No file, for example when the folder cannot be created, means the camera is not
            // opened.
            File fileUri = getOutputMediaFile(1);
            if (fileUri == null) {
                return;
            }
            // picUri is the file's own Uri, whose path onActivityResult reads. Before N the camera
            // gets it too. From N on, file Uris may not leave the app, so the camera gets a
            // FileProvider Uri with authority "<package>.provider".
            picUri = Uri.fromFile(fileUri);
            cam_intent.putExtra(MediaStore.EXTRA_OUTPUT, Build.VERSION.SDK_INT < Build.VERSION_CODES.N ? picUri
                    : FileProvider.getUriForFile(this, getApplicationContext().getPackageName() + ".provider", fileUri));
            startActivityForResult(cam_intent, RESULT_CAMERA_IMAGE);
        }
    }

    // On grant, the method that asked for the permission is rerun; a denial or an empty result
    // does nothing.
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            // storage permission
            case Constant.STORAGE_PERMISSION_REQUEST_CODE: {
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    pickImageFromGallery();
                }
            }
            break;

            // camera permission
            case Constant.CAMERA_PERMISSION_REQUEST_CODE: {
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    takePictureFromCamera();
                }
            }
            break;
        }
    }

    // Builds a PNG path in a "MEP" folder under the public Pictures directory, named IMG_ plus a
    // yyyyMMdd_HHmmss timestamp. Only type 1 gives a file; any other type, or a folder that cannot
    // be created, gives null.
    private File getOutputMediaFile(final int type) {
        File mediaStorageDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "MEP");
        if (!mediaStorageDir.exists()) {
            if (!mediaStorageDir.mkdirs()) {
                return null;
            }
        }

        @SuppressLint("SimpleDateFormat") String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        if (type == 1) {
            return new File(mediaStorageDir.getPath() + File.separator + "IMG_" + timeStamp + ".png");
        }
        return null;
    }

    // Stores the picked coordinates in the model and shows them with four decimals on the button.
    // When they differ from the stored ones, the remembered address string is cleared because it
    // no longer belongs to these coordinates.
    private void onAddLocationResult(LatLng latLng) {
        if (!Double.toString(latLng.latitude).equals(addProperty.latitude) || !Double.toString(latLng.longitude).equals(addProperty.longitude)) {
            locationString = "";
        }

        addProperty.latitude = Double.toString(latLng.latitude);
        addProperty.longitude = Double.toString(latLng.longitude);

        btnAddLocation.setText(String.format(Locale.getDefault(), "%.4f", latLng.latitude) + ", " + String.format(Locale.getDefault(), "%.4f", latLng.longitude));
        btnAddLocation.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_place_grey600_18dp, 0, 0, 0);
        btnAddLocation.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
    }


    // The pending image slot: its name, the camera output Uri and the target view. They are set by
    // the click handlers, saved in onSaveInstanceState and consumed in onActivityResult.
    private String file;
    private Uri picUri;
    private ImageView imageView;

    @OnClick(R.id.imagetitle_360_1)
    void onClickImageTitle1() {
        takeImageTitle(imagetitle360_1);
    }

    @OnClick(R.id.imagetitle_360_2)
    void onClickImageTitle2() {
        takeImageTitle(imagetitle360_2);
    }

    @OnClick(R.id.imagetitle_360_3)
    void onClickImageTitle3() {
        takeImageTitle(imagetitle360_3);
    }

    @OnClick(R.id.imagetitle_360_4)
    void onClickImageTitle4() {
        takeImageTitle(imagetitle360_4);
    }

    @OnClick(R.id.imagetitle_360_5)
    void onClickImageTitle5() {
        takeImageTitle(imagetitle360_5);
    }

    @OnClick(R.id.imagetitle_360_6)
    void onClickImageTitle6() {
        takeImageTitle(imagetitle360_6);
    }

    @OnClick(R.id.imagetitle_360_7)
    void onClickImageTitle7() {
        takeImageTitle(imagetitle360_7);
    }

    // Asks for a 360 image title in a dialog; OK with empty text keeps the old title. The
    // placeholder text means "no title" to validateAndGetFields.
    void takeImageTitle(final TextView textView) {
        LayoutInflater layoutInflaterAndroid = LayoutInflater.from(this);
        View mView = layoutInflaterAndroid.inflate(R.layout.layout_single_edittext, null);
        final EditText editText = (EditText) mView.findViewById(R.id.edittext);
        new AlertDialog.Builder(this)
                .setTitle(R.string.enter_image_name)
                .setView(mView)
                .setPositiveButton(R.string.button_action_ok, (dialog, which) -> {
                    if (!TextUtils.isEmpty(editText.getText().toString()) && editText.getText() != null) {
                        textView.setText(editText.getText());
                    }
                })
                .setNegativeButton(R.string.button_action_cancel, (dialog, which) -> dialog.cancel())
                .show();
    }

    // Validation both checks the form and writes it into addProperty, so submitData sends what was
    // just validated; the overlay stays until the response or error arrives.
    @OnClick(R.id.add_property_submit)
    void onSubmit() {
        if (validateAndGetFields()) {
            progressTransparentLayout.setVisibility(View.VISIBLE);
            submitData();
        }
    }

    // Checks the views in form order and copies them into addProperty, stopping at the first
    // problem with an alert and false. Hidden sections are written as empty strings, so values
    // from a previous property type are not sent.
    private boolean validateAndGetFields() {
        addProperty.key = KEY;
        int selectedPosition = actionSearchTypeSpinner.getSelectedItemPosition();
        if (selectedPosition == 0) {
            showAlert(getString(R.string.invalid), getString(R.string.invalid_action_search_type));
            return false;
        } else {
            // The action-type adapter has a leading row, hence position - 1.
            addProperty.actionType = Integer.toString(actionSearchTypeList.get(selectedPosition - 1).getId());
        }

        selectedPosition = propertyTypeSpinner.getSelectedItemPosition();
        if (selectedPosition == 0) {
            showAlert(getString(R.string.invalid), getString(R.string.invalid_property_type));
            return false;
        } else {
            // Property types are indexed directly.
            addProperty.propertyType = Integer.toString(propertyTypeSubtypeList.get(selectedPosition).getId());
        }

        if (tvCity.getText().toString().equals("Select")) {
            showAlert(getString(R.string.invalid), getString(R.string.invalid_city));
            return false;
        }

        // A locality is only required when the city has localities; otherwise the model's locality
        // is left unchanged.
        if (localityList != null && localityList.size() != 0) {
            selectedPosition = localitySpinner.getSelectedItemPosition();
            if (selectedPosition == 0) {
                showAlert(getString(R.string.invalid), getString(R.string.invalid_locality));
                return false;
            } else {
                addProperty.locality = Long.toString(localityList.get(selectedPosition - 1).getLocalityId());
            }
        }

        // A case-insensitive match to a known society supplies its id and canonical spelling. Free
        // text without a match is sent as a name with a null id; an empty field sends empty name
        // and id.
        if (!society.getText().toString().trim().isEmpty()) {
            addProperty.societyName = society.getText().toString().trim();
            societyId = null;
            for (Society soc : societyList) {
                if (addProperty.societyName.equalsIgnoreCase(soc.getSociety())) {
                    societyId = String.valueOf(soc.getSocietyId());
                    addProperty.societyName = soc.getSociety();
                    break;
                }
            }
            addProperty.societyId = societyId;
        } else {
            addProperty.societyName = "";
            addProperty.societyId = "";
        }

        if (address1EditText.getText() != null) {
            addProperty.address1 = address1EditText.getText().toString();
        }

        if (address2EditText.getText() != null) {
            addProperty.address2 = address2EditText.getText().toString();
        }

        // RK is stored as 2 and everything else as 1.
        if (rkRadioButton.isChecked()) {
            addProperty.BHKorRK = 2;
        } else {
            addProperty.BHKorRK = 1;
        }

        if (bedroomsLinearLayout.getVisibility() == View.VISIBLE) {
            selectedPosition = bhkBedroomsSpinner.getSelectedItemPosition();
            if (selectedPosition == 0) {
                showAlert(getString(R.string.invalid), getString(R.string.invalid_bhk));
                return false;
            } else {
                addProperty.bedrooms = bhkList.get(selectedPosition - 1).getId();
            }
        } else {
            addProperty.bedrooms = "";
        }

        addProperty.bathrooms = "";
        if (bathroomsLinearLayout.getVisibility() == View.VISIBLE) {
            selectedPosition = bathroomSpinner.getSelectedItemPosition();
            if (selectedPosition != 0) {
                // Position 0 means none; the "10+" row is sent as "11".
                addProperty.bathrooms = bathroomList[selectedPosition].equals("10+") ? "11" : bathroomList[selectedPosition];
            }
            if (selectedPosition == 12) {
                addProperty.bathrooms = "11";
            }
        }

        if (coveredAreaLinearLayout.getVisibility() == View.VISIBLE) {
            if (coveredAreaEditText.getText() != null && coveredAreaEditText.getText().toString().length() != 0) {
                addProperty.coveredArea = coveredAreaEditText.getText().toString();
                selectedPosition = coveredAreaUnitSpinner.getSelectedItemPosition();
                // Unit positions index unitList directly, since there is no leading row.
                addProperty.coveredAreaUnit = Integer.toString(unitList.get(selectedPosition).getId());
            } else {
                showAlert(getString(R.string.invalid), getString(R.string.invalid_covered_area));
                return false;
            }
        } else {
            addProperty.coveredArea = "";
            addProperty.coveredAreaUnit = "";
        }

        if (landAreaLinearLayout.getVisibility() == View.VISIBLE) {
            if (landPlotAreaEditText.getText() != null && landPlotAreaEditText.getText().toString().length() != 0) {
                addProperty.landArea = landPlotAreaEditText.getText().toString();
                selectedPosition = landPlotAreaUnitSpinner.getSelectedItemPosition();
                addProperty.landAreaUnit = Integer.toString(unitList.get(selectedPosition).getId());
            } else {
                showAlert(getString(R.string.invalid), getString(R.string.invalid_land_area));
                return false;
            }
        } else {
            addProperty.landArea = "";
            addProperty.landAreaUnit = "";
        }
        // Maps the price position to the model code: 0 total gives "2", 1 per unit gives "1", and
        // 2 no price gives "0".
        switch (propertyPriceSpinner.getSelectedItemPosition()) {
            case 0:
                addProperty.propertyPrice = "2";
                break;
            case 1:
                addProperty.propertyPrice = "1";
                break;
            case 2:
                addProperty.propertyPrice = "0";
                break;
        }

        switch (addProperty.propertyPrice) {
            case "2":
                // The price must be digits with an optional fraction: "1500" and "12.5" pass,
                // while "1,500", ".5" and an empty field fail. The alert appends the current hint
                // to name the field.
                if (totalPriceEditText.getText() == null || !totalPriceEditText.getText().toString().matches("\\d+(\\.\\d+)?")) {
                    showAlert(getString(R.string.invalid), getString(R.string.invalid_total_price) + totalPriceEditText.getHint().toString());
                    return false;
                } else
                    addProperty.totalPrice = totalPriceEditText.getText().toString();
                break;
            case "1":
                if (totalPriceEditText.getText() == null || !totalPriceEditText.getText().toString().matches("\\d+(\\.\\d+)?")) {
                    showAlert(getString(R.string.invalid), getString(R.string.invalid_total_price) + totalPriceEditText.getHint().toString());
                    return false;
                } else {
                    addProperty.perUnitPrice = totalPriceEditText.getText().toString();
                    selectedPosition = totalPriceUnitSpinner.getSelectedItemPosition();
                    // Per-unit listings also send the unit from the shared unit list; code "0"
                    // needs no price.
                    addProperty.perUnitPriceUnit = Integer.toString(unitList.get(selectedPosition).getId());
                }
                break;
        }

        if (priceNegotiableRadioButton.isChecked()) {
            addProperty.priceNegotiable = "1";
        } else {
            addProperty.priceNegotiable = "0";
        }

        addProperty.furnished = "";
        if (furnishedLinearLayout.getVisibility() == View.VISIBLE) {
            selectedPosition = furnishedSpinner.getSelectedItemPosition();
            // Optional lists: position 0 leaves an empty string, other positions map to position -
            // 1 in their list.
            if (selectedPosition != 0) {
                addProperty.furnished = Integer.toString(furnishList.get(selectedPosition - 1).getId());
            }
        }

        addProperty.propertyAge = "";
        if (propertyAgeLinearLayout.getVisibility() == View.VISIBLE) {
            selectedPosition = agePropertySpinner.getSelectedItemPosition();
            if (selectedPosition != 0) {
                addProperty.propertyAge = Integer.toString(propertyAgeList.get(selectedPosition - 1).getId());
            }
        }

        addProperty.facing = "";
        if (facingLinearLayout.getVisibility() == View.VISIBLE) {
            selectedPosition = facingSpinner.getSelectedItemPosition();
            if (selectedPosition != 0) {
                addProperty.facing = Integer.toString(facingList.get(selectedPosition - 1).getId());
            }
        }

        addProperty.floorNo = "";
        if (floorNoLinearLayout.getVisibility() == View.VISIBLE) {
            selectedPosition = floorNumberSpinner.getSelectedItemPosition();
            if (selectedPosition != 0) {
                addProperty.floorNo = Integer.toString(floorNumberList.get(selectedPosition - 1).getId());
            }
        }

        addProperty.totalFloor = "";
        if (totalFloorLinearLayout.getVisibility() == View.VISIBLE) {
            selectedPosition = totalFloorsSpinner.getSelectedItemPosition();
            if (selectedPosition != 0) {
                addProperty.totalFloor = Integer.toString(totalFloorList.get(selectedPosition - 1).getId());
            }
        }

        if (transactionTypeSpinner.getSelectedItemPosition() != 0) {
            // Position 1 sends "1" and any later row sends "2".
            addProperty.transactionType = transactionTypeSpinner.getSelectedItemPosition() - 1 == 0 ? "1" : "2";
        } else {
            addProperty.transactionType = "";
        }

        if (propertyOwnershipSpinner.getSelectedItemPosition() != 0) {
            // The ownership code sent is the spinner position itself.
            addProperty.ownershipType = Integer.toString(propertyOwnershipSpinner.getSelectedItemPosition());
        } else {
            addProperty.ownershipType = "";
        }

        if (immediateRadioButton.isChecked()) {
            addProperty.possession = "1";
        } else {
            addProperty.possession = "0";
        }

        // Month and year carry a placeholder at index 0, so the position is the list index; both
        // are required only when possession is "0".
        int selectedMonth = monthSpinner.getSelectedItemPosition();
        if (addProperty.possession.equals("0")) {
            if (selectedMonth == 0) {
                showAlert(getString(R.string.invalid), getString(R.string.invalid_month));
                return false;
            } else {
                addProperty.possessionMonth = Integer.toString(monthList.get(selectedMonth).getId());
            }

            int selectedYear = yearSpinner.getSelectedItemPosition();
            if (selectedYear == 0) {
                showAlert(getString(R.string.invalid), getString(R.string.invalid_year));
                return false;
            } else {
                addProperty.possessionYear = Integer.toString(yearList.get(selectedYear).getId());
            }
        } else {
            addProperty.possessionMonth = "";
            addProperty.possessionYear = "";
        }

        addProperty.annualDue = null;
        if (annualDuesEditText.getText() != null) {
            addProperty.annualDue = annualDuesEditText.getText().toString();
        }

        // Ticked amenity ids are joined with commas and no spaces; ticks at indexes 0 and 2 with
        // ids 4 and 9 give "4,9". The arrays follow typeAmenityList's order, so the index also
        // picks the id.
        String amenitiesList = "";
        for (int i = 0; i < amenityItemCheckedList.length; i++) {
            if (amenityItemCheckedList[i]) {
                if (!amenitiesList.equals("")) {
                    amenitiesList += ",";
                }
                amenitiesList += typeAmenityList.get(i).getAmenityId();
            }
        }
        addProperty.amenities = amenitiesList;

        if (sendAlertsYesRadioButoon.isChecked()) {
            addProperty.alertsToAgent = "1";
        } else {
            addProperty.alertsToAgent = "0";
        }

        if (briefDescriptionEditText.getText() != null && !briefDescriptionEditText.getText().toString().isEmpty()) {
            addProperty.briefDescription = briefDescriptionEditText.getText().toString();
        } else {
            showAlert(getString(R.string.invalid), getString(R.string.invalid_brief_description));
            return false;
        }

        // The package code sent is the spinner position.
        selectedPosition = packageSpinner.getSelectedItemPosition();
        if (selectedPosition == 0) {
            showAlert(getString(R.string.invalid), getString(R.string.invalid_property_package));
            return false;
        } else {
            addProperty.propertyPackage = Integer.toString(selectedPosition);
        }

        // The placeholder text means the title was never set, so an empty title is sent.
        addProperty.upload360File1Title = (!imagetitle360_1.getText().toString().equals(getString(R.string.tap_to_edit))) ? imagetitle360_1.getText().toString() : "";
        addProperty.upload360File2Title = (!imagetitle360_2.getText().toString().equals(getString(R.string.tap_to_edit))) ? imagetitle360_2.getText().toString() : "";
        addProperty.upload360File3Title = (!imagetitle360_3.getText().toString().equals(getString(R.string.tap_to_edit))) ? imagetitle360_3.getText().toString() : "";
        addProperty.upload360File4Title = (!imagetitle360_4.getText().toString().equals(getString(R.string.tap_to_edit))) ? imagetitle360_4.getText().toString() : "";
        addProperty.upload360File5Title = (!imagetitle360_5.getText().toString().equals(getString(R.string.tap_to_edit))) ? imagetitle360_5.getText().toString() : "";
        addProperty.upload360File6Title = (!imagetitle360_6.getText().toString().equals(getString(R.string.tap_to_edit))) ? imagetitle360_6.getText().toString() : "";
        addProperty.upload360File7Title = (!imagetitle360_7.getText().toString().equals(getString(R.string.tap_to_edit))) ? imagetitle360_7.getText().toString() : "";

        return true;
    }

    // Builds the multipart body from the model and image holder; the response or error hides the
    // overlay again.
    private void submitData() {
        submitDataSubscription = getSubmitObservable(new SubmitPropertyData(addProperty, addPropertyImages).getSubmitData()).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(restResponse -> onSubmitResponse(restResponse), e -> onSubmitError(e));
    }

    // New listings and edits go to different endpoints, each with its own tracking event.
    private Observable<RestResponse<Object>> getSubmitObservable(MultipartTypedOutput multipartTypedOutput) {
        if (!editProperty) {
            EventTracker.trackEvent("ListProperty", null);
            return RestClient.getApi().addProperty(multipartTypedOutput);
        } else {
            EventTracker.trackEvent("EditProperty", null);
            return RestClient.getApi().editProperty(multipartTypedOutput);
        }
    }

    private void onSubmitError(Throwable e) {
        progressTransparentLayout.setVisibility(View.GONE);
        // A network error message is shown as received; any other failure shows the generic submit
        // message.
        if (getString(R.string.msg_network_error).equals(e.getLocalizedMessage())) {
            Snackbar.make(contentView, e.getLocalizedMessage(), Snackbar.LENGTH_LONG).show();
        } else {
            Snackbar.make(contentView, R.string.submit_data_failed, Snackbar.LENGTH_LONG).show();
        }
        e.printStackTrace();
    }

    private void onSubmitResponse(RestResponse<Object> restResponseData) {
        progressTransparentLayout.setVisibility(View.GONE);
        // Success shows a dialog that cannot be dismissed without OK, and OK closes the screen; a
        // failure flag shows the server's message.
        if (restResponseData.isFlag()) {
            new AlertDialog.Builder(this)
                    .setTitle(getString(R.string.thank_you))
                    .setMessage(getString(R.string.add_property_submit_success_msg))
                    .setPositiveButton(R.string.button_action_ok, (dialog, which) -> {
                        dialog.cancel();
                        finish();
                    })
                    .setCancelable(false)
                    .show();
        } else {
            showAlert(getString(R.string.invalid), restResponseData.getMessage());
        }
    }

    // A one-button alert used by validation and the location flow.
    private void showAlert(String topic, String bottom) {
        new AlertDialog.Builder(this)
                .setTitle(topic)
                .setMessage(bottom)
                .setPositiveButton(R.string.button_action_ok, (dialog, which) -> dialog.cancel())
                .show();
    }

    // The form is only cleared after the user confirms.
    @OnClick(R.id.add_property_reset)
    void onClickReset() {
        new AlertDialog.Builder(this)
                .setTitle(getString(R.string.are_you_sure_reset))
                .setPositiveButton(R.string.yes, (dialog, which) -> {
                    resetData();
                    dialog.cancel();
                })
                .setNegativeButton(R.string.no, (dialog, which) -> dialog.cancel())
                .show();
    }

    // Returns every view to its initial state, clears the location and images, and replaces the
    // model. Several setSelection and setChecked calls fire their listeners, so dependent views
    // refresh as they go.
    private void resetData() {
        for (int i = 0; i < linearLayout.getChildCount(); i++) {
            linearLayout.getChildAt(i).setVisibility(View.VISIBLE);
        }

        actionSearchTypeSpinner.setSelection(0);
        propertyTypeSpinner.setSelection(0);
        tvCity.setText("Select");
        localityList.clear();
        localityAdapter.addAllData(null);
        society.setText("");
        societyList.clear();
        societyId = null;
        address1EditText.setText("");
        address2EditText.setText("");
        bhkRadioButton.setChecked(true);
        bhkBedroomsSpinner.setSelection(0);
        bathroomSpinner.setSelection(0);
        coveredAreaEditText.setText("");
        coveredAreaUnitSpinner.setSelection(0);
        landPlotAreaEditText.setText("");
        landPlotAreaUnitSpinner.setSelection(0);
        propertyPriceSpinner.setSelection(0);
        totalPriceEditText.setText("");
        totalPriceUnitSpinner.setSelection(0);
        priceNegotiableRadioButton.setChecked(true);
        furnishedSpinner.setSelection(0);
        agePropertySpinner.setSelection(0);
        facingSpinner.setSelection(0);
        floorNumberSpinner.setSelection(0);
        totalFloorsSpinner.setSelection(0);
        transactionTypeSpinner.setSelection(0);
        propertyOwnershipSpinner.setSelection(0);
        immediateRadioButton.setChecked(true);
        monthSpinner.setSelection(0);
        yearSpinner.setSelection(0);
        annualDuesEditText.setText("");
        amenitiesSpinner.setText("");
        sendAlertsYesRadioButoon.setChecked(true);
        briefDescriptionEditText.setText("");
        packageSpinner.setSelection(0);

        addProperty.latitude = "";
        addProperty.longitude = "";
        btnAddLocation.setText(R.string.add_location);
        btnAddLocation.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        btnAddLocation.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);

        imageView1.setImageResource(R.drawable.ic_property_grey600_48dp);
        imageView2.setImageResource(R.drawable.ic_property_grey600_48dp);
        imageView3.setImageResource(R.drawable.ic_property_grey600_48dp);
        imageView4.setImageResource(R.drawable.ic_property_grey600_48dp);
        imageView5.setImageResource(R.drawable.ic_property_grey600_48dp);
        imageView6.setImageResource(R.drawable.ic_property_grey600_48dp);
        imageView7.setImageResource(R.drawable.ic_property_grey600_48dp);
        imageView8.setImageResource(R.drawable.ic_property_grey600_48dp);
        imageView9.setImageResource(R.drawable.ic_property_grey600_48dp);
        imageView10.setImageResource(R.drawable.ic_property_grey600_48dp);
        imageView11.setImageResource(R.drawable.ic_property_grey600_48dp);

        imageView360_1.setImageResource(R.drawable.ic_property_grey600_48dp);
        imageView360_2.setImageResource(R.drawable.ic_property_grey600_48dp);
        imageView360_3.setImageResource(R.drawable.ic_property_grey600_48dp);
        imageView360_4.setImageResource(R.drawable.ic_property_grey600_48dp);
        imageView360_5.setImageResource(R.drawable.ic_property_grey600_48dp);
        imageView360_6.setImageResource(R.drawable.ic_property_grey600_48dp);
        imageView360_7.setImageResource(R.drawable.ic_property_grey600_48dp);

        imagetitle360_1.setText(getString(R.string.tap_to_edit));
        imagetitle360_2.setText(getString(R.string.tap_to_edit));
        imagetitle360_3.setText(getString(R.string.tap_to_edit));
        imagetitle360_4.setText(getString(R.string.tap_to_edit));
        imagetitle360_5.setText(getString(R.string.tap_to_edit));
        imagetitle360_6.setText(getString(R.string.tap_to_edit));
        imagetitle360_7.setText(getString(R.string.tap_to_edit));

        addPropertyImages.upload360File1 = null;
        addPropertyImages.upload360File2 = null;
        addPropertyImages.upload360File3 = null;
        addPropertyImages.upload360File4 = null;
        addPropertyImages.upload360File5 = null;
        addPropertyImages.upload360File6 = null;
        addPropertyImages.upload360File7 = null;
        addPropertyImages.uploadFileMain = null;
        addPropertyImages.uploadFile1 = null;
        addPropertyImages.uploadFile2 = null;
        addPropertyImages.uploadFile3 = null;
        addPropertyImages.uploadFile4 = null;
        addPropertyImages.uploadFile5 = null;
        addPropertyImages.uploadFile6 = null;
        addPropertyImages.uploadFile7 = null;
        addPropertyImages.uploadFile8 = null;
        addPropertyImages.uploadFile9 = null;
        addPropertyImages.uploadFile10 = null;

        // A fresh model and images holder are created last, discarding ids, coordinates and
        // previous image URLs as well.
        createAddPropertyObject();
        setPreviewVisibility();
    }

    // Image results come first: a gallery Uri is resolved to a file path through the MediaStore
    // DATA column, while a camera result uses picUri's path. The rest route by request code to
    // finish after a cancelled profile, load localities for a new city, store a picked place, or
    // finish after a preview submit.
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            String picturePath = "";
            if (requestCode == RESULT_LOAD_IMAGE && data != null) {
                Uri selectedImage = data.getData();
                String[] filePathColumn = {MediaStore.Images.Media.DATA};
                Cursor cursor = getContentResolver().query(selectedImage,
                        filePathColumn, null, null, null);
                if (cursor != null) {
                    int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
                    if (cursor.moveToFirst() && columnIndex >= 0) {
                        picturePath = cursor.getString(columnIndex);
                    }
                    cursor.close();
                }
            } else if (requestCode == RESULT_CAMERA_IMAGE) {
                picturePath = picUri.getPath();
            }
            if (!TextUtils.isEmpty(picturePath)) {
                // The local file shadows the field; the switch below reads the field with
                // this.file to find the slot.
                File file = new File(picturePath);
                // Only an existing file is stored and shown, so an empty path or a missing file
                // leaves the slot unchanged.
                if (file.exists()) {
                    switch (this.file) {
                        case IMAGE1:
                            addPropertyImages.uploadFileMain = file;
                            break;
                        case IMAGE2:
                            addPropertyImages.uploadFile1 = file;
                            break;
                        case IMAGE3:
                            addPropertyImages.uploadFile2 = file;
                            break;
                        case IMAGE4:
                            addPropertyImages.uploadFile3 = file;
                            break;
                        case IMAGE5:
                            addPropertyImages.uploadFile4 = file;
                            break;
                        case IMAGE6:
                            addPropertyImages.uploadFile5 = file;
                            break;
                        case IMAGE7:
                            addPropertyImages.uploadFile6 = file;
                            break;
                        case IMAGE8:
                            addPropertyImages.uploadFile7 = file;
                            break;
                        case IMAGE9:
                            addPropertyImages.uploadFile8 = file;
                            break;
                        case IMAGE10:
                            addPropertyImages.uploadFile9 = file;
                            break;
                        case IMAGE11:
                            addPropertyImages.uploadFile10 = file;
                            break;
                        case IMAGE360_1:
                            addPropertyImages.upload360File1 = file;
                            break;
                        case IMAGE360_2:
                            addPropertyImages.upload360File2 = file;
                            break;
                        case IMAGE360_3:
                            addPropertyImages.upload360File3 = file;
                            break;
                        case IMAGE360_4:
                            addPropertyImages.upload360File4 = file;
                            break;
                        case IMAGE360_5:
                            addPropertyImages.upload360File5 = file;
                            break;
                        case IMAGE360_6:
                            addPropertyImages.upload360File6 = file;
                            break;
                        case IMAGE360_7:
                            addPropertyImages.upload360File7 = file;
                            break;
                    }

                    // The picture is shown in the ImageView recorded by the slot's click handler.
                    Glide.with(this).load(picturePath).centerCrop().into(imageView);
                }
            }
        }
        if (requestCode == UserRemainingDetailsActivity.REQUEST_CODE && resultCode == UserRemainingDetailsActivity.RESULT_CODE_CANCEL) {
            finish();


        } else if (requestCode == SelectCityDialogActivity.REQUEST_CODE && resultCode == SelectCityDialogActivity.RESULT_CODE && null != data) {

            // A new city clears the localities and loads fresh ones, not as the initial call, so
            // no saved locality is reselected.
            AllCities allCities = (AllCities) data.getSerializableExtra("selected_city");
            if (allCities != null) {
                tvCity.setText(allCities.getCity());
                localityList.clear();
                localityAdapter.addAllData(null);
                addProperty.city = allCities.getCity();
                fetchLocalities(Integer.toString(allCities.getCityId()), false);
                setPreviewVisibility();
            }

        } else if (requestCode == REQUEST_PICK_LOCATION && resultCode == RESULT_OK) {
            Place place = PlacePicker.getPlace(data, this);
            onAddLocationResult(place.getLatLng());
        } else if (requestCode == REQUEST_PREVIEW && resultCode == RESULT_SUBMIT) {
            finish();
        }
    }

    // The preview button only appears when the quick check passes.
    private void setPreviewVisibility() {
        previewButton.setVisibility(isAllFieldsValid() ? View.VISIBLE : View.GONE);
    }

    // A read-only version of the required checks in validateAndGetFields, with no alerts and no
    // model writes. It always needs a locality row selected, and it checks price format for
    // positions 0 and 1.
    private boolean isAllFieldsValid() {

        if (actionSearchTypeSpinner.getSelectedItemPosition() == 0)
            return false;
        if (propertyTypeSpinner.getSelectedItemPosition() == 0)
            return false;
        if (tvCity.getText().toString().equals("Select"))
            return false;
        if (localitySpinner.getSelectedItemPosition() == 0)
            return false;

        if (bedroomsLinearLayout.getVisibility() == View.VISIBLE) {
            if (bhkBedroomsSpinner.getSelectedItemPosition() == 0)
                return false;
        }

        if (coveredAreaLinearLayout.getVisibility() == View.VISIBLE) {
            if (TextUtils.isEmpty(coveredAreaEditText.getText().toString())) {
                return false;
            }
        }

        if (landAreaLinearLayout.getVisibility() == View.VISIBLE) {
            if (TextUtils.isEmpty(landPlotAreaEditText.getText().toString())) {
                return false;
            }
        }

        switch (propertyPriceSpinner.getSelectedItemPosition()) {
            case 0:
            case 1:
                if (totalPriceEditText.getText() == null || !totalPriceEditText.getText().toString().matches("\\d+(\\.\\d+)?")) {
                    return false;
                }
                break;
        }

        if (monthRadioButton.isChecked()) {
            if (monthSpinner.getSelectedItemPosition() == 0)
                return false;
            if (yearSpinner.getSelectedItemPosition() == 0)
                return false;
        }

        if (TextUtils.isEmpty(briefDescriptionEditText.getText().toString()))
            return false;
        return packageSpinner.getSelectedItemPosition() != 0;
    }

    // Validation writes the model first, then a display Property and the submit data go to the
    // details screen; a RESULT_SUBMIT coming back finishes this screen.
    @OnClick(R.id.add_property_preview)
    void onClickPreview() {
        if (validateAndGetFields()) {
            Property propertyData = createPropertyObject();
            SubmitPropertyData submitPropertyData = new SubmitPropertyData(editProperty, addProperty, addPropertyImages);
            Intent intent = new Intent(this, PropertyDetailsActivity.class);
            intent.putExtra("review_property", propertyData);
            intent.putExtra("submit_property_data", submitPropertyData);
            startActivityForResult(intent, REQUEST_PREVIEW);
        }
    }

    // Builds the display model for the preview from the current views and addProperty, which
    // validateAndGetFields has just filled. Missing parts fall back to defaults such as "Call Us
    // to Know" for the price and "Owner" for individual users.
    private Property createPropertyObject() {
        Property property = new Property();

        User user = new UserLogin(this).getUser();
        property.userId = (int) user.getUserId();
        property.userType = UserType.getUserTpe(user.getUserType());
        // An unknown or individual user type is shown as "Owner".
        if (property.userType == null || property.userType.equals("Individual User")) {
            property.userType = "Owner";
        }

        if (rkRadioButton.isChecked()) {
            property.BHKorRK = 2;
        } else {
            property.BHKorRK = 1;
        }

        property.propertyTypeWithBHK = "";

        // The heading is bhk name, BHK or RK, then type name: bhk "2" with type "Apartment" gives
        // "2 BHK Apartment".
        if (bedroomsLinearLayout.getVisibility() == View.VISIBLE) {
            int selectedPosition = bhkBedroomsSpinner.getSelectedItemPosition();
            if (selectedPosition > 0) {
                property.propertyTypeWithBHK = bhkList.get(selectedPosition - 1).getName();
                property.propertyTypeWithBHK += property.BHKorRK == 2 ? " RK " : " BHK ";
            }
        }

        int selectedPosition = propertyTypeSpinner.getSelectedItemPosition();
        if (selectedPosition != 0) {
            property.propertyTypeWithBHK += propertyTypeSubtypeList.get(selectedPosition).getName();
        }

        selectedPosition = actionSearchTypeSpinner.getSelectedItemPosition();
        if (selectedPosition != 0) {
            property.actionType = actionSearchTypeList.get(selectedPosition - 1).getName();
        }
        property.verified = 0;

        if (!tvCity.getText().toString().equals("Select")) {
            property.city = tvCity.getText().toString();
        }

        if (localityList != null && localityList.size() != 0) {
            selectedPosition = localitySpinner.getSelectedItemPosition();
            if (selectedPosition != 0) {
                property.locality = localityList.get(selectedPosition - 1).getLocality();
            }
        }

        property.address = "";
        if (!TextUtils.isEmpty(society.getText().toString().trim())) {
            property.address = society.getText().toString();
        }

        if (address1EditText.getText() != null && !TextUtils.isEmpty(address1EditText.getText().toString())) {
            if (!TextUtils.isEmpty(property.address)) {
                property.address += ", ";
            }
            property.address += address1EditText.getText().toString();
        }

        if (address2EditText.getText() != null && !TextUtils.isEmpty(address2EditText.getText().toString())) {
            if (!TextUtils.isEmpty(property.address)) {
                property.address += ", ";
            }
            property.address += address2EditText.getText().toString();
        }

        // Locality and city are appended only when both are known.
        if (property.locality != null && property.city != null) {
            property.address += ", " + property.locality + ", " + property.city;
        }

        if (briefDescriptionEditText.getText() != null && !briefDescriptionEditText.getText().toString().isEmpty()) {
            property.briefDescription = briefDescriptionEditText.getText().toString();
        }

        String areaUnitId = null;
        if (coveredAreaLinearLayout.getVisibility() == View.VISIBLE) {
            if (coveredAreaEditText.getText() != null && coveredAreaEditText.getText().toString().length() != 0) {
                property.area = coveredAreaEditText.getText().toString();
                selectedPosition = coveredAreaUnitSpinner.getSelectedItemPosition();
                property.areaUnit = unitList.get(selectedPosition).getName();
                areaUnitId = String.valueOf(unitList.get(selectedPosition).getId());
            }
        }

        // When both area sections are visible and filled, land area replaces covered area, and its
        // unit id is used for the price check.
        if (landAreaLinearLayout.getVisibility() == View.VISIBLE) {
            if (landPlotAreaEditText.getText() != null && landPlotAreaEditText.getText().toString().length() != 0) {
                property.area = landPlotAreaEditText.getText().toString();
                selectedPosition = landPlotAreaUnitSpinner.getSelectedItemPosition();
                property.areaUnit = unitList.get(selectedPosition).getName();
                areaUnitId = String.valueOf(unitList.get(selectedPosition).getId());
            }
        }

        switch (propertyPriceSpinner.getSelectedItemPosition()) {
            case 0:
                if (!TextUtils.isEmpty(addProperty.totalPrice))
                    property.value = addProperty.totalPrice;
                break;
            case 1:
                // Per-unit price: total is only computed when the price unit matches the area unit
                if (!TextUtils.isEmpty(addProperty.perUnitPrice) && !TextUtils.isEmpty(property.area)) {
                    try {
                        long perUnitPrice = Long.parseLong(addProperty.perUnitPrice);
                        long area = Long.parseLong(property.area);
                        if (areaUnitId != null && addProperty.perUnitPriceUnit != null && areaUnitId.equals(addProperty.perUnitPriceUnit)) {
                            property.value = String.valueOf(perUnitPrice * area);
                        }
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                }
                break;
            case 2:
                property.value = "Call Us to Know";
                break;
        }

        if (property.value == null)
            property.value = "Call Us to Know";

        property.features = new ArrayList<>();
        if (bathroomsLinearLayout.getVisibility() == View.VISIBLE) {
            selectedPosition = bathroomSpinner.getSelectedItemPosition();
            if (selectedPosition != 0) {
                // The "10+" row is passed with value "11" and its label as shown.
                String bathrooms = bathroomList[selectedPosition].equals("10+") ? "11" : bathroomList[selectedPosition];
                property.addFeature(selectedPosition == 12 ? "11" : bathrooms, "Bathrooms", bathroomList[selectedPosition]);
            }
        }

        if (furnishedLinearLayout.getVisibility() == View.VISIBLE) {
            selectedPosition = furnishedSpinner.getSelectedItemPosition();
            if (selectedPosition != 0) {
                property.addFeature(Integer.toString(furnishList.get(selectedPosition - 1).getId()), "Furnished", furnishList.get(selectedPosition - 1).getName());
            }
        }

        if (propertyAgeLinearLayout.getVisibility() == View.VISIBLE) {
            selectedPosition = agePropertySpinner.getSelectedItemPosition();
            if (selectedPosition != 0) {
                property.addFeature(Integer.toString(propertyAgeList.get(selectedPosition - 1).getId()), "Age of Property", propertyAgeList.get(selectedPosition - 1).getName());
            }
        }

        if (facingLinearLayout.getVisibility() == View.VISIBLE) {
            selectedPosition = facingSpinner.getSelectedItemPosition();
            if (selectedPosition != 0) {
                property.addFeature(Integer.toString(facingList.get(selectedPosition - 1).getId()), "Facing", facingList.get(selectedPosition - 1).getName());
            }
        }

        if (floorNoLinearLayout.getVisibility() == View.VISIBLE) {
            selectedPosition = floorNumberSpinner.getSelectedItemPosition();
            if (selectedPosition != 0) {
                property.addFeature(Integer.toString(floorNumberList.get(selectedPosition - 1).getId()), "Floor Number", floorNumberList.get(selectedPosition - 1).getName());
            }
        }

        if (totalFloorLinearLayout.getVisibility() == View.VISIBLE) {
            selectedPosition = totalFloorsSpinner.getSelectedItemPosition();
            if (selectedPosition != 0) {
                property.addFeature(Integer.toString(totalFloorList.get(selectedPosition - 1).getId()), "Total Floor", totalFloorList.get(selectedPosition - 1).getName());
            }
        }

        if (transactionTypeSpinner.getSelectedItemPosition() != 0) {
            property.addFeature(transactionTypeSpinner.getSelectedItemPosition() - 1 == 0 ? "1" : "2", "Transaction Type", transcationTypeList[transactionTypeSpinner.getSelectedItemPosition()]);
        }

        if (propertyOwnershipSpinner.getSelectedItemPosition() != 0) {
            property.addFeature(Integer.toString(propertyOwnershipSpinner.getSelectedItemPosition()), "Ownership", ownershipList[propertyOwnershipSpinner.getSelectedItemPosition()]);
        }

        // Only immediate possession is added as a feature; a month and year are not.
        if (immediateRadioButton.isChecked()) {
            property.addFeature("1", "Availability", "Immediate");
        }

        property.amenities = new ArrayList<>();
        for (int i = 0; i < amenityItemCheckedList.length; i++) {
            if (amenityItemCheckedList[i]) {
                Common common = new Common(typeAmenityList.get(i).getAmenityId(), typeAmenityList.get(i).getAmenity());
                property.amenities.add(common);
            }
        }

        property.latitude = addProperty.latitude;
        property.longitude = addProperty.longitude;

        // Newly picked images take precedence over the images of the edited property
        property.allImages = new AllImages();
        // For each of the eleven photo slots a newly picked file wins; otherwise the edited
        // listing's URL at the same prevImages index is used, and empty slots are skipped.
        property.allImages.additional = new ArrayList<>();
        if (addPropertyImages.uploadFileMain != null) {
            property.allImages.additional.add(addPropertyImages.uploadFileMain.getAbsolutePath());
        } else if (addPropertyImages.prevImages.size() > 0 && !TextUtils.isEmpty(addPropertyImages.prevImages.get(0))) {
            property.allImages.additional.add(addPropertyImages.prevImages.get(0));
        }

        if (addPropertyImages.uploadFile1 != null) {
            property.allImages.additional.add(addPropertyImages.uploadFile1.getAbsolutePath());
        } else if (addPropertyImages.prevImages.size() > 1 && !TextUtils.isEmpty(addPropertyImages.prevImages.get(1))) {
            property.allImages.additional.add(addPropertyImages.prevImages.get(1));
        }

        if (addPropertyImages.uploadFile2 != null) {
            property.allImages.additional.add(addPropertyImages.uploadFile2.getAbsolutePath());
        } else if (addPropertyImages.prevImages.size() > 2 && !TextUtils.isEmpty(addPropertyImages.prevImages.get(2))) {
            property.allImages.additional.add(addPropertyImages.prevImages.get(2));
        }

        if (addPropertyImages.uploadFile3 != null) {
            property.allImages.additional.add(addPropertyImages.uploadFile3.getAbsolutePath());
        } else if (addPropertyImages.prevImages.size() > 3 && !TextUtils.isEmpty(addPropertyImages.prevImages.get(3))) {
            property.allImages.additional.add(addPropertyImages.prevImages.get(3));
        }

        if (addPropertyImages.uploadFile4 != null) {
            property.allImages.additional.add(addPropertyImages.uploadFile4.getAbsolutePath());
        } else if (addPropertyImages.prevImages.size() > 4 && !TextUtils.isEmpty(addPropertyImages.prevImages.get(4))) {
            property.allImages.additional.add(addPropertyImages.prevImages.get(4));
        }

        if (addPropertyImages.uploadFile5 != null) {
            property.allImages.additional.add(addPropertyImages.uploadFile5.getAbsolutePath());
        } else if (addPropertyImages.prevImages.size() > 5 && !TextUtils.isEmpty(addPropertyImages.prevImages.get(5))) {
            property.allImages.additional.add(addPropertyImages.prevImages.get(5));
        }

        if (addPropertyImages.uploadFile6 != null) {
            property.allImages.additional.add(addPropertyImages.uploadFile6.getAbsolutePath());
        } else if (addPropertyImages.prevImages.size() > 6 && !TextUtils.isEmpty(addPropertyImages.prevImages.get(6))) {
            property.allImages.additional.add(addPropertyImages.prevImages.get(6));
        }

        if (addPropertyImages.uploadFile7 != null) {
            property.allImages.additional.add(addPropertyImages.uploadFile7.getAbsolutePath());
        } else if (addPropertyImages.prevImages.size() > 7 && !TextUtils.isEmpty(addPropertyImages.prevImages.get(7))) {
            property.allImages.additional.add(addPropertyImages.prevImages.get(7));
        }

        if (addPropertyImages.uploadFile8 != null) {
            property.allImages.additional.add(addPropertyImages.uploadFile8.getAbsolutePath());
        } else if (addPropertyImages.prevImages.size() > 8 && !TextUtils.isEmpty(addPropertyImages.prevImages.get(8))) {
            property.allImages.additional.add(addPropertyImages.prevImages.get(8));
        }

        if (addPropertyImages.uploadFile9 != null) {
            property.allImages.additional.add(addPropertyImages.uploadFile9.getAbsolutePath());
        } else if (addPropertyImages.prevImages.size() > 9 && !TextUtils.isEmpty(addPropertyImages.prevImages.get(9))) {
            property.allImages.additional.add(addPropertyImages.prevImages.get(9));
        }

        if (addPropertyImages.uploadFile10 != null) {
            property.allImages.additional.add(addPropertyImages.uploadFile10.getAbsolutePath());
        } else if (addPropertyImages.prevImages.size() > 10 && !TextUtils.isEmpty(addPropertyImages.prevImages.get(10))) {
            property.allImages.additional.add(addPropertyImages.prevImages.get(10));
        }


        // The 360 slots use prevImages indexes 11 to 17, each paired with its title from the
        // model.
        property.sphereImages = new ArrayList<>();
        if (addPropertyImages.upload360File1 != null) {
            property.sphereImages.add(new ImageValues(addProperty.upload360File1Title, addPropertyImages.upload360File1.getAbsolutePath()));
        } else if (addPropertyImages.prevImages.size() > 11 && !TextUtils.isEmpty(addPropertyImages.prevImages.get(11))) {
            property.sphereImages.add(new ImageValues(addProperty.upload360File1Title, addPropertyImages.prevImages.get(11)));
        }

        if (addPropertyImages.upload360File2 != null) {
            property.sphereImages.add(new ImageValues(addProperty.upload360File2Title, addPropertyImages.upload360File2.getAbsolutePath()));
        } else if (addPropertyImages.prevImages.size() > 12 && !TextUtils.isEmpty(addPropertyImages.prevImages.get(12))) {
            property.sphereImages.add(new ImageValues(addProperty.upload360File2Title, addPropertyImages.prevImages.get(12)));
        }

        if (addPropertyImages.upload360File3 != null) {
            property.sphereImages.add(new ImageValues(addProperty.upload360File3Title, addPropertyImages.upload360File3.getAbsolutePath()));
        } else if (addPropertyImages.prevImages.size() > 13 && !TextUtils.isEmpty(addPropertyImages.prevImages.get(13))) {
            property.sphereImages.add(new ImageValues(addProperty.upload360File3Title, addPropertyImages.prevImages.get(13)));
        }

        if (addPropertyImages.upload360File4 != null) {
            property.sphereImages.add(new ImageValues(addProperty.upload360File4Title, addPropertyImages.upload360File4.getAbsolutePath()));
        } else if (addPropertyImages.prevImages.size() > 14 && !TextUtils.isEmpty(addPropertyImages.prevImages.get(14))) {
            property.sphereImages.add(new ImageValues(addProperty.upload360File4Title, addPropertyImages.prevImages.get(14)));
        }

        if (addPropertyImages.upload360File5 != null) {
            property.sphereImages.add(new ImageValues(addProperty.upload360File5Title, addPropertyImages.upload360File5.getAbsolutePath()));
        } else if (addPropertyImages.prevImages.size() > 15 && !TextUtils.isEmpty(addPropertyImages.prevImages.get(15))) {
            property.sphereImages.add(new ImageValues(addProperty.upload360File5Title, addPropertyImages.prevImages.get(15)));
        }

        if (addPropertyImages.upload360File6 != null) {
            property.sphereImages.add(new ImageValues(addProperty.upload360File6Title, addPropertyImages.upload360File6.getAbsolutePath()));
        } else if (addPropertyImages.prevImages.size() > 16 && !TextUtils.isEmpty(addPropertyImages.prevImages.get(16))) {
            property.sphereImages.add(new ImageValues(addProperty.upload360File6Title, addPropertyImages.prevImages.get(16)));
        }

        if (addPropertyImages.upload360File7 != null) {
            property.sphereImages.add(new ImageValues(addProperty.upload360File7Title, addPropertyImages.upload360File7.getAbsolutePath()));
        } else if (addPropertyImages.prevImages.size() > 17 && !TextUtils.isEmpty(addPropertyImages.prevImages.get(17))) {
            property.sphereImages.add(new ImageValues(addProperty.upload360File7Title, addPropertyImages.prevImages.get(17)));
        }

        return property;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_blank, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The toolbar's up arrow closes the screen without saving.
        if (id == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    // Saves the pending image slot for recreation; a missing picUri is stored as an empty string
    // and a missing view is not stored.
    @Override
    protected void onSaveInstanceState(Bundle outstate) {
        outstate.putString("file", file);
        outstate.putString("picuri", picUri != null ? picUri.toString() : "");
        if (imageView != null) outstate.putInt("imageview", imageView.getId());
        super.onSaveInstanceState(outstate);
    }

    // Stops pending requests so that responses do not reach views after destruction; clearing the
    // composites unsubscribes whatever they still hold.
    @Override
    protected void onDestroy() {
        if (disabledFieldsSubscription != null) disabledFieldsSubscription.unsubscribe();
        if (localitySubscription != null) localitySubscription.unsubscribe();
        compositeSubscription.clear();
        compositeSubscription2.clear();
        if (submitDataSubscription != null) submitDataSubscription.unsubscribe();
        if (societySubscription != null) societySubscription.unsubscribe();
        super.onDestroy();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Records a screen view on every start.
        EventTracker.trackScreen(ListPropertyActivity.class.getSimpleName(), null);
    }
}
