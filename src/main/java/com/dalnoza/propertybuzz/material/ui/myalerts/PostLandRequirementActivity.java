/*
 * Runs a three-step form that posts a new land requirement, or edits an existing one, through the
 * REST API. onCreate reads the user key and an optional request object to edit. It then starts
 * three lookups in parallel (districts, units and budgets); a shared counter holds back the
 * edit-mode form filling until all three have finished. Spinner listeners chain further lookups: a
 * district loads its talukas, a taluka loads its villages, and a minimum budget narrows the
 * maximum list. takeDetails copies the widgets into the shared landRequirementRequest, which
 * submitData posts or previewDetails passes on, and onDestroy clears every Rx subscription.
 */
package com.dalnoza.propertybuzz.material.ui.myalerts;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import com.google.android.material.snackbar.Snackbar;
import com.dalnoza.propertybuzz.material.R;
import com.dalnoza.propertybuzz.material.databinding.ActivityPostLandRequirementBinding;
import com.dalnoza.propertybuzz.material.provider.database.UserLogin;
import com.dalnoza.propertybuzz.material.provider.model.LandDistrict;
import com.dalnoza.propertybuzz.material.provider.model.LandRequirement;
import com.dalnoza.propertybuzz.material.provider.model.LandRequirementRequest;
import com.dalnoza.propertybuzz.material.provider.model.LandTaluka;
import com.dalnoza.propertybuzz.material.provider.model.LandVillage;
import com.dalnoza.propertybuzz.material.provider.rest.DataRequest;
import com.dalnoza.propertybuzz.material.provider.rest.LandTalukaRequest;
import com.dalnoza.propertybuzz.material.provider.rest.LandVillageRequest;
import com.dalnoza.propertybuzz.material.provider.rest.ListPropertyRequest;
import com.dalnoza.propertybuzz.material.provider.rest.ListPropertyResponse;
import com.dalnoza.propertybuzz.material.provider.rest.RestClient;
import com.dalnoza.propertybuzz.material.provider.rest.RestResponse;
import com.dalnoza.propertybuzz.material.ui.UserRemainingDetailsActivity;
import com.dalnoza.propertybuzz.material.ui.adapter.MySpinnerAdapter;
import com.dalnoza.propertybuzz.material.ui.property.MyAdapterListPropertySpinner;
import com.dalnoza.propertybuzz.material.utils.EventTracker;
import com.dalnoza.propertybuzz.material.utils.Utils;

import java.util.ArrayList;
import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * Form state lives in fields shared by listeners and Rx callbacks. Every callback is observed on
 * the main thread, so these fields are only read and written there.
 */
public class PostLandRequirementActivity extends AppCompatActivity {

    /**
     * Intent extra key for a serializable LandRequirementRequest. When the extra is present and
     * not null, the screen opens in edit mode and submits to the edit endpoint instead of the add
     * endpoint.
     */
    public static final String EXTRA_EDIT_REQUIREMENT_OBJ = "edit_obj";
    /**
     * Request code for the preview launch. When that screen returns RESULT_SUBMIT_OK,
     * onActivityResult finishes this activity as well.
     */
    private static final int REQUEST_PREVIEW = 4031;
    public static final int RESULT_SUBMIT_OK = 4032;

    private ActivityPostLandRequirementBinding binding;
    private CompositeSubscription compositeSubscription = new CompositeSubscription();
    /**
     * Latest taluka lookup, kept so that a new district choice can unsubscribe the previous lookup
     * before a stale response refills the spinner.
     */
    private Subscription talukaSubscription;
    /**
     * User key from UserLogin, sent with every request. Because it is static, all instances of
     * this activity share one value.
     */
    private static String KEY;
    /**
     * Current form page, from 1 to 3. setStep is the only writer, and the Next and Back buttons
     * hide themselves at the ends, which keeps it in range.
     */
    private int step = 1;
    /**
     * Tenure codes written to the request: a checked Juni Sharat radio stores "1", and anything
     * else stores "4".
     */
    private static final String TENURE_JUNI_SHARAT = "1";
    private static final String TENURE_OTHER = "4";

    /**
     * Both budget lists start with a placeholder at index 0 (id -1), so a spinner position p above
     * 0 reads list entry p directly.
     */
    private MyAdapterListPropertySpinner budgetFromAdapter, budgetToAdapter;
    private List<ListPropertyResponse> budgetFromList, budgetToList;
    private MySpinnerAdapter districtSpinnerAdapter;

