/*
 * Drives a four-step form that builds a property requirement and sends it to a REST service,
 * either as a new posting or as an edit of an object passed in the launching intent. onCreate
 * shows step 1, init creates the shared request object and the empty spinner lists, and in edit
 * mode it copies the passed object's values into that request; fetchData then starts five lookup
 * calls held in one CompositeSubscription. Each lookup callback removes its own subscription and
 * calls updateProgress. When nothing is pending, updateProgress hides the loading layer, fills the
 * unit and budget spinners, and in edit mode pushes the request's values back into the widgets.
 * Picker dialogs and spinner handlers write confirmed choices into the shared request,
 * getAllFieldsData overwrites the remaining fields from the widgets, and submit or preview then
 * sends or forwards that same object.
 */
package com.dalnoza.propertybuzz.material.ui.myalerts;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;
import butterknife.OnItemSelected;

import com.google.android.material.snackbar.Snackbar;
import com.dalnoza.propertybuzz.material.R;
import com.dalnoza.propertybuzz.material.provider.database.UserLogin;
import com.dalnoza.propertybuzz.material.provider.model.AllCities;
import com.dalnoza.propertybuzz.material.provider.model.Bhk;
import com.dalnoza.propertybuzz.material.provider.model.Locality;
import com.dalnoza.propertybuzz.material.provider.model.PropertyRequirementObject;
import com.dalnoza.propertybuzz.material.provider.model.PropertySubType;
import com.dalnoza.propertybuzz.material.provider.model.PropertyType;
import com.dalnoza.propertybuzz.material.provider.model.PropertyTypeSubtype;
import com.dalnoza.propertybuzz.material.provider.model.Requirement;
import com.dalnoza.propertybuzz.material.provider.rest.DataRequest;
import com.dalnoza.propertybuzz.material.provider.rest.DisabledFieldsFromPropertyTypeRequest;
import com.dalnoza.propertybuzz.material.provider.rest.DisabledFieldsFromPropertyTypeResponse;
import com.dalnoza.propertybuzz.material.provider.rest.ListPropertyRequest;
import com.dalnoza.propertybuzz.material.provider.rest.ListPropertyResponse;
import com.dalnoza.propertybuzz.material.provider.rest.LocalityRequest;
import com.dalnoza.propertybuzz.material.provider.rest.PropertyPostRequirementRequest;
import com.dalnoza.propertybuzz.material.provider.rest.RestClient;
import com.dalnoza.propertybuzz.material.provider.rest.RestResponse;
import com.dalnoza.propertybuzz.material.ui.SelectCityDialogActivity;
import com.dalnoza.propertybuzz.material.ui.UserRemainingDetailsActivity;
import com.dalnoza.propertybuzz.material.ui.property.MyAdapterListPropertySpinner;
import com.dalnoza.propertybuzz.material.ui.property.MySpinnerAdapterPropertyType;
import com.dalnoza.propertybuzz.material.utils.EventTracker;
import com.dalnoza.propertybuzz.material.utils.Utils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class PostRequirementActivity extends AppCompatActivity {

    /**
     * Result code that makes onActivityResult finish this screen when the preview screen, started
     * with REQUEST_PREVIEW, returns it.
     */
    public static final int RESULT_SUBMIT = 2802;
    /**
     * Intent extra key for a serialized PropertyRequirementObject; a non-null value under this key
     * switches the screen into edit mode.
     */
    public static final String EXTRA_EDIT_REQUIREMENT_OBJ = "edit_requirement_object";
    /**
     * Request code used when starting the preview screen, matched in onActivityResult together
     * with RESULT_SUBMIT.
     */
    private static final int REQUEST_PREVIEW = 2702;
    /**
     * Number of the final step. On this step Next is hidden, Submit is shown and Preview depends
     * on the posted-by boxes; it matches the four cards in cvStepList.
     */
    private static final int LAST_STEP = 4;
    /**
     * Buy and rent radio buttons; a button's index plus one is the action type code, so "1" is the
     * first button and "2" the second, both when reading and when restoring.
     */
    @BindViews({R.id.action_search_type_buy, R.id.action_search_type_rent})
    List<RadioButton> list_actionType;
    @BindView(R.id.property_type)
    Spinner sp_propertyType;
    @BindView(R.id.city)
    TextView tv_city;
    @BindView(R.id.locality)
    TextView tv_locality;
    @BindView(R.id.bhk_bedrooms)
    TextView tv_bhk;
    @BindView(R.id.rk_rooms)
    TextView tv_rk;
    @BindView(R.id.editAddReqCoverAreaFrom)
    EditText edit_coveredAreaFrom;
    @BindView(R.id.editAddReqCoverAreaTo)
    EditText edit_coveredAreaTo;
    @BindView(R.id.covered_area_unit)
    Spinner sp_coveredAreaUnit;
    @BindView(R.id.land_plot_area_from)
    EditText edit_landAreaFrom;
    @BindView(R.id.land_plot_area_to)
    EditText edit_landAreaTo;
    @BindView(R.id.land_plot_area_unit)
    Spinner sp_landAreaUnit;
    /**
     * Property stage boxes; box i stands for stage code i+1, the mapping used by getAllFieldsData
     * and by fillAllData.
     */
    @BindViews({R.id.property_status_under_construction, R.id.property_status_newly_constructed,
            R.id.property_status_resale})
    List<CheckBox> list_propertyStatus;
    @BindView(R.id.contactAgent)
    CheckBox contactAgent;
    @BindView(R.id.brief_description)
    EditText edit_briefDesc;
    /**
     * Posted-by boxes; box i stands for code i+1, and at least one must be checked before submit
     * or preview is allowed.
     */
    @BindViews({R.id.posted_by_owners, R.id.posted_by_agents, R.id.posted_by_developers})
    List<CheckBox> list_postedBy;
    @BindView(R.id.budget_from)
    Spinner sp_budgetFrom;
    @BindView(R.id.budget_to)
    Spinner sp_budgetTo;
    @BindView(R.id.postreq_property_submit)
    Button btn_submit;
    @BindView(R.id.postreq_preview)
    Button btn_preview;
    @BindView(R.id.progress_layout)
    View progressLayout;
    @BindView(R.id.progress_transparent_layout)
    View progressTransparentLayout;
    @BindView(R.id.post_req_view)
    View view;
    @BindView(R.id.ll_bhk)
    LinearLayout ll_bhk;
    @BindView(R.id.ll_rk)
    LinearLayout ll_rk;
    @BindView(R.id.ll_covered_area)
    LinearLayout ll_coveredArea;
    @BindView(R.id.ll_land_area)
    LinearLayout ll_landArea;
    @BindView(R.id.btn_back)
    ImageButton btnBack;
    @BindView(R.id.btn_next)
    Button btnNext;
    @BindView(R.id.layout_emergency_help)
    LinearLayout layoutEmergencyHelp;
    /**
     * One card per step; the card at index step-1 is the only one made visible by
     * setLayoutForStep.
     */
    @BindViews({R.id.cv_step1, R.id.cv_step2, R.id.cv_step3, R.id.cv_step4})
    List<CardView> cvStepList;
    @BindView(R.id.ivHint)
    ImageView ivHint;
    /**
     * Request shared by every handler. Pickers write city, locality, bedrooms and rooms into it as
     * choices are confirmed, and getAllFieldsData overwrites the other fields just before submit
     * or preview.
     */
    private PropertyPostRequirementRequest submitRequest;
    /**
     * User key read from UserLogin in init and placed in every request; because it is static it is
     * shared by all instances of this activity and is replaced each time init runs.
     */
    private static String KEY;
    private MySpinnerAdapterPropertyType propertyTypeAdapter;
    /**
     * Flattened property types: a "Select" placeholder at position 0, then each main type followed
     * by its own subtypes, in the same order the spinner shows them.
     */
    private List<PropertyTypeSubtype> propertyTypeSubtypeList;
    private ArrayList<AllCities> cityList;
    private List<Locality> localityList;
    private List<Bhk> bhkList;
    private List<ListPropertyResponse> unitList;
    private MyAdapterListPropertySpinner unitAdapter;
    private List<ListPropertyResponse> budgetFromList;
    private MyAdapterListPropertySpinner budgetFromAdapter;
    private List<ListPropertyResponse> budgetToList;
    private MyAdapterListPropertySpinner budgetToAdapter;
    /**
     * Holds every in-flight request. updateProgress reads an empty composite as "all lookups
     * finished", and onDestroy unsubscribes all of them at once.
     */
    private CompositeSubscription compositeSubscription = new CompositeSubscription();
    /**
     * Kept as separate fields so each lookup callback can unsubscribe and remove exactly its own
     * entry from the composite.
     */
    private Subscription propertyTypeSubscription, unitsSubscription, budgetSubscription;
    private Subscription citySubscription;
    private Subscription bhkSubscription;
    private Subscription localitySubscription;

    /**
     * Times the locality dialog has been shown for the current city. Zero makes the next dialog
     * create a fresh checked array; fetchLocalities resets it and restoring saved localities sets
     * it to 1.
     */
    private int selectLocalityTimes = 0;
    /**
     * False while localities for the current city are loading; onLocalityResponse sets it true,
     * and until then the locality field shows a toast instead of a dialog.
     */
    private boolean allowSelectLocality = false;
    /**
     * Confirmed locality checks, parallel to localityList by index; the dialog edits a temporary
     * copy and writes back here only on OK.
     */
    private boolean[] localitiesCheckedList;
    private int selectBhkTimes = 0;
    /**
     * Confirmed BHK checks, parallel to bhkList; rkCheckedList below is also indexed by bhkList
     * because both dialogs list the same items.
     */
    private boolean[] bhkCheckedList;
    private int selectRkTimes = 0;
    private boolean[] rkCheckedList;

    /**
     * Current step, from 1 to LAST_STEP; isValid checks the step being left and setLayoutForStep
     * updates it.
     */
    private int step = 1;

    /**
     * Set in init only when a non-null requirement object arrives in the intent; it chooses the
     * edit endpoint and triggers fillAllData.
     */
    private boolean editRequirement = false;
    private boolean fillDataMaxBudget = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife binds, and binding must happen before
        // setLayoutForStep and init touch the views.
        DataBindingUtil.setContentView(this, R.layout.activity_post_requirement);
        ButterKnife.bind(this);
        setLayoutForStep(1);
        init();
        // Runs after init because the lookups use KEY and fill the lists and adapters that init
        // creates.
        fetchData();
    }

    private void init() {
        UserLogin userLogin = new UserLogin(this);
        // Incomplete user details open the details screen first; setup below still runs, and
        // onActivityResult closes this screen if that screen returns its cancel code.
        if (!userLogin.hasAllDetails()) {
            Intent intent = new Intent(this, UserRemainingDetailsActivity.class);
            intent.putExtra("remind_later", false);
            startActivityForResult(intent, UserRemainingDetailsActivity.REQUEST_CODE);
        }
        // Read before any request object is built, since each request below carries this key.
        KEY = userLogin.getKey();
        propertyTypeSubtypeList = new ArrayList<>();
        // The adapter is handed the still-empty list that setPropertyTypeSpinner later clears and
        // fills.
        propertyTypeAdapter = new MySpinnerAdapterPropertyType(this, android.R.layout
                .simple_spinner_item, sp_propertyType, propertyTypeSubtypeList);
        sp_propertyType.setAdapter(propertyTypeAdapter);

        cityList = new ArrayList<>();

        localityList = new ArrayList<>();
        // "Select" marks an empty choice; isValid, createRequirementObject and the locality click
        // handler compare the label against this exact text.
        tv_locality.setText("Select");

        bhkList = new ArrayList<>();
        tv_bhk.setText("Select");
        tv_rk.setText("Select");

        unitList = new ArrayList<>();
        unitAdapter = new MyAdapterListPropertySpinner(this, android.R.layout.simple_spinner_item,
                sp_coveredAreaUnit, unitList);
        sp_coveredAreaUnit.setAdapter(unitAdapter);
        // Both unit spinners share one adapter and so one list, which lets a position in either
        // spinner index unitList directly.
        sp_landAreaUnit.setAdapter(unitAdapter);

        budgetFromList = new ArrayList<>();
        // Placeholder at position 0 with id -1; getAllFieldsData and createRequirementObject treat
        // position 0 as "no budget chosen".
        budgetFromList.add(new ListPropertyResponse(-1, "Select Min"));
        budgetFromAdapter = new MyAdapterListPropertySpinner(this, android.R.layout.simple_spinner_item,
                sp_budgetFrom, budgetFromList);
        sp_budgetFrom.setAdapter(budgetFromAdapter);

        budgetToList = new ArrayList<>();
        budgetToList.add(new ListPropertyResponse(-1, "Select Max"));
        budgetToAdapter = new MyAdapterListPropertySpinner(this, android.R.layout.simple_spinner_item,
                sp_budgetTo, budgetToList);
        sp_budgetTo.setAdapter(budgetToAdapter);

        // Built before loadAllData so edit mode has an object to copy the saved values into.
        submitRequest = new PropertyPostRequirementRequest(KEY);

        if (getIntent().getExtras() != null) {
            if (getIntent().getExtras().containsKey(EXTRA_EDIT_REQUIREMENT_OBJ)) {
                // Only the request object is filled at this point; the widgets are filled later by
                // fillAllData, after all lookups have answered and the spinners have their items.
                PropertyRequirementObject object = (PropertyRequirementObject) getIntent()
                        .getSerializableExtra(EXTRA_EDIT_REQUIREMENT_OBJ);
                editRequirement = object != null;
                if (editRequirement) {
                    loadAllData(object);
                }
            }
        }
    }

    /**
     * Copies each field of the saved requirement into submitRequest, turning arrays into mutable
     * ArrayLists so later handlers can replace them; no widget is touched here.
     */
    private void loadAllData(PropertyRequirementObject object) {
        if (object != null && editRequirement) {
            if (object.getPropertyStage() != null) {
                submitRequest.setPropertyStage(new ArrayList<String>(Arrays.asList(object
                        .getPropertyStage())));
            }
            submitRequest.setActionType(object.getActionType());
            submitRequest.setPropertyType(object.getPropertyType());
            // City name and id both come from the nested city object; an id that is not a number
            // is logged and the id stays unset.
            submitRequest.setCity(object.getCity().getCity());
            if (object.getCity().getCityId() != null) {
                try {
                    submitRequest.setCityId(Integer.parseInt(object.getCity().getCityId()));
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }
            if (object.getLocality() != null) {
                submitRequest.setLocality(new ArrayList<String>(Arrays.asList(object.getLocality())));
            }
            if (object.getBedrooms() != null) {
                submitRequest.setBedrooms(new ArrayList<String>(Arrays.asList(object
                        .getBedrooms())));
            }
            if (object.getRooms() != null) {
                submitRequest.setRooms(new ArrayList<String>(Arrays.asList(object.getRooms())));
            }
            // Area bounds are stored as strings, the form fillAllData later writes into the text
            // fields.
            submitRequest.setMinCoveredArea(String.valueOf(object.getMinCoveredArea()));
            submitRequest.setMaxCoveredArea(String.valueOf(object.getMaxCoveredArea()));
            submitRequest.setCoveredAreaUnit(object.getCoveredAreaUnit());
            submitRequest.setMinLandArea(String.valueOf(object.getMinArea()));
            submitRequest.setMaxLandArea(String.valueOf(object.getMaxArea()));
            submitRequest.setLandAreaUnit(object.getAreaUnit());
            submitRequest.setMinBudget(object.getMinBudget());
            submitRequest.setMaxBudget(object.getMaxBudget());
            submitRequest.setBriefDescription(object.getBriefDescription());
            if (object.getPostedBy() != null) {
                submitRequest.setPostedBy(new ArrayList<String>(Arrays.asList(object
                        .getPostedBy())));
            }
            submitRequest.setContactAgent(object.getContactAgent());
            // Carried through so the edit call and the preview identify the same saved
            // requirement.
            submitRequest.setRequirementId(object.getRequirementId());
        }
    }

    /**
     * Starts five independent lookups on the io scheduler with results delivered on the main
     * thread. Each subscription is stored in its field before being added to the composite, so the
     * matching callback can remove it; responses may arrive in any order.
     */
    private void fetchData() {
        //fetch all property types
        propertyTypeSubscription = RestClient.getApi().getNestedPropertyTypes(new
                DataRequest<>(new ListPropertyRequest(KEY)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(propertyTypeResponse -> onPropertyTypesResponse(propertyTypeResponse),
                        error -> onLookupError(propertyTypeSubscription, error));
        compositeSubscription.add(propertyTypeSubscription);

        //fetch all cities
        citySubscription = RestClient.getApi().getAllCities(new
                DataRequest<>(new ListPropertyRequest(KEY)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(allCitiesResponse -> onAllCitiesResponse(allCitiesResponse), error ->
                        onLookupError(citySubscription, error));
        compositeSubscription.add(citySubscription);

        //fetch BHKs
        bhkSubscription = RestClient.getApi().getBHKs(new DataRequest<>(new ListPropertyRequest(KEY)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bhksResponse -> onBhkResponse(bhksResponse), error -> onLookupError(bhkSubscription, error));
        compositeSubscription.add(bhkSubscription);

        //fetch units
        unitsSubscription = RestClient.getApi().getUnits(new DataRequest<>(new
                ListPropertyRequest(KEY)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(unitsResponse -> onUnitsResponse(unitsResponse), error -> onLookupError(unitsSubscription, error));
        compositeSubscription.add(unitsSubscription);

        //fetch budget
        budgetSubscription = RestClient.getApi().getBudget(new DataRequest<>(new
                ListPropertyRequest(KEY)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(budgetResponse -> onBudgetResponse(budgetResponse), error ->
                        onLookupError(budgetSubscription, error));
        compositeSubscription.add(budgetSubscription);
    }

    /**
     * Shows the error's localized message in a long snackbar anchored to the form view and logs
     * the stack trace.
     */
    private void onError(Throwable error) {
        Snackbar.make(view, error.getLocalizedMessage(), Snackbar.LENGTH_LONG).show();
        error.printStackTrace();
    }

    /**
     * Removes the failed lookup so the composite can still empty out and updateProgress can hide
     * the loading layer; the related list keeps whatever it held before.
     */
    private void onLookupError(Subscription subscription, Throwable error) {
        onError(error);
        compositeSubscription.remove(subscription);
        updateProgress();
    }

    /**
     * Builds the flattened spinner list, then drops this lookup from the pending set before
     * checking progress.
     */
    private void onPropertyTypesResponse(RestResponse<List<PropertyType>> propertyTypesResponse) {
        setPropertyTypeSpinner(propertyTypesResponse.getData());
        propertyTypeSubscription.unsubscribe();
        compositeSubscription.remove(propertyTypeSubscription);
        updateProgress();
    }

    /**
     * Replaces the city list; it is read only when the city picker is opened.
     */
    private void onAllCitiesResponse(RestResponse<ArrayList<AllCities>> allCitiesResponse) {
        cityList = allCitiesResponse.getData();
        citySubscription.unsubscribe();
        compositeSubscription.remove(citySubscription);
        updateProgress();
    }

    /**
     * Replaces the list that both the BHK and the RK dialogs display.
     */
    private void onBhkResponse(RestResponse<List<Bhk>> bhkResponse) {
        bhkList = bhkResponse.getData();
        bhkSubscription.unsubscribe();
        compositeSubscription.remove(bhkSubscription);
        updateProgress();
    }

    /**
     * unitList is replaced here, but the unit spinners get the new list only in updateProgress
     * once no lookup is pending.
     */
    private void onUnitsResponse(RestResponse<List<ListPropertyResponse>> unitsResponse) {
        unitList = unitsResponse.getData();
        unitsSubscription.unsubscribe();
        compositeSubscription.remove(unitsSubscription);
        updateProgress();
    }

    /**
     * Appends after the placeholder already at index 0 in both lists, so server item k sits at
     * position k+1; for a response [A, B] the min list becomes [Select Min, A, B].
     */
    private void onBudgetResponse(RestResponse<List<ListPropertyResponse>> budgetResponse) {
        budgetFromList.addAll(budgetResponse.getData());
        budgetToList.addAll(budgetResponse.getData());
        budgetSubscription.unsubscribe();
        compositeSubscription.remove(budgetSubscription);
        updateProgress();
    }

    /**
     * Flattens main types and their subtypes into one list. The placeholder and subtypes get 1 as
     * the third constructor argument and main types get 0. For one main type M with subtypes S1
     * and S2, the list becomes [Select, M, S1, S2], and spinner position 2 then means S1.
     */
    private void setPropertyTypeSpinner(List<PropertyType> list) {
        propertyTypeSubtypeList.clear();
        PropertyTypeSubtype temp = new PropertyTypeSubtype(-1, "Select", 1);
        propertyTypeSubtypeList.add(temp);
        for (int i = 0; i < list.size(); i++) {
            temp = new PropertyTypeSubtype(list.get(i).getMainTypeId(), list.get(i)
                    .getMainType(), 0);
            propertyTypeSubtypeList.add(temp);
            for (int j = 0; j < list.get(i).getTypes().size(); j++) {
                // Items of getTypes are cast to PropertySubType to read the subtype id and name.
                temp = new PropertyTypeSubtype(((PropertySubType) list.get(i).getTypes().get(j)).getTypeId(),
                        ((PropertySubType) list.get(i).getTypes().get(j)).getType(), 1);
                propertyTypeSubtypeList.add(temp);
            }
        }
        propertyTypeAdapter.addAllData(propertyTypeSubtypeList, sp_propertyType);
    }

    /**
     * Called after each lookup ends. Only when no subscription is left are the unit and budget
     * adapters given their lists and, in edit mode, the form filled, so a single lookup still
     * pending keeps those spinners empty.
     */
    private void updateProgress() {
        if (!compositeSubscription.hasSubscriptions()) {
            progressLayout.setVisibility(View.GONE);
            unitAdapter.addAllData(unitList, false);
            budgetFromAdapter.addAllData(budgetFromList, false);
            budgetToAdapter.addAllData(budgetToList, false);
            if (editRequirement) {
                fillAllData();
            }
        } else {
            progressLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Pushes the values held in submitRequest back into the widgets. Sections guarded by a layout
     * visibility check are filled only if that layout is visible at the moment this runs.
     */
    private void fillAllData() {
        if (submitRequest != null) {
            if (submitRequest.getActionType() != null) {
                for (int i = 0; i < list_actionType.size(); i++) {
                    // Code "1" selects the first radio button and "2" the second; performClick
                    // checks the button as a tap would.
                    if (submitRequest.getActionType().equals(String.valueOf(i + 1))) {
                        list_actionType.get(i).performClick();
                        break;
                    }
                }
            }
            if (submitRequest.getCity() != null && !submitRequest.getCity().isEmpty()) {
                tv_city.setText(submitRequest.getCity());
                // Restores the city label and reloads its localities with the restore flag set, so
                // the saved locality ids get checked when that list arrives.
                fetchLocalities(new AllCities(submitRequest.getCity(), submitRequest.getCityId
                        ()), true);
            }
            if (submitRequest.getPropertyType() != null) {
                // The first entry whose id matches the saved type is selected; setting the
                // selection fires onSelectPropertyType, which asks the server which sections to
                // hide.
                for (int i = 0; i < propertyTypeSubtypeList.size(); i++) {
                    if (submitRequest.getPropertyType().equals(String.valueOf
                            (propertyTypeSubtypeList.get(i).getId()))) {
                        sp_propertyType.setSelection(i);
                        break;
                    }
                }
            }
            if (ll_bhk.getVisibility() == View.VISIBLE && submitRequest.getBedrooms() != null &&
                    !submitRequest.getBedrooms().isEmpty()) {
                // Rebuilds the checked array from the saved ids and joins the matching names with
                // ", ". With bhkList ids [1, 2, 3] named A, B, C and saved ids ["2", "3"], the
                // array becomes [false, true, true] and the label "B, C".
                bhkCheckedList = new boolean[bhkList.size()];
                tv_bhk.setText("");
                for (int i = 0; i < bhkList.size(); i++) {
                    bhkCheckedList[i] = false;
                    for (String id : submitRequest.getBedrooms()) {
                        if (id.equals(String.valueOf(bhkList.get(i).getId()))) {
                            bhkCheckedList[i] = true;
                            if (!tv_bhk.getText().toString().equals("")) {
                                tv_bhk.setText(tv_bhk.getText() + ", ");
                            }
                            tv_bhk.setText(tv_bhk.getText() + bhkList.get(i).getName());
                            break;
                        }
                    }
                }
                // A count of 1 makes the next BHK dialog start from these restored checks instead
                // of clearing them.
                selectBhkTimes = 1;
            }
            if (ll_rk.getVisibility() == View.VISIBLE && submitRequest.getRooms() != null &&
                    !submitRequest.getRooms().isEmpty()) {
                // Room choices are matched against bhkList, the same list selectRk displays.
                rkCheckedList = new boolean[bhkList.size()];
                tv_rk.setText("");
                for (int i = 0; i < bhkList.size(); i++) {
                    rkCheckedList[i] = false;
                    for (String id : submitRequest.getRooms()) {
                        if (id.equals(String.valueOf(bhkList.get(i).getId()))) {
                            rkCheckedList[i] = true;
                            if (!tv_rk.getText().toString().equals("")) {
                                tv_rk.setText(tv_rk.getText() + ", ");
                            }
                            tv_rk.setText(tv_rk.getText() + bhkList.get(i).getName());
                            break;
                        }
                    }
                }
                selectRkTimes = 1;
            }
            if (submitRequest.getMinBudget() != null) {
                // Setting the min budget position fires onSelectBudgetFrom, which rebuilds the max
                // list and restores the saved max while the min still matches.
                for (int i = 0; i < budgetFromList.size(); i++) {
                    if (submitRequest.getMinBudget().equals(String.valueOf(budgetFromList.get
                            (i).getId()))) {
                        sp_budgetFrom.setSelection(i);
                        break;
                    }
                }
            }
            if (submitRequest.getPropertyStage() != null) {
                // Stage codes "1" to "3" check boxes 0 to 2; any box without a matching code is
                // unchecked.
                for (int i = 0; i < list_propertyStatus.size(); i++) {
                    list_propertyStatus.get(i).setChecked(false);
                    for (String status : submitRequest.getPropertyStage()) {
                        if (status.equals(String.valueOf(i + 1))) {
                            list_propertyStatus.get(i).setChecked(true);
                            break;
                        }
                    }
                }
            }
            // The covered area is restored only when both saved bounds are non-empty, and its unit
            // is selected by matching the unit id in unitList.
            if (ll_coveredArea.getVisibility() == View.VISIBLE && !TextUtils.isEmpty
                    (submitRequest.getMinCoveredArea()) && !TextUtils.isEmpty(submitRequest
                    .getMaxCoveredArea())) {
                edit_coveredAreaFrom.setText(submitRequest.getMinCoveredArea());
                edit_coveredAreaTo.setText(submitRequest.getMaxCoveredArea());
                if (submitRequest.getCoveredAreaUnit() != null) {
                    for (int i = 0; i < unitList.size(); i++) {
                        if (submitRequest.getCoveredAreaUnit().equals(String.valueOf(unitList.get
                                (i).getId()))) {
                            sp_coveredAreaUnit.setSelection(i);
                            break;
                        }
                    }
                }
            }
            if (ll_landArea.getVisibility() == View.VISIBLE && !TextUtils.isEmpty
                    (submitRequest.getMinLandArea()) && !TextUtils.isEmpty(submitRequest
                    .getMaxLandArea())) {
                edit_landAreaFrom.setText(submitRequest.getMinLandArea());
                edit_landAreaTo.setText(submitRequest.getMaxLandArea());
                if (submitRequest.getLandAreaUnit() != null) {
                    for (int i = 0; i < unitList.size(); i++) {
                        if (submitRequest.getLandAreaUnit().equals(String.valueOf(unitList.get(i)
                                .getId()))) {
                            sp_landAreaUnit.setSelection(i);
                            break;
                        }
                    }
                }
            }
            edit_briefDesc.setText(submitRequest.getBriefDescription());
            if (submitRequest.getPostedBy() != null) {
                for (CheckBox checkBox : list_postedBy) {
                    checkBox.setChecked(false);
                }
                // Posted-by codes are 1-based. A code of 0 or below fails j > 0, --j turns the
                // code into an index, and codes past the box count are skipped; "2" checks index
                // 1, the agents box. A code that is not a number is logged and skipped.
                for (int i = 0; i < submitRequest.getPostedBy().size(); i++) {
                    try {
                        int j = Integer.parseInt(submitRequest.getPostedBy().get(i));
                        if (j > 0 && --j < list_postedBy.size()) {
                            list_postedBy.get(j).setChecked(true);
                        }
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                }
            }
            // Only a stored value of 1 checks the box; any other value unchecks it.
            contactAgent.setChecked(submitRequest.getContactAgent() == 1);
        }
    }

    @OnClick(R.id.city)
    void onClickCity() {
        // The picker receives whatever cityList holds now, which stays empty until the city lookup
        // has answered; the chosen city comes back in onActivityResult.
        Intent intent = new Intent(this, SelectCityDialogActivity.class);
        intent.putExtra("city_list", cityList);
        startActivityForResult(intent, SelectCityDialogActivity.REQUEST_CODE);
    }

    /**
     * Rebuilds the max list from the entries after the selected min. With the min list [Select
     * Min, 10, 20, 30], choosing position 1 gives [Select Max, 20, 30] and choosing position 0
     * gives all three values. The max selection then goes back to the placeholder, so a max not
     * above the new min cannot remain selected.
     */
    @OnItemSelected(R.id.budget_from)
    void onSelectBudgetFrom(int position) {
        budgetToList.clear();
        budgetToList.add(new ListPropertyResponse(-1, "Select Max"));
        for (int i = position + 1; i < budgetFromList.size(); i++) {
            budgetToList.add(budgetFromList.get(i));
        }
        budgetToAdapter.addAllData(budgetToList, false);
        sp_budgetTo.setSelection(0);
        // In edit mode the saved max is restored only while the selected min still matches the
        // saved min. The first time a different min other than the placeholder is selected,
        // fillDataMaxBudget is set and saved maxes are never restored again.
        if (editRequirement && !fillDataMaxBudget && !TextUtils.isEmpty(submitRequest.getMinBudget())
                && !TextUtils.isEmpty(submitRequest.getMaxBudget())) {
            if (submitRequest.getMinBudget().equals(String.valueOf(budgetFromList.get(position)
                    .getId()))) {
                for (int i = 0; i < budgetToList.size(); i++) {
                    if (submitRequest.getMaxBudget().equals(String.valueOf(budgetToList.get(i)
                            .getId()))) {
                        sp_budgetTo.setSelection(i);
                        break;
                    }
                }
            } else if (position != 0) {
                fillDataMaxBudget = true;
            }
        }
    }

    @OnItemSelected(R.id.property_type)
    void onSelectPropertyType(int position) {
        if (position != 0) {
            String typeId = Integer.toString(propertyTypeSubtypeList.get(position).getId());
            disableFields(typeId);
        } else {
            ll_coveredArea.setVisibility(View.VISIBLE);
            ll_landArea.setVisibility(View.VISIBLE);
            ll_bhk.setVisibility(View.VISIBLE);
            ll_rk.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Asks the server which fields the chosen type disables. The response lists field names:
     * "bedrooms" hides both the BHK and RK sections, "landArea" hides land area, "coveredArea"
     * hides covered area, and other names are ignored. On error only a snackbar is shown and
     * visibility stays as it was.
     */
    private void disableFields(String propertyTypeId) {
        compositeSubscription.add(RestClient.getApi().getDisabledFieldsFromPropertyType(
                new DataRequest<>(new DisabledFieldsFromPropertyTypeRequest(KEY,
                        propertyTypeId)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<RestResponse<DisabledFieldsFromPropertyTypeResponse>>
                        () {
                    @Override
                    public void call(RestResponse<DisabledFieldsFromPropertyTypeResponse>
                                             response) {
                        // Every section is shown first, so a section hidden for an earlier type
                        // comes back unless the new type also lists it.
                        ll_coveredArea.setVisibility(View.VISIBLE);
                        ll_landArea.setVisibility(View.VISIBLE);
                        ll_bhk.setVisibility(View.VISIBLE);
                        ll_rk.setVisibility(View.VISIBLE);
                        for (int i = 0; i < response.getData().getFields().size(); i++) {
                            if (response.getData().getFields().get(i).equals("bedrooms")) {
                                ll_bhk.setVisibility(View.GONE);
                                ll_rk.setVisibility(View.GONE);
                            } else if (response.getData().getFields().get(i).equals("landArea")) {
                                ll_landArea.setVisibility(View.GONE);
                            } else if (response.getData().getFields().get(i).equals("coveredArea")) {
                                ll_coveredArea.setVisibility(View.GONE);
                            }
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        onError(throwable);
                    }
                }));
    }

    @OnClick(R.id.locality)
    void selectLocality() {
        // The dialog opens only after localities for the current city have loaded. The checks are
        // edited in a temporary copy, so Cancel leaves the confirmed choices untouched, and at
        // most five may be checked.
        if (allowSelectLocality) {
            if (localityList.size() == 0) {
                Toast.makeText(getApplicationContext(), "Localities are not available", Toast
                        .LENGTH_SHORT).show();
            } else {
                String items[] = new String[localityList.size()];
                for (int i = 0; i < localityList.size(); i++) {
                    items[i] = localityList.get(i).getLocality();
                }
                final int checkedCount[] = {0};
                final boolean tempCheckedList[] = new boolean[localityList.size()];
                // On the first open for a city a fresh array is sized to the current list; later
                // opens copy the confirmed checks and count them.
                if (selectLocalityTimes == 0) {
                    localitiesCheckedList = new boolean[localityList.size()];
                    for (int i = 0; i < localityList.size(); i++) {
                        localitiesCheckedList[i] = false;
                        tempCheckedList[i] = false;
                    }
                } else {
                    for (int i = 0; i < localityList.size(); i++) {
                        tempCheckedList[i] = localitiesCheckedList[i];
                        if (tempCheckedList[i]) checkedCount[0]++;
                    }
                }
                new AlertDialog.Builder(this)
                        .setCustomTitle(Utils.getAlertDialogCustomTitle(this, "Select Locality"))
                        .setMultiChoiceItems(items, tempCheckedList, new DialogInterface
                                .OnMultiChoiceClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which, boolean
                                    isChecked) {
                                tempCheckedList[which] = isChecked;
                                if (isChecked) {
                                    checkedCount[0]++;
                                    // A sixth check is reverted at once in the list view and in
                                    // the temporary array, so the count never stays above five.
                                    if (checkedCount[0] > 5) {
                                        ((AlertDialog) dialog).getListView().setItemChecked(which,
                                                false);
                                        checkedCount[0]--;
                                        tempCheckedList[which] = false;
                                        Toast.makeText(getApplicationContext(), "Max 5 " +
                                                "localities are permitted", Toast.LENGTH_SHORT)
                                                .show();
                                    }
                                } else {
                                    checkedCount[0]--;
                                }
                            }
                        }).setPositiveButton(R.string.ok, (dialog, which) -> {
                    // OK with one to five checks copies the temporary array, rebuilds the label
                    // and stores the locality ids. With none checked the label goes back to
                    // "Select" and the request's locality list is set to null.
                    if (checkedCount[0] <= 5 && checkedCount[0] > 0) {
                        tv_locality.setText("");
                        System.arraycopy(tempCheckedList, 0, localitiesCheckedList, 0,
                                localitiesCheckedList.length);
                        ArrayList<String> localityIdList = new ArrayList<String>();
                        for (int i = 0; i < localitiesCheckedList.length; i++) {
                            if (localitiesCheckedList[i]) {
                                if (!tv_locality.getText().toString().equals("")) {
                                    tv_locality.setText(tv_locality.getText() + ", ");
                                }
                                tv_locality.setText(tv_locality.getText() + localityList.get(i)
                                        .getLocality());
                                localityIdList.add(Long.toString(localityList.get(i).getLocalityId()));
                            }
                        }
                        submitRequest.setLocality(localityIdList);
                    } else if (checkedCount[0] == 0) {
                        tv_locality.setText("Select");
                        System.arraycopy(tempCheckedList, 0, localitiesCheckedList, 0,
                                localitiesCheckedList.length);
                        submitRequest.setLocality(null);
                    } else {
                        Toast.makeText(getApplicationContext(), "Max 5 localities are permitted",
                                Toast.LENGTH_SHORT).show();
                    }
                }).setNegativeButton(R.string.cancel, (dialog, which) -> dialog.dismiss()).show();
                // Counted when the dialog is shown rather than on OK, so a later open copies from
                // localitiesCheckedList even if this one was cancelled; that array was already
                // created by the first-open branch.
                selectLocalityTimes++;
            }
        } else {
            // A "Select" label means no city has been chosen yet; otherwise the localities for the
            // chosen city are still loading.
            if (tv_city.getText().toString().equals("Select")) {
                Toast.makeText(getApplicationContext(), "Please select City", Toast.LENGTH_SHORT)
                        .show();
            } else {
                Toast.makeText(getApplicationContext(), "Wait..", Toast.LENGTH_SHORT).show();
            }
        }
    }

    @OnClick(R.id.bhk_bedrooms)
    void selectBhk() {
        // Does nothing while bhkList is empty, which happens before the BHK lookup answers or
        // after it fails. Otherwise this follows the locality dialog pattern with a limit of
        // three, and the ids go straight into the request because getId already returns the string
        // id.
        if (bhkList.size() > 0) {
            String items[] = new String[bhkList.size()];
            for (int i = 0; i < bhkList.size(); i++) {
                items[i] = bhkList.get(i).getName();
            }
            final int checkedCount[] = {0};
            final boolean tempCheckedList[] = new boolean[bhkList.size()];
            if (selectBhkTimes == 0) {
                bhkCheckedList = new boolean[bhkList.size()];
                for (int i = 0; i < bhkList.size(); i++) {
                    bhkCheckedList[i] = false;
                    tempCheckedList[i] = false;
                }
            } else {
                for (int i = 0; i < bhkList.size(); i++) {
                    tempCheckedList[i] = bhkCheckedList[i];
                    if (tempCheckedList[i]) checkedCount[0]++;
                }
            }
            new AlertDialog.Builder(this)
                    .setCustomTitle(Utils.getAlertDialogCustomTitle(this,"Select BHK"))
                    .setMultiChoiceItems(items, tempCheckedList, new DialogInterface
                            .OnMultiChoiceClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which, boolean isChecked) {
                            tempCheckedList[which] = isChecked;
                            if (isChecked) {
                                checkedCount[0]++;
                                if (checkedCount[0] > 3) {
                                    ((AlertDialog) dialog).getListView().setItemChecked(which, false);
                                    checkedCount[0]--;
                                    tempCheckedList[which] = false;
                                    Toast.makeText(getApplicationContext(), "Max 3 options are permitted",
                                            Toast.LENGTH_SHORT).show();
                                }
                            } else {
                                checkedCount[0]--;
                            }
                        }
                    })
                    .setPositiveButton(R.string.ok, (dialog, which) -> {
                        // One to three checks store the ids and rebuild the label; none checked
                        // resets the label to "Select" and the bedrooms to null.
                        if (checkedCount[0] <= 3 && checkedCount[0] > 0) {
                            tv_bhk.setText("");
                            System.arraycopy(tempCheckedList, 0, bhkCheckedList, 0, bhkCheckedList.length);
                            ArrayList<String> bhkIdList = new ArrayList<String>();
                            for (int i = 0; i < bhkCheckedList.length; i++) {
                                if (bhkCheckedList[i]) {
                                    if (!tv_bhk.getText().toString().equals("")) {
                                        tv_bhk.setText(tv_bhk.getText() + ", ");
                                    }
                                    tv_bhk.setText(tv_bhk.getText() + bhkList.get(i).getName());
                                    bhkIdList.add(bhkList.get(i).getId());
                                }
                            }
                            submitRequest.setBedrooms(bhkIdList);
                        } else if (checkedCount[0] == 0) {
                            tv_bhk.setText("Select");
                            System.arraycopy(tempCheckedList, 0, bhkCheckedList, 0, bhkCheckedList.length);
                            submitRequest.setBedrooms(null);
                        } else {
                            Toast.makeText(getApplicationContext(), "Max 3 options are " +
                                    "permitted", Toast.LENGTH_SHORT).show();
                        }
                    })
                    .setNegativeButton(R.string.cancel, (dialog, which) -> dialog.dismiss())
                    .show();
            selectBhkTimes++;
        }
    }

    @OnClick(R.id.rk_rooms)
    void selectRk() {
        // Same items and the same limit of three as the BHK dialog, but backed by its own checked
        // array and counter, and the ids are written to the request's rooms.
        if (bhkList.size() > 0) {
            String items[] = new String[bhkList.size()];
            for (int i = 0; i < bhkList.size(); i++) {
                items[i] = bhkList.get(i).getName();
            }
            final int checkedCount[] = {0};
            final boolean tempCheckedList[] = new boolean[bhkList.size()];
            if (selectRkTimes == 0) {
                rkCheckedList = new boolean[bhkList.size()];
                for (int i = 0; i < bhkList.size(); i++) {
                    rkCheckedList[i] = false;
                    tempCheckedList[i] = false;
                }
            } else {
                for (int i = 0; i < bhkList.size(); i++) {
                    tempCheckedList[i] = rkCheckedList[i];
                    if (tempCheckedList[i]) checkedCount[0]++;
                }
            }
            new AlertDialog.Builder(this)
                    .setCustomTitle(Utils.getAlertDialogCustomTitle(this,"Select RK"))
                    .setMultiChoiceItems(items, tempCheckedList, new DialogInterface
                            .OnMultiChoiceClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which, boolean isChecked) {
                            tempCheckedList[which] = isChecked;
                            if (isChecked) {
                                checkedCount[0]++;
                                if (checkedCount[0] > 3) {
                                    ((AlertDialog) dialog).getListView().setItemChecked(which, false);
                                    checkedCount[0]--;
                                    tempCheckedList[which] = false;
                                    Toast.makeText(getApplicationContext(), "Max 3 options are permitted",
                                            Toast.LENGTH_SHORT).show();
                                }
                            } else {
                                checkedCount[0]--;
                            }
                        }
                    })
                    .setPositiveButton(R.string.ok, (dialog, which) -> {
                        // Mirrors the BHK OK handler, writing the chosen ids to rooms or setting
                        // rooms to null when nothing is checked.
                        if (checkedCount[0] <= 3 && checkedCount[0] > 0) {
                            tv_rk.setText("");
                            System.arraycopy(tempCheckedList, 0, rkCheckedList, 0, rkCheckedList.length);
                            ArrayList<String> bhkIdList = new ArrayList<String>();
                            for (int i = 0; i < rkCheckedList.length; i++) {
                                if (rkCheckedList[i]) {
                                    if (!tv_rk.getText().toString().equals("")) {
                                        tv_rk.setText(tv_rk.getText() + ", ");
                                    }
                                    tv_rk.setText(tv_rk.getText() + bhkList.get(i).getName());
                                    bhkIdList.add(bhkList.get(i).getId());
                                }
                            }
                            submitRequest.setRooms(bhkIdList);
                        } else if (checkedCount[0] == 0) {
                            tv_rk.setText("Select");
                            System.arraycopy(tempCheckedList, 0, rkCheckedList, 0, rkCheckedList.length);
                            submitRequest.setRooms(null);
                        } else {
                            Toast.makeText(getApplicationContext(), "Max 3 options are " +
                                    "permitted", Toast.LENGTH_SHORT).show();
                        }
                    })
                    .setNegativeButton(R.string.cancel, (dialog, which) -> dialog.dismiss())
                    .show();
            selectRkTimes++;
        }
    }

    @OnClick(R.id.postreq_property_submit)
    void onClickSubmit() {
        // Submission goes ahead only after validateAndGetFields has copied the widget values into
        // submitRequest.
        if (!validateAndGetFields()) return;
        submitData();
    }

    /**
     * Checks only that a posted-by box is ticked, since earlier steps were checked by isValid on
     * Next, and then copies the widget values into the request.
     */
    private boolean validateAndGetFields() {
        boolean postedByValidation = false;
        for (int i = 0; i < list_postedBy.size(); i++) {
            if (list_postedBy.get(i).isChecked()) {
                postedByValidation = true;
                break;
            }
        }
        if (!postedByValidation) {
            dispErrorDialog("Please select posted by");
            return false;
        }

        getAllFieldsData();
        return true;
    }

    /**
     * Reads every field not already written by a dialog or the city picker; locality, city,
     * bedrooms and rooms are kept as the pickers last stored them.
     */
    public void getAllFieldsData() {
        ArrayList<String> selectedPropertyStatus = new ArrayList<>();
        for (int i = 0; i < list_propertyStatus.size(); i++) {
            if (list_propertyStatus.get(i).isChecked()) {
                selectedPropertyStatus.add(Integer.toString(i + 1));
            }
        }
        submitRequest.setPropertyStage(selectedPropertyStatus);
        // Reset first, so the action type is null when neither radio button is checked.
        submitRequest.setActionType(null);
        for (int i = 0; i < list_actionType.size(); i++) {
            if (list_actionType.get(i).isChecked()) {
                submitRequest.setActionType(Integer.toString(i + 1));
                break;
            }
        }

        ArrayList<String> selectedPostedBy = new ArrayList<>();
        for (int i = 0; i < list_postedBy.size(); i++) {
            if (list_postedBy.get(i).isChecked()) {
                selectedPostedBy.add(Integer.toString(i + 1));
            }
        }
        submitRequest.setPostedBy(selectedPostedBy);

        // Area values are sent only when the section is visible and both bounds are filled;
        // otherwise all three area fields are nulled. The unit id assumes spinner position p shows
        // unitList element p.
        if (ll_coveredArea.getVisibility() == View.VISIBLE && !edit_coveredAreaFrom.getText()
                .toString().isEmpty() && !edit_coveredAreaTo.getText().toString().isEmpty()) {
            submitRequest.setMinCoveredArea(edit_coveredAreaFrom.getText().toString());
            submitRequest.setMaxCoveredArea(edit_coveredAreaTo.getText().toString());
            submitRequest.setCoveredAreaUnit(Integer.toString(unitList.get
                    (sp_coveredAreaUnit.getSelectedItemPosition()).getId()));
        } else {
            submitRequest.setMinCoveredArea(null);
            submitRequest.setMaxCoveredArea(null);
            submitRequest.setCoveredAreaUnit(null);
        }

        if (ll_landArea.getVisibility() == View.VISIBLE && !edit_landAreaFrom.getText().toString
                ().isEmpty() && !edit_landAreaTo.getText().toString().isEmpty()) {
            submitRequest.setMinLandArea(edit_landAreaFrom.getText().toString());
            submitRequest.setMaxLandArea(edit_landAreaTo.getText().toString());
            submitRequest.setLandAreaUnit(Integer.toString(unitList.get(sp_landAreaUnit
                    .getSelectedItemPosition()).getId()));
        } else {
            submitRequest.setMinLandArea(null);
            submitRequest.setMaxLandArea(null);
            submitRequest.setLandAreaUnit(null);
        }

        submitRequest.setBriefDescription(edit_briefDesc.getText().toString());

        // Position 0 would yield the placeholder id -1, but isValid does not let the user leave
        // step 3 while the placeholder is selected.
        submitRequest.setPropertyType(Integer.toString(propertyTypeSubtypeList.get
                (sp_propertyType.getSelectedItemPosition()).getId()));

        // Position 0 is the placeholder, which is sent as null. The max comes from budgetToList,
        // which after onSelectBudgetFrom holds only values after the chosen min.
        if (sp_budgetFrom.getSelectedItemPosition() != 0) {
            submitRequest.setMinBudget(Integer.toString(budgetFromList.get
                    (sp_budgetFrom.getSelectedItemPosition()).getId()));
        } else submitRequest.setMinBudget(null);
        if (sp_budgetTo.getSelectedItemPosition() != 0) {
            submitRequest.setMaxBudget(Integer.toString(budgetToList.get
                    (sp_budgetTo.getSelectedItemPosition()).getId()));
        } else submitRequest.setMaxBudget(null);

        // Hidden sections clear any BHK or RK choice made under an earlier property type, so those
        // values are not sent.
        if (ll_bhk.getVisibility() != View.VISIBLE) {
            submitRequest.setBedrooms(null);
        }
        if (ll_rk.getVisibility() != View.VISIBLE) {
            submitRequest.setRooms(null);
        }

        // The checkbox is stored as 1 when checked and 0 when not, the same encoding fillAllData
        // reads back.
        submitRequest.setContactAgent(contactAgent.isChecked() ? 1 : 0);
    }

    private void dispErrorDialog(String msg) {
        new AlertDialog.Builder(this)
                .setTitle(R.string.invalid)
                .setMessage(msg)
                .setPositiveButton(R.string.button_action_ok, (dialog, which) -> dialog.dismiss())
                .show();
    }

    private void submitData() {
        // The transparent layer covers the form while the request runs, and both submit callbacks
        // hide it again.
        progressTransparentLayout.setVisibility(View.VISIBLE);
        // editRequirement picks the add or the edit endpoint; each path logs its own tracking
        // event before the call.
        if (!editRequirement) {
            EventTracker.trackEvent("PostRequirement",null);
            compositeSubscription.add(RestClient.getApi().addRequirement(new DataRequest<>
                    (submitRequest))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(addRequirementResponse -> onSubmitResponse(addRequirementResponse),
                            error -> onSubmitError(error)));
        } else {
            EventTracker.trackEvent("EditRequirement",null);
            compositeSubscription.add(RestClient.getApi().editRequirement(new DataRequest<>
                    (submitRequest))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(editRequirementResponse -> onSubmitResponse(editRequirementResponse),
                            error -> onSubmitError(error)));
        }
    }

    /**
     * Hides the overlay and leaves the form as filled, so the user can submit again.
     */
    private void onSubmitError(Throwable error) {
        progressTransparentLayout.setVisibility(View.GONE);
        error.printStackTrace();
        Toast.makeText(getApplicationContext(), "Failed to submit data", Toast.LENGTH_SHORT)
                .show();
    }

    private void onSubmitResponse(RestResponse<Object> submitResponse) {
        progressTransparentLayout.setVisibility(View.GONE);
        // A true flag shows the success dialog; otherwise the server's message appears in the
        // error dialog and the form stays open.
        if (submitResponse.isFlag()) {
            dispSuccessDialog();
        } else {
            dispErrorDialog(submitResponse.getMessage());
        }
    }

    /**
     * The dialog is not cancelable, so OK is the only way out and it closes this screen.
     */
    private void dispSuccessDialog() {
        new AlertDialog.Builder(this)
                .setTitle("Thank You")
                .setMessage(R.string.post_req_submit_success_msg)
                .setPositiveButton(R.string.button_action_ok, (dialog, which) -> {
                    dialog.dismiss();
                    finish();
                })
                .setCancelable(false)
                .show();
    }

    @OnClick(R.id.btn_back_menu)
    void onClickMenuBack() {
        finish();
    }

    @OnClick(R.id.ivHint)
    void onClickHint() {
        // Fully qualified because android.text.TextUtils is imported under the same simple name;
        // the three hint lines are turned into a numbered list.
        SpannableStringBuilder hint = com.dalnoza.propertybuzz.material.utils.TextUtils.convertToOrderedList
                (getString(R.string.post_property_requirement_hint_line1),
                        getString(R.string.post_property_requirement_hint_line2),
                        getString(R.string.post_property_requirement_hint_line3));
        LayoutInflater inflater = LayoutInflater.from(this);
        View layout = inflater.inflate(R.layout.layout_listing_hint, null);
        TextView tvHeader = (TextView) layout.findViewById(R.id.hint_header);
        tvHeader.setText(R.string.post_property_requirement_hint_header);
        TextView tvHint = (TextView) layout.findViewById(R.id.hint_desc);
        tvHint.setText(hint);
        new AlertDialog.Builder(this)
                .setCustomTitle(Utils.getAlertDialogCustomTitle(this, getString(R.string
                        .post_requirement_hint_title), ContextCompat.getColor(this, R.color.colorAccent)))
                .setView(layout)
                .setPositiveButton(R.string.ok, (dialog, which) -> {
                    // Do nothing..
                })
                .show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Leaving the details screen with its cancel code closes this form, since posting needs
        // those details.
        if (requestCode == UserRemainingDetailsActivity.REQUEST_CODE && resultCode == UserRemainingDetailsActivity.RESULT_CODE_CANCEL) {
            finish();
        }
        // A chosen city updates the label and reloads localities without the restore flag, so
        // locality choices from an earlier city are not reapplied.
        if (requestCode == SelectCityDialogActivity.REQUEST_CODE && resultCode == SelectCityDialogActivity.RESULT_CODE && data != null) {
            AllCities selectedCity = (AllCities) data.getSerializableExtra("selected_city");
            if (selectedCity != null) {
                tv_city.setText(selectedCity.getCity());
                fetchLocalities(selectedCity, false);
            }
        } else if (requestCode == REQUEST_PREVIEW && resultCode == RESULT_SUBMIT) {
            finish();
        }
    }

    /**
     * Clears all locality state and blocks the locality dialog until the new list arrives, and
     * writes the city into the request. A previous locality request is removed from the composite,
     * which also unsubscribes it, so its late response cannot fill the list for a different city.
     */
    private void fetchLocalities(AllCities city, boolean fillCheckedLocalities) {
        allowSelectLocality = false;
        selectLocalityTimes = 0;
        localityList.clear();
        tv_locality.setText("Select");
        submitRequest.setCity(city.getCity());
        submitRequest.setCityId(city.getCityId());
        if (localitySubscription != null) {
            compositeSubscription.remove(localitySubscription);
        }
        compositeSubscription.add(localitySubscription = RestClient.getApi().getLocalities
                (new DataRequest<>(new LocalityRequest(Integer.toString(city.getCityId()),
                        KEY)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(localityResponse -> onLocalityResponse(localityResponse,
                        fillCheckedLocalities), error -> onError(error)));
    }

    /**
     * Appends the loaded localities and enables the dialog. With the restore flag set, saved
     * locality ids are checked and their names joined into the label, the same way fillAllData
     * restores BHK choices.
     */
    private void onLocalityResponse(RestResponse<List<Locality>> localityResponse, boolean
            fillCheckedLocalities) {
        localityList.addAll(localityResponse.getData());
        allowSelectLocality = true;
        if (fillCheckedLocalities && submitRequest.getLocality() != null && !submitRequest
                .getLocality().isEmpty()) {
            localitiesCheckedList = new boolean[localityList.size()];
            tv_locality.setText("");
            for (int i = 0; i < localityList.size(); i++) {
                localitiesCheckedList[i] = false;
                for (String id : submitRequest.getLocality()) {
                    if (id.equals(String.valueOf(localityList.get(i).getLocalityId()))) {
                        localitiesCheckedList[i] = true;
                        if (!tv_locality.getText().toString().equals("")) {
                            tv_locality.setText(tv_locality.getText() + ", ");
                        }
                        tv_locality.setText(tv_locality.getText() + localityList.get(i).getLocality());
                        break;
                    }
                }
            }
            // A count of 1 makes the next locality dialog start from the restored checks.
            selectLocalityTimes = 1;
        }
    }

    @Override
    protected void onDestroy() {
        // Unsubscribing every pending request stops callbacks from touching views after the
        // activity is destroyed.
        compositeSubscription.unsubscribe();
        super.onDestroy();
    }

    @OnClick(R.id.btn_back)
    void onClickBack() {
        // Back is hidden on step 1, so the step number does not drop below 1.
        setLayoutForStep(step - 1);
    }

    @OnClick(R.id.btn_next)
    void onClickNext() {
        // The step being left is validated before moving on; Next is hidden on the last step, so
        // the step never passes LAST_STEP.
        if (isValid()) {
            setLayoutForStep(step + 1);
        }
    }

    /**
     * Shows only the card at index nxtStep-1 and sets the buttons for that step. For step 4, card
     * index 3 is shown, Back and Submit are shown, Next is hidden and Preview follows the
     * posted-by boxes. The emergency help layout appears only on step 1.
     */
    private void setLayoutForStep(int nxtStep) {
        step = nxtStep;
        for (int i = 0; i < cvStepList.size(); i++) {
            cvStepList.get(i).setVisibility(i == nxtStep - 1 ? View.VISIBLE : View.GONE);
        }
        btnBack.setVisibility(nxtStep == 1 ? View.GONE : View.VISIBLE);
        btnNext.setVisibility(nxtStep == LAST_STEP ? View.GONE : View.VISIBLE);
        btn_submit.setVisibility(nxtStep == LAST_STEP ? View.VISIBLE : View.GONE);
        layoutEmergencyHelp.setVisibility(nxtStep == 1 ? View.VISIBLE : View.GONE);
        if (nxtStep == LAST_STEP)
            setPreviewVisibility();
        else
            btn_preview.setVisibility(View.GONE);
    }

    /**
     * Validates the step the user is leaving; steps 1 and 4 have no checks here. On step 3 the
     * BHK/RK error appears only when both sections are visible and both still read "Select", so
     * hiding either section lets the user pass.
     */
    public boolean isValid() {
        switch (step) {
            case 2: {
                if (tv_city.getText().toString().equals("Select")) {
                    dispErrorDialog("Please select city");
                    return false;
                }
                if (tv_locality.getText().toString().equals("Select")) {
                    dispErrorDialog("Please select locality");
                    return false;
                }
                break;
            }
            case 3: {
                if (sp_propertyType.getSelectedItemPosition() == 0) {
                    dispErrorDialog("Please select property type");
                    return false;
                }
                if (ll_bhk.getVisibility() == View.VISIBLE && tv_bhk.getText().toString().equals
                        ("Select") && ll_rk.getVisibility() == View.VISIBLE && tv_rk.getText()
                        .toString().equals("Select")) {
                    dispErrorDialog("Please select BHK or RK");
                    return false;
                }
                break;
            }
        }
        return true;
    }

    /**
     * Any posted-by change refreshes whether Preview is shown.
     */
    @OnCheckedChanged(R.id.posted_by_owners)
    void onCheckedChangedPostedByOwners(boolean isChecked) {
        setPreviewVisibility();
    }

    @OnCheckedChanged(R.id.posted_by_agents)
    void onCheckedChangedPostedByAgents(boolean isChecked) {
        setPreviewVisibility();
    }

    @OnCheckedChanged(R.id.posted_by_developers)
    void onCheckedChangedPostedByDevelopers(boolean isChecked) {
        setPreviewVisibility();
    }

    /**
     * Preview is shown only on the last step and only while at least one posted-by box is checked.
     */
    private void setPreviewVisibility() {
        if (step == LAST_STEP) {
            boolean postedByValidation = false;
            for (int i = 0; i < list_postedBy.size(); i++) {
                if (list_postedBy.get(i).isChecked()) {
                    postedByValidation = true;
                    break;
                }
            }
            btn_preview.setVisibility(postedByValidation ? View.VISIBLE : View.GONE);
        } else {
            btn_preview.setVisibility(View.GONE);
        }
    }

    @OnClick(R.id.postreq_preview)
    void onClickPreview() {
        // The same validation and field copy as submit. The preview screen gets a display object
        // plus the request itself, and a RESULT_SUBMIT return closes this form.
        if (validateAndGetFields()) {
            Requirement requirement = createRequirementObject();
            submitRequest.setEditMode(editRequirement);
            Intent intent = new Intent(this, PropertyRequirementDetailActivity.class);
            intent.putExtra("preview_requirement", requirement);
            intent.putExtra("submit_data", submitRequest);
            startActivityForResult(intent, REQUEST_PREVIEW);
        }
    }

    /**
     * Builds a display object from visible labels and names rather than ids. BHK and RK labels go
     * in as one joined string inside a one-element array.
     */
    private Requirement createRequirementObject() {
        Requirement requirement = new Requirement();
        for (int i = 0; i < list_actionType.size(); i++) {
            if (list_actionType.get(i).isChecked()) {
                requirement.setActionType(list_actionType.get(i).getText().toString());
                break;
            }
        }
        requirement.setPropertyType(propertyTypeSubtypeList.get(sp_propertyType
                .getSelectedItemPosition()).getName());
        requirement.setCity(tv_city.getText().toString());
        requirement.setLocality(tv_locality.getText().toString());
        requirement.setRequirementId(String.valueOf(submitRequest.getRequirementId()));

        if (ll_bhk.getVisibility() == View.VISIBLE && !tv_bhk.getText().toString().equals
                ("Select")) {
            requirement.setBedrooms(new String[]{tv_bhk.getText().toString()});
        }
        if (ll_rk.getVisibility() == View.VISIBLE && !tv_rk.getText().toString().equals("Select")) {
            requirement.setRooms(new String[]{tv_rk.getText().toString()});
        }
        if (sp_budgetFrom.getSelectedItemPosition() != 0) {
            requirement.setMinBudget(budgetFromList.get(sp_budgetFrom.getSelectedItemPosition())
                    .getName());
        }
        if (sp_budgetTo.getSelectedItemPosition() != 0) {
            requirement.setMaxBudget(budgetToList.get(sp_budgetTo.getSelectedItemPosition())
                    .getName());
        }

        ArrayList<String> listTmp = new ArrayList<>();
        for (int i = 0; i < list_propertyStatus.size(); i++) {
            if (list_propertyStatus.get(i).isChecked()) {
                listTmp.add(list_propertyStatus.get(i).getText().toString());
            }
        }
        requirement.setPropertyStage(listTmp.toArray(new String[listTmp.size()]));

        if (ll_coveredArea.getVisibility() == View.VISIBLE && !edit_coveredAreaFrom.getText()
                .toString().isEmpty() && !edit_coveredAreaTo.getText().toString().isEmpty()) {
            // Area text that does not parse as an int is logged and that bound is left unset,
            // while the unit name is still set.
            try {
                requirement.setMinCoveredArea(Integer.parseInt(edit_coveredAreaFrom.getText()
                        .toString()));
                requirement.setMaxCoveredArea(Integer.parseInt(edit_coveredAreaTo.getText()
                        .toString()));
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
            requirement.setCoveredAreaUnit(unitList.get(sp_coveredAreaUnit
                    .getSelectedItemPosition()).getName());
        }

        if (ll_landArea.getVisibility() == View.VISIBLE && !edit_landAreaFrom.getText().toString
                ().isEmpty() && !edit_landAreaTo.getText().toString().isEmpty()) {
            try {
                requirement.setMinArea(Integer.parseInt(edit_landAreaFrom.getText().toString()));
                requirement.setMaxArea(Integer.parseInt(edit_landAreaTo.getText().toString()));
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
            requirement.setAreaUnit(unitList.get(sp_landAreaUnit.getSelectedItemPosition())
                    .getName());
        }

        requirement.setBriefDescription(edit_briefDesc.getText().toString());

        listTmp = new ArrayList<>();
        for (int i = 0; i < list_postedBy.size(); i++) {
            if (list_postedBy.get(i).isChecked()) {
                listTmp.add(list_postedBy.get(i).getText().toString());
            }
        }
        requirement.setPostedBy(listTmp.toArray(new String[listTmp.size()]));
        return requirement;
    }

    @Override
    protected void onStart() {
        super.onStart();
        String className = PostRequirementActivity.class.getSimpleName();
        // Logs a screen view each time the activity becomes visible, not only on first creation.
        EventTracker.trackScreen(className, null);
    }
}