    /**
     * The location lists hold only server entries, while their spinners add a "Select" row at 0,
     * so spinner position p maps to index p - 1. unitList has no placeholder and maps one to one.
     */
    private List<LandDistrict> districtList = new ArrayList<>();
    private List<ListPropertyResponse> unitList = new ArrayList<>();
    private List<LandTaluka> talukaList = new ArrayList<>();
    private List<LandVillage> villageList = new ArrayList<>();

    private LandRequirementRequest landRequirementRequest;
    private String requirementId;
    private boolean editMode = false;
    /**
     * One-shot flags for edit mode. Once a flag is set, later taluka, village or min-budget
     * changes stop restoring saved values, so the user's own choices are not overwritten.
     */
    private boolean fillDataTaluka = false, fillDataVillage = false, fillDataMaxBudget = false;
    /**
     * Number of initial lookups still in flight. fillAllData runs only when this returns to 0.
     */
    private int fetchData = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Setup continues right after the details screen is launched, so the form is built whether
        // or not the user completes that screen.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_post_land_requirement);
        UserLogin userLogin = new UserLogin(this);
        if (userLogin.hasAllDetails() == false) {
            Intent intent = new Intent(this, UserRemainingDetailsActivity.class);
            intent.putExtra("remind_later", false);
            startActivityForResult(intent, UserRemainingDetailsActivity.REQUEST_CODE);
        }
        KEY = userLogin.getKey();

        // A fresh request is the default. In edit mode, getAllData replaces it with the object
        // that was passed in.
        landRequirementRequest = new LandRequirementRequest(KEY);
        if (getIntent().getExtras() != null && getIntent().getExtras().containsKey(EXTRA_EDIT_REQUIREMENT_OBJ)) {
            LandRequirementRequest obj = (LandRequirementRequest) getIntent().getSerializableExtra(EXTRA_EDIT_REQUIREMENT_OBJ);
            editMode = obj != null ? true : false;
            if (editMode) {
                getAllData(obj);
            }
        }

        // The order matters. init creates the placeholder lists and adapters that the fetch
        // callbacks append to, and initView attaches listeners that read those lists.
        init();
        fetchData();
        initView();
        setStep(1);
    }

    /**
     * Adopts the passed request as the one being edited. It keeps the requirement id for the
     * preview and swaps in the current user's key.
     */
    private void getAllData(LandRequirementRequest obj) {
        if (obj != null) {
            requirementId = obj.getRequirementId();
            landRequirementRequest = obj;
            landRequirementRequest.setKey(KEY);
        }
    }

    /**
     * Installs placeholder-only adapters so each spinner has a row 0 before data arrives. The
     * budget lists created here are the same objects that onBudgetResponse later appends to.
     */
    private void init() {
        //district spinner
        String[] districtArray = {"Select"};
        districtSpinnerAdapter = new MySpinnerAdapter(this, android.R.layout.simple_spinner_item, districtArray);
        binding.spDistrict.setAdapter(districtSpinnerAdapter);


        //budget from spinner
        budgetFromList = new ArrayList<>();
        budgetFromList.add(new ListPropertyResponse(-1, "Select Min"));
        budgetFromAdapter = new MyAdapterListPropertySpinner(this, android.R.layout.simple_spinner_item, binding.spBudgetFrom, budgetFromList);
        binding.spBudgetFrom.setAdapter(budgetFromAdapter);

        //budget to spinner
        budgetToList = new ArrayList<>();
        budgetToList.add(new ListPropertyResponse(-1, "Select Max"));
        budgetToAdapter = new MyAdapterListPropertySpinner(this, android.R.layout.simple_spinner_item, binding.spBudgetTo, budgetToList);
        binding.spBudgetTo.setAdapter(budgetToAdapter);

    }

    /**
     * Starts the three lookups back to back, and each one raises fetchData before it subscribes.
     * Results are delivered on the main thread, which is still busy in onCreate, so the counter
     * reaches 3 before any lookup can lower it.
     */
    private void fetchData() {
        fetchDistricts();
        fetchUnits();
        fetchBudget();
    }

    private void fetchDistricts() {
        fetchData++;
        compositeSubscription.add(
                RestClient.getApi().getAllDistrict(new DataRequest<>(new ListPropertyRequest(KEY)))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .finallyDo(() -> {
                            // finallyDo runs after success or error alike, so a failed lookup
                            // still lowers the counter and cannot block fillAllData forever.
                            fetchData--;
                            updateProgress();
                        })
                        .subscribe(response -> onAllDistrictResponse(response), e -> onError(e))
        );
    }

    /**
     * Builds the district names with "Select" at index 0. For example, districts [A, B] give
     * ["Select", "A", "B"], and position 2 means districtList.get(1). When isFlag is false, the
     * placeholder adapter stays in place.
     */
    private void onAllDistrictResponse(RestResponse<List<LandDistrict>> response) {
        if (response.isFlag()) {
            districtList.addAll(response.getData());
            String districtArray[] = new String[districtList.size() + 1];
            districtArray[0] = "Select";
            for (int i = 0; i < districtList.size(); i++) {
                districtArray[i + 1] = districtList.get(i).getDistrictName();
            }
            districtSpinnerAdapter = new MySpinnerAdapter(this, android.R.layout.simple_spinner_item, districtArray);
            binding.spDistrict.setAdapter(districtSpinnerAdapter);
        }
    }

    private void fetchUnits() {
        fetchData++;
        compositeSubscription.add(
                RestClient.getApi().getUnits(new DataRequest<>(new ListPropertyRequest(KEY)))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .finallyDo(() -> {
                            fetchData--;
                            updateProgress();
                        })
                        .subscribe(response -> onUnitsResponse(response), e -> onError(e))
        );
    }

    /**
     * Unit names map one to one onto spinner positions with no placeholder, so the first unit is
     * selected as soon as the adapter is set.
     */
    private void onUnitsResponse(RestResponse<List<ListPropertyResponse>> response) {
        if (response.isFlag()) {
            unitList.addAll(response.getData());
            String unitArray[] = new String[unitList.size()];
            for (int i = 0; i < unitList.size(); i++) {
                unitArray[i] = unitList.get(i).getName();
            }
            MySpinnerAdapter unitAdapter = new MySpinnerAdapter(this, android.R.layout.simple_spinner_item, unitArray);
            binding.areaUnit.setAdapter(unitAdapter);
        }
    }

    private void fetchBudget() {
        fetchData++;
        compositeSubscription.add(
                RestClient.getApi().getBudget(new DataRequest<>(new ListPropertyRequest(KEY)))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .finallyDo(() -> {
                            fetchData--;
                            updateProgress();
                        })
                        .subscribe(response -> onBudgetResponse(response), e -> onError(e))
        );
    }

    /**
     * Appends the same server entries after each placeholder, so both lists start out aligned with
     * budgetFromList. The min-budget listener later rebuilds the max list.
     */
    private void onBudgetResponse(RestResponse<List<ListPropertyResponse>> response) {
        if (response.isFlag() && response.getData() != null) {
            budgetFromList.addAll(response.getData());
            budgetToList.addAll(response.getData());
            budgetFromAdapter.addAllData(budgetFromList, false);
            budgetToAdapter.addAllData(budgetToList, false);
        }
    }

    /**
     * Shared error handler for the lookups. It shows the throwable's localized message in a
     * Snackbar and does not retry.
     */
    private void onError(Throwable e) {
        e.printStackTrace();
        Snackbar.make(binding.rootLayout, e.getLocalizedMessage(), Snackbar.LENGTH_SHORT).show();
    }

    /**
     * Called from each initial lookup's finallyDo. Only the last one to finish, when the counter
     * is back at 0, restores the saved values, and only in edit mode.
     */
    private void updateProgress() {
        if (fetchData == 0) {
            if(editMode){
                fillAllData();
            }
        }
    }

    /**
     * Maps saved ids back to spinner positions: i + 1 for districts because of the "Select" row,
     * and plain i for units and budgets. Selecting the district and the min budget also fires
     * their listeners, which carry on to restore the taluka, the village and the max budget.
     */
    private void fillAllData() {
        if (landRequirementRequest != null){
            if (!TextUtils.isEmpty(landRequirementRequest.getDistrictId())) {
                for (int i = 0; i < districtList.size(); i++) {
                    if (landRequirementRequest.getDistrictId().equals(districtList.get(i).getDistrictId())) {
                        binding.spDistrict.setSelection(i + 1);
                    }
                }
            }
            if (!TextUtils.isEmpty(landRequirementRequest.getMinArea())) {
                binding.areaFrom.setText(landRequirementRequest.getMinArea());
            }
            if (!TextUtils.isEmpty(landRequirementRequest.getMaxArea())) {
                binding.areaTo.setText(landRequirementRequest.getMaxArea());
            }
            if (!TextUtils.isEmpty(landRequirementRequest.getLandAreaUnit())) {
                for (int i = 0; i < unitList.size(); i++) {
                    if (landRequirementRequest.getLandAreaUnit().equals(String.valueOf(unitList.get(i).getId()))) {
                        binding.areaUnit.setSelection(i);
                    }
                }
            }
            if (!TextUtils.isEmpty(landRequirementRequest.getMinBudget())) {
                for (int i = 0; i < budgetFromList.size(); i++) {
                    if (landRequirementRequest.getMinBudget().equals(String.valueOf(budgetFromList.get(i).getId()))) {
                        binding.spBudgetFrom.setSelection(i);
                        break;
                    }
                }
            }
            // Any saved tenure other than "1" checks tenureAny. A null tenure leaves both radios
            // as they are.
            if (landRequirementRequest.getTenure() != null) {
                if (landRequirementRequest.getTenure().equals(TENURE_JUNI_SHARAT)) {
                    binding.tenureJuniSharat.setChecked(true);
                } else {
                    binding.tenureAny.setChecked(true);
                }
            }
            // Only "1" counts as NA status yes. Any other non-empty value checks No.
            if (!TextUtils.isEmpty(landRequirementRequest.getNaStatus())) {
                if (landRequirementRequest.getNaStatus().equals("1")) {
                    binding.naStatusYes.setChecked(true);
                } else {
                    binding.naStatusNo.setChecked(true);
                }
            }
            if (!TextUtils.isEmpty(landRequirementRequest.getDescription())) {
                binding.description.setText(landRequirementRequest.getDescription());
            }
        }
    }

    private void initView() {
        binding.actionBack.setOnClickListener(view -> finish());

        binding.ivHint.setOnClickListener(view -> showRequirementHint());

        // Next advances only when the current page passes isValid. It is hidden on page 3, so step
        // never goes above 3.
        binding.btnNext.setOnClickListener(v -> {
            if (isValid()) {
                setStep(step + 1);
            }
        });

        // Back needs no check because it is hidden on page 1, so step never drops below 1.
        binding.btnBack.setOnClickListener(v -> setStep(step - 1));

        binding.spBudgetFrom.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Rebuilds the max list from the entries after the chosen min. For example, a min
                // list [Select Min, 10L, 20L, 50L] with i = 1 gives [Select Max, 20L, 50L], while
                // i = 0 keeps all three. The max selection returns to the placeholder every time.
                budgetToList.clear();
                budgetToList.add(new ListPropertyResponse(-1, "Select Max"));
                for (int j = i + 1; j < budgetFromList.size(); j++) {
                    budgetToList.add(budgetFromList.get(j));
                }
                budgetToAdapter.addAllData(budgetToList, false);
                binding.spBudgetTo.setSelection(0);
                // In edit mode, the saved max is looked up by id in the rebuilt list, because its
                // position there differs from its position in the min list.
                if (editMode && fillDataMaxBudget == false) {
                    if (!TextUtils.isEmpty(landRequirementRequest.getMinBudget()) && !TextUtils.isEmpty(landRequirementRequest.getMaxBudget())) {
                        // The saved max is restored only while the selected min is the saved min.
                        // The first different min other than the placeholder turns restoring off
                        // for good.
                        if (landRequirementRequest.getMinBudget().equals(String.valueOf(budgetFromList.get(i).getId()))) {
                            for (int j = 0; j < budgetToList.size(); j++) {
                                if (landRequirementRequest.getMaxBudget().equals(String.valueOf(budgetToList.get(j).getId()))) {
                                    binding.spBudgetTo.setSelection(j);
                                    break;
                                }
                            }
                        } else if (i != 0) {
                            fillDataMaxBudget = true;
                        }
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        binding.spDistrict.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Any district change, including a return to "Select", empties both lower spinners
                // before a new taluka lookup starts.
                talukaList.clear();
                updateTalukaSpinnerData();
                villageList.clear();
                updateVillageSpinnerData();
                if (i != 0) {
                    // i - 1 skips the "Select" row at the top of the district spinner.
                    fetchTalukaList(districtList.get(i - 1).getDistrictId());
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        binding.spTaluka.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                villageList.clear();
                updateVillageSpinnerData();
                if (i != 0) {
                    // Taluka ids are ints, so they are converted to strings for the village
                    // request.
                    fetchVillageList(Integer.toString(talukaList.get(i - 1).getTalukaId()));
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        // Submit checks only the page on screen, and page 3 has no checks, so the earlier pages
        // count on having passed Next.
        binding.btnSubmit.setOnClickListener(v -> {
            if (isValid()) {
                takeDetails();
                submitData();
            }
        });

        binding.btnPreview.setOnClickListener(v -> previewDetails());
    }

    /**
     * Shows a dialog of three numbered hint lines. Its OK button only closes it.
     */
    private void showRequirementHint() {
        CharSequence hintDetails = com.dalnoza.propertybuzz.material.utils.TextUtils.convertToOrderedList(
                getString(R.string.post_land_requirement_hint_line1),
                getString(R.string.post_land_requirement_hint_line2),
                getString(R.string.post_land_requirement_hint_line3));

        View hintView = LayoutInflater.from(this).inflate(R.layout.layout_listing_hint, null);
        TextView header = hintView.findViewById(R.id.hint_header);
        header.setText(R.string.post_land_requirement_hint_header);
        TextView details = hintView.findViewById(R.id.hint_desc);
        details.setText(hintDetails);

        new AlertDialog.Builder(this)
                .setCustomTitle(Utils.getAlertDialogCustomTitle(this,
                        getString(R.string.post_requirement_hint_title),
                        ContextCompat.getColor(this, R.color.colorAccent)))
                .setView(hintView)
                .setPositiveButton(R.string.ok, (dialog, which) -> {
                })
                .show();
    }

    /**
     * Removing the earlier subscription from the composite also unsubscribes it. A late response
     * for a previously chosen district is therefore dropped instead of refilling the spinner.
     */
    private void fetchTalukaList(String districtId) {
        if (talukaSubscription != null) {
            compositeSubscription.remove(talukaSubscription);
        }
        talukaSubscription = RestClient.getApi().getDistrictTaluka(new DataRequest<>(new LandTalukaRequest(KEY, districtId)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> onTalukaResponse(response), e -> onError(e));
        compositeSubscription.add(talukaSubscription);
    }

    /**
     * Replaces the list, then in edit mode selects the saved taluka once. That selection fires the
     * taluka listener, which loads the villages. In edit mode the flag stays set after the first
     * response, so a later district choice leaves the taluka on "Select".
     */
    private void onTalukaResponse(RestResponse<List<LandTaluka>> response) {
        if (response.isFlag()) {
            talukaList.clear();
            talukaList.addAll(response.getData());
            updateTalukaSpinnerData();
            if (editMode) {
                if (fillDataTaluka == false) {
                    if (!TextUtils.isEmpty(landRequirementRequest.getTalukaId())) {
                        for (int i = 0; i < talukaList.size(); i++) {
                            if (landRequirementRequest.getTalukaId().equals(String.valueOf(talukaList.get(i).getTalukaId()))) {
                                binding.spTaluka.setSelection(i + 1);
                            }
                        }
                    }
                    fillDataTaluka = true;
                }
            }
        }
    }

    /**
     * Loads the villages of one taluka. onVillageResponse rebuilds the village spinner from the
     * result.
     */
    private void fetchVillageList(String talukaId) {
        compositeSubscription.add(RestClient.getApi().getTalukaVillage(new DataRequest<>(new LandVillageRequest(KEY, talukaId)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> onVillageResponse(response), e -> onError(e)));
    }

    /**
     * Uses the same one-shot restore as talukas, with fillDataVillage: only the first village
     * response in edit mode tries to select the saved village.
     */
    private void onVillageResponse(RestResponse<List<LandVillage>> response) {
        if (response.isFlag()) {
            villageList.clear();
            villageList.addAll(response.getData());
            updateVillageSpinnerData();
            if (editMode) {
                if (fillDataVillage == false) {
                    if (!TextUtils.isEmpty(landRequirementRequest.getVillageId())) {
                        for (int i = 0; i < villageList.size(); i++) {
                            if (landRequirementRequest.getVillageId().equals(String.valueOf(villageList.get(i).getVillageId()))) {
                                binding.spVillage.setSelection(i + 1);
                            }
                        }
                    }
                    fillDataVillage = true;
                }
            }
        }
    }

    /**
     * Rebuilds the adapter from talukaList with "Select" at 0. An empty list yields only that row,
     * which is how the district listener clears the spinner.
     */
    private void updateTalukaSpinnerData() {
        String talukaArray[] = new String[talukaList.size() + 1];
        talukaArray[0] = "Select";
        for (int i = 0; i < talukaList.size(); i++) {
            talukaArray[i + 1] = talukaList.get(i).getTalukaName();
        }
        MySpinnerAdapter talukaAdapter = new MySpinnerAdapter(PostLandRequirementActivity.this, android.R.layout.simple_spinner_item, talukaArray);
        binding.spTaluka.setAdapter(talukaAdapter);
    }

    private void updateVillageSpinnerData() {
        String villageArray[] = new String[villageList.size() + 1];
        villageArray[0] = "Select";
        for (int i = 0; i < villageList.size(); i++) {
            villageArray[i + 1] = villageList.get(i).getVillageName();
        }
        MySpinnerAdapter villageAdapter = new MySpinnerAdapter(PostLandRequirementActivity.this, android.R.layout.simple_spinner_item, villageArray);
        binding.spVillage.setAdapter(villageAdapter);
    }

    /**
     * Checks only the current page. Page 1 needs a district. Page 2 needs both areas and, when
     * both parse as int, a min no greater than the max: "500" and "200" fail, while "200" and
     * "200" pass. Text that does not parse, such as "1.5", skips the comparison and passes. Page 3
     * always passes.
     */
    public boolean isValid() {
        if (step == 1) {
            if (binding.spDistrict.getSelectedItemPosition() == 0) {
                showToast("Please select district");
                return false;
            }
        } else if (step == 2) {
            if (TextUtils.isEmpty(binding.areaFrom.getText().toString()) || TextUtils.isEmpty(binding.areaTo.getText().toString())) {
                // Names the first empty field, so the toast points at a single box.
                if (TextUtils.isEmpty(binding.areaFrom.getText().toString())) {
                    showToast("Please enter min land area");
                } else if (TextUtils.isEmpty(binding.areaTo.getText().toString())) {
                    showToast("Please enter max land area");
                }
                return false;
            } else {
                try {
                    if (Integer.parseInt(binding.areaFrom.getText().toString()) > Integer.parseInt(binding.areaTo.getText().toString())) {
                        showToast("Please enter valid land area");
                        return false;
                    }
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }
        }
        return true;
    }

    private void showToast(String text) {
        Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
    }

    /**
     * Shows the card and buttons for the given page. Submit and Preview appear only on page 3, and
     * the emergency help block only on page 1.
     */
    private void setStep(int step) {
        this.step = step;
        binding.cvStep1.setVisibility(this.step == 1 ? View.VISIBLE : View.GONE);
        binding.cvStep2.setVisibility(this.step == 2 ? View.VISIBLE : View.GONE);
        binding.cvStep3.setVisibility(this.step == 3 ? View.VISIBLE : View.GONE);
        binding.btnBack.setVisibility(this.step == 1 ? View.GONE : View.VISIBLE);
        binding.btnNext.setVisibility(this.step == 3 ? View.GONE : View.VISIBLE);
        binding.btnSubmit.setVisibility(this.step == 3 ? View.VISIBLE : View.GONE);
        binding.btnPreview.setVisibility(this.step == 3 ? View.VISIBLE : View.GONE);
        binding.layoutEmergencyHelp.setVisibility(this.step == 1 ? View.VISIBLE : View.GONE);
    }

    /**
     * Copies the widget state into landRequirementRequest, turning spinner positions into ids. A
     * position that is unselected or out of range stores null, so a cleared field overwrites any
     * value carried over from edit mode.
     */
    private void takeDetails() {
        int districtPosition = binding.spDistrict.getSelectedItemPosition();
        if (districtPosition > 0) {
            districtPosition--;
            if (districtPosition < districtList.size()) {
                landRequirementRequest.setDistrictId(districtList.get(districtPosition).getDistrictId());
            }else{
                landRequirementRequest.setDistrictId(null);
            }
        }else{
            landRequirementRequest.setDistrictId(null);
        }

        int talukaPosition = binding.spTaluka.getSelectedItemPosition();
        if (talukaPosition > 0) {
            talukaPosition--;
            if (talukaPosition < talukaList.size()) {
                landRequirementRequest.setTalukaId(String.valueOf(talukaList.get(talukaPosition).getTalukaId()));
            }else{
                landRequirementRequest.setTalukaId(null);
            }
        }else{
            landRequirementRequest.setTalukaId(null);
        }

        int villagePosition = binding.spVillage.getSelectedItemPosition();
        if (villagePosition > 0) {
            villagePosition--;
            if (villagePosition < villageList.size()) {
                landRequirementRequest.setVillageId(String.valueOf(villageList.get(villagePosition).getVillageId()));
            }else{
                landRequirementRequest.setVillageId(null);
            }
        }else{
            landRequirementRequest.setVillageId(null);
        }

        String minArea = binding.areaFrom.getText().toString();
        if (!TextUtils.isEmpty(minArea)) {
            landRequirementRequest.setMinArea(minArea);
        }else{
            landRequirementRequest.setMinArea(null);
        }

        String maxArea = binding.areaTo.getText().toString();
        if (!TextUtils.isEmpty(maxArea)) {
            landRequirementRequest.setMaxArea(maxArea);
        }else{
            landRequirementRequest.setMaxArea(null);
        }

        // Position -1 means no unit is selected, for example when the units never loaded, and it
        // stores null.
        int landUnitPosition = binding.areaUnit.getSelectedItemPosition();
        if (landUnitPosition >= 0 && landUnitPosition < unitList.size()) {
            landRequirementRequest.setLandAreaUnit(String.valueOf(unitList.get(landUnitPosition).getId()));
        }else{
            landRequirementRequest.setLandAreaUnit(null);
        }

        // Budget positions index the lists directly because index 0 is the placeholder. The max
        // must be read from budgetToList, since that list was rebuilt from the min choice.
        int minBudgetPosition = binding.spBudgetFrom.getSelectedItemPosition();
        if (minBudgetPosition > 0) {
            landRequirementRequest.setMinBudget(String.valueOf(budgetFromList.get(minBudgetPosition).getId()));
        } else {
            landRequirementRequest.setMinBudget(null);
        }

        int maxBudgetPosition = binding.spBudgetTo.getSelectedItemPosition();
        if (maxBudgetPosition > 0 ) {
            landRequirementRequest.setMaxBudget(String.valueOf(budgetToList.get(maxBudgetPosition).getId()));
        } else {
            landRequirementRequest.setMaxBudget(null);
        }


        // Each radio pair maps to a fixed code: an unchecked Juni Sharat stores "4" and an
        // unchecked NA yes stores "0". After this call, tenure and NA status are never null.
        landRequirementRequest.setTenure(binding.tenureJuniSharat.isChecked() ? TENURE_JUNI_SHARAT : TENURE_OTHER);
        landRequirementRequest.setNaStatus(binding.naStatusYes.isChecked() ? "1" : "0");
        landRequirementRequest.setDescription(binding.description.getText().toString());
    }

    /**
     * Shows the blocking progress overlay, then posts the request to the add or edit endpoint
     * depending on editMode. finallyDo hides the overlay after either success or error.
     */
    private void submitData() {
        setTransparentProgress(true);
        if (!editMode) {
            EventTracker.trackEvent("PostLandRequirement", null);
            compositeSubscription.add(RestClient.getApi().addLandRequirement(new DataRequest<>(landRequirementRequest))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .finallyDo(() -> setTransparentProgress(false))
                    .subscribe(response -> {
                                onSubmitResponse(response);
                            },
                            e -> onSubmitError(e)));
        } else {
            EventTracker.trackEvent("EditLandRequirement", null);
            compositeSubscription.add(RestClient.getApi().editLandRequirement(new DataRequest<>(landRequirementRequest))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .finallyDo(() -> setTransparentProgress(false))
                    .subscribe(response -> {
                                onSubmitResponse(response);
                            },
                            e -> onSubmitError(e)));
        }
    }

    /**
     * A network error shows its own message. Any other failure shows a generic submit-failed text.
     */
    private void onSubmitError(Throwable e) {
        if (getString(R.string.msg_network_error).equals(e.getLocalizedMessage()))
            Snackbar.make(binding.rootLayout, e.getLocalizedMessage(), Snackbar.LENGTH_SHORT).show();
        else
            Snackbar.make(binding.rootLayout, R.string.submit_data_failed, Snackbar.LENGTH_SHORT).show();
        e.printStackTrace();
    }

    /**
     * On success, the dialog can only be closed with OK, which also closes this screen. Otherwise
     * the server's message is shown and the form stays open for changes.
     */
    private void onSubmitResponse(RestResponse<Object> response) {
        if (response.isFlag()) {
            new AlertDialog.Builder(this)
                    .setTitle(getString(R.string.thank_you))
                    .setMessage(R.string.post_land_req_submit_success_msg)
                    .setPositiveButton(R.string.button_action_ok, (dialogInterface, i) -> {
                        dialogInterface.cancel();
                        finish();
                    })
                    .setCancelable(false)
                    .show();
        } else {
            showAlert(getString(R.string.invalid), response.getMessage());
        }
    }

    private void showAlert(String title, String message) {
        new AlertDialog.Builder(this)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(R.string.button_action_ok, (dialogInterface, i) -> {
                    dialogInterface.cancel();
                })
                .show();

    }

    public void setTransparentProgress(boolean visible) {
        binding.progressTransparentLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * Builds two objects from the same form state. One is a LandRequirement with display names for
     * showing; the other is the request with ids, flagged with editMode, for the preview screen.
     */
    private void previewDetails() {
        if (isValid()) {
            takeDetails();
            LandRequirement preview = createRequirementObject();
            landRequirementRequest.setEditMode(editMode);
            Intent intent = new Intent(PostLandRequirementActivity.this, LandRequirementDetailActivity.class);
            intent.putExtra("preview_requirement", preview);
            intent.putExtra("submit_data", landRequirementRequest);
            startActivityForResult(intent, REQUEST_PREVIEW);
        }
    }

    /**
     * Mirrors takeDetails but stores names and labels instead of ids. When nothing is chosen, the
     * field is left unset rather than set to null.
     */
    private LandRequirement createRequirementObject() {
        LandRequirement obj = new LandRequirement();
        obj.setRequirementId(requirementId);
        int distPos = binding.spDistrict.getSelectedItemPosition();
        if (distPos > 0) {
            distPos--;
            if (distPos < districtList.size()) {
                obj.setDistrict(districtList.get(distPos).getDistrictName());
            }
        }

        int talukaPosition = binding.spTaluka.getSelectedItemPosition();
        if (talukaPosition > 0) {
            talukaPosition--;
            if (talukaPosition < talukaList.size()) {
                obj.setTaluka(String.valueOf(talukaList.get(talukaPosition).getTalukaName()));
            }
        }

        int villagePosition = binding.spVillage.getSelectedItemPosition();
        if (villagePosition > 0) {
            villagePosition--;
            if (villagePosition < villageList.size()) {
                obj.setVillage(String.valueOf(villageList.get(villagePosition).getVillageName()));
            }
        }

        String minArea = binding.areaFrom.getText().toString();
        if (!TextUtils.isEmpty(minArea)) {
            obj.setMinArea(minArea);
        }

        String maxArea = binding.areaTo.getText().toString();
        if (!TextUtils.isEmpty(maxArea)) {
            obj.setMaxArea(maxArea);
        }

        int landUnitPosition = binding.areaUnit.getSelectedItemPosition();
        if (landUnitPosition >= 0 && landUnitPosition < unitList.size()) {
            obj.setAreaUnit(String.valueOf(unitList.get(landUnitPosition).getName()));
        }

        int minBudgetPosition = binding.spBudgetFrom.getSelectedItemPosition();
        if (minBudgetPosition > 0) {
            obj.setMinBudget(String.valueOf(budgetFromList.get(minBudgetPosition).getName()));
        }

        int maxBudgetPosition = binding.spBudgetTo.getSelectedItemPosition();
        if (maxBudgetPosition > 0) {
            obj.setMaxBudget(String.valueOf(budgetToList.get(maxBudgetPosition).getName()));
        }

        // The tenure label comes from string resources, and the NA status label is a fixed "Yes"
        // or "No", so the preview shows text instead of codes.
        obj.setTenure(getString(binding.tenureJuniSharat.isChecked() ? R.string.tenure_juni_sharat : R.string.tenure_other));
        obj.setNaStatus(binding.naStatusYes.isChecked() ? "Yes" : "No");
        obj.setDescription(binding.description.getText().toString());


        return obj;
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Reports a screen view under this class's simple name every time the activity becomes
        // visible, including when it returns from the preview.
        EventTracker.trackScreen(PostLandRequirementActivity.class.getSimpleName(), null);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A submit from the preview screen ends this form as well. Other results, including the
        // one from the user details screen, are ignored here.
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_PREVIEW && resultCode == RESULT_SUBMIT_OK) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // clear unsubscribes every pending request, so no callback touches the binding after the
        // activity is destroyed.
        compositeSubscription.clear();
    }
}
