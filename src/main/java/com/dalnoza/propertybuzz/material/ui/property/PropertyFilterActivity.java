/*
 * Lets the user edit a PropertyFilter received through the launching intent and hands the same
 * object back as the activity result. onCreate reads the filter, and initUI copies its fields onto
 * segment toggles, spinners and the city and locality labels. fetchLocalities loads the chosen
 * city's localities over RestClient on an io thread and delivers them to onLocalityResponse on the
 * main thread. City and locality picks come back through onActivityResult from two dialog
 * activities, and the min and max budget spinners rebuild each other's adapters. Apply writes the
 * widgets back with setFilterData; apply, close and back all leave through finishWithAnimation,
 * which reverses the circular reveal started from onGlobalLayout.
 */
package com.dalnoza.propertybuzz.material.ui.property;

import android.animation.Animator;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewAnimationUtils;
import android.view.ViewTreeObserver;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnItemSelected;

import com.google.android.material.snackbar.Snackbar;
import com.dalnoza.propertybuzz.material.R;
import com.dalnoza.propertybuzz.material.provider.model.AllCities;
import com.dalnoza.propertybuzz.material.provider.model.Locality;
import com.dalnoza.propertybuzz.material.provider.model.PropertyFilter;
import com.dalnoza.propertybuzz.material.provider.rest.DataRequest;
import com.dalnoza.propertybuzz.material.provider.rest.ListPropertyResponse;
import com.dalnoza.propertybuzz.material.provider.rest.LocalityRequest;
import com.dalnoza.propertybuzz.material.provider.rest.RestClient;
import com.dalnoza.propertybuzz.material.provider.rest.RestResponse;
import com.dalnoza.propertybuzz.material.ui.SearchDialogActivity;
import com.dalnoza.propertybuzz.material.ui.SelectCityDialogActivity;
import com.dalnoza.propertybuzz.material.ui.adapter.MySpinnerAdapter;
import com.dalnoza.propertybuzz.material.utils.EventTracker;
import com.dalnoza.propertybuzz.material.view.TextViewSegmentFilter;

import io.codetail.animation.SupportAnimator;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class PropertyFilterActivity extends AppCompatActivity implements ViewTreeObserver.OnGlobalLayoutListener{
    /**
     * Filled from the content view's hit rect when the opening reveal starts, and reused by
     * finishWithAnimation so the closing circle shrinks toward the same bottom-right corner.
     */
    private final Rect bounds = new Rect();
    private static final int ANIM_DURATION = 300;
    /**
     * Used on API 21 and above; the io.codetail animator below serves older versions. On those
     * versions, finishWithAnimation reverses the animator that startRevealTransition created, so
     * the opening reveal must have run first.
     */
    private Animator anim;
    private SupportAnimator animator;

    /**
     * Holds at most one locality request, because fetchLocalities and clear empty it before
     * anything new is added. It is unsubscribed in onDestroy.
     */
    private CompositeSubscription compositeSubscription = new CompositeSubscription();

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.property_filter_layout)
    View mContentView;

    @BindView(R.id.city)
    TextView tvCity;

    @BindView(R.id.locality)
    TextView tvLocality;

    @BindView(R.id.buy)
    TextViewSegmentFilter tvBuy;

    @BindView(R.id.rent)
    TextViewSegmentFilter tvRent;

    @BindView(R.id.property_type)
    Spinner propertyTypeSpinner;

    @BindView(R.id.min_price)
    Spinner minBudgetSpinner;

    @BindView(R.id.max_price)
    Spinner maxBudgetSpinner;

    @BindView(R.id.bhk_1)
    TextViewSegmentFilter tvBhk1;

    @BindView(R.id.bhk_2)
    TextViewSegmentFilter tvBhk2;

    @BindView(R.id.bhk_3)
    TextViewSegmentFilter tvBhk3;

    @BindView(R.id.bhk_4)
    TextViewSegmentFilter tvBhk4;

    @BindView(R.id.bhk_5)
    TextViewSegmentFilter tvBhk5;

    @BindView(R.id.bhk_5plus)
    TextViewSegmentFilter tvBhk5plus;

    @BindView(R.id.rk_1)
    TextViewSegmentFilter tv_rk1;

    @BindView(R.id.rk_2)
    TextViewSegmentFilter tv_rk2;

    @BindView(R.id.rk_3)
    TextViewSegmentFilter tv_rk3;

    @BindView(R.id.rk_4)
    TextViewSegmentFilter tv_rk4;

    @BindView(R.id.rk_5)
    TextViewSegmentFilter tv_rk5;

    @BindView(R.id.rk_5plus)
    TextViewSegmentFilter tv_rk5plus;

    @BindView(R.id.owner)
    TextViewSegmentFilter tvOwner;

    @BindView(R.id.agent)
    TextViewSegmentFilter tvAgent;

    @BindView(R.id.property_age)
    Spinner propertyAgeSpinner;

    /**
     * The filter taken from the intent. setFilterData mutates it in place and onClickApply returns
     * it. If the extra is absent this stays null and initUI is skipped.
     */
    private PropertyFilter propertyFilter;
    /**
     * Localities of the current city in response order. The position returned by the search dialog
     * indexes this list, which is why a city change clears it before a new fetch.
     */
    private List<Locality> localityList = new ArrayList<>();
    /**
     * Set by initUI only when the filter's city id matches an entry of the city list, or by the
     * city dialog. Reset to null by clear and written as an empty string by setFilterData.
     */
    private String cityId;
    /**
     * Id of the shown locality as a string. It is only meaningful while the locality label is not
     * "Select".
     */
    private String localityId;
    /**
     * Min budget labels with "Select Min" at index 0, so spinner position p maps to budget list
     * index p-1. Kept so the full adapter can be restored after the min spinner has been collapsed
     * to its placeholder.
     */
    private String[] minList;
    /**
     * Items behind the max spinner. Index 0 is a placeholder with id -1, so a spinner position
     * equals the list index with no offset.
     */
    private List<ListPropertyResponse> maxBudgetList = new ArrayList<>();
    /**
     * Stays true until the first locality response or error arrives, or is cleared at once when
     * the filter has no city. While true, city taps are ignored and the pending response may
     * restore the saved locality.
     */
    private boolean firstTimeLoad = true;
    /**
     * False until onSelectMinBudget first builds the max list. Only that first build preselects
     * the saved max budget; later min changes leave max on its placeholder.
     */
    private boolean firstTimeSetBudget = false;
    /**
     * True while the min spinner shows only its placeholder because a max entry containing ">" is
     * selected. While set, min selection events do not rebuild the max list.
     */
    private boolean disableMinBudget = false;
    /**
     * Becomes true only after a successful locality response for the current city, and is false
     * again whenever the city changes, the filter is cleared or a fetch starts.
     */
    private boolean allowSelectLocality = false;
    /**
     * Makes finishWithAnimation run once, so repeated apply, close or back presses start no second
     * closing animation.
     */
    private boolean finishing = false;

    /**
     * REQUEST_CODE is for callers launching this screen. RESULT_CODE is set on apply, and
     * KEY_PROPERTY_FILTER names the extra in both directions.
     */
    public static final int REQUEST_CODE = 2;
    public static final int RESULT_CODE = 3;
    public static final String KEY_PROPERTY_FILTER = "property_filter";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_property_filter);
        ButterKnife.bind(this);

        // The listener waits for the first layout pass so the reveal is computed from the content
        // view's real size.
        getViewTreeObserver().addOnGlobalLayoutListener(this);

        propertyFilter = (PropertyFilter) getIntent().getSerializableExtra(KEY_PROPERTY_FILTER);

        setToolBar();

        // Without a filter, the widgets keep their layout defaults and the spinners get no
        // adapters.
        if (propertyFilter != null) initUI();
    }

    /**
     * Only the first menu item gets a listener, and only the clear_filter id acts. Returning false
     * does not mark the click as consumed.
     */
    private void setToolBar() {
        toolbar.inflateMenu(R.menu.menu_filter);
        MenuItem menuItem = toolbar.getMenu().getItem(0);
        menuItem.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                if(item.getItemId() == R.id.clear_filter){
                    clear();
                }
                return false;
            }
        });
    }

    private void initUI() {
        if(propertyFilter.getCitiesList() != null) {
            // The label stays "Select" and cityId stays null when the filter's city id is empty or
            // matches no city. Ids are compared as strings, so "12" matches city id 12.
            String city = "Select";
            for (int i = 0; i < propertyFilter.getCitiesList().size(); i++)
                if (!propertyFilter.getCityId().equals("") && propertyFilter.getCityId().equals(Integer.toString(propertyFilter.getCitiesList().get(i).getCityId()))) {
                    city = propertyFilter.getCitiesList().get(i).getCity();
                    cityId = Integer.toString(propertyFilter.getCitiesList().get(i).getCityId());
                    break;
                }
            tvCity.setText(city);
        }
        // A locality fetch starts whenever the filter carries a city id, even one not found above.
        // With no id, no response will come, so firstTimeLoad ends here.
        if(!propertyFilter.getCityId().equals("")) {
            fetchLocalities(propertyFilter.getCityId());
        } else firstTimeLoad = false;

        // Unknown search types leave both buy and rent unselected.
        if(!propertyFilter.getActionSearchType().equals("")) {
            switch (propertyFilter.getActionSearchType()) {
                case PropertyFilter.BUY:
                    tvBuy.setSelected(true);
                    break;
                case PropertyFilter.RENT:
                    tvRent.setSelected(true);
                    break;
            }
        }

        // No placeholder is prepended for property types, so the matching list index i is used
        // directly as the spinner position.
        if (propertyFilter.getPropertyTypeSubtypeList() != null) {
            MySpinnerAdapterPropertyType mySpinnerAdapterPropertyType =
                    new MySpinnerAdapterPropertyType(this, android.R.layout.simple_spinner_item, propertyTypeSpinner, propertyFilter.getPropertyTypeSubtypeList());
            propertyTypeSpinner.setAdapter(mySpinnerAdapterPropertyType);
            if(!propertyFilter.getPropertyType().equals("")) {
                for (int i = 0; i < propertyFilter.getPropertyTypeSubtypeList().size(); i++) {
                    if (Integer.toString(propertyFilter.getPropertyTypeSubtypeList().get(i).getId()).equals(propertyFilter.getPropertyType())) {
                        propertyTypeSpinner.setSelection(i);
                        break;
                    }
                }
            }
        }

        if (propertyFilter.getBudgetList() != null) {
            // One slot larger than the budget list for the placeholder. With three budgets,
            // minList has four entries, and a saved min matching budget index 1 is shown at
            // spinner position 2.
            minList = new String[propertyFilter.getBudgetList().size() + 1];
            minList[0] = "Select Min";
            for (int i = 0; i < propertyFilter.getBudgetList().size(); i++)
                minList[i + 1] = propertyFilter.getBudgetList().get(i).getName();

            MySpinnerAdapter minBudgetAdapter = new MySpinnerAdapter(this, android.R.layout.simple_spinner_item, minList);
            minBudgetSpinner.setAdapter(minBudgetAdapter);
            // Once the min spinner reports its selection, onSelectMinBudget builds the max list
            // and restores the saved max budget.
            if(!propertyFilter.getMinBudget().equals("")){
                for (int i = 0; i < propertyFilter.getBudgetList().size(); i++) {
                    if (Integer.toString(propertyFilter.getBudgetList().get(i).getId()).equals(propertyFilter.getMinBudget())) {
                        minBudgetSpinner.setSelection(i+1);
                    }
                }
            }
        }

        // Bedroom values "6" through "11" all light the single 5plus toggle, the same range
        // setFilterData expands it back to; any other value is ignored.
        if (propertyFilter.getBedroomList() != null && propertyFilter.getBedroomList().size() > 0){
            for(int i=0;i<propertyFilter.getBedroomList().size();i++){
                String bhk = propertyFilter.getBedroomList().get(i);
                switch (bhk) {
                    case "1":
                        tvBhk1.setSelected(true);
                        break;
                    case "2":
                        tvBhk2.setSelected(true);
                        break;
                    case "3":
                        tvBhk3.setSelected(true);
                        break;
                    case "4":
                        tvBhk4.setSelected(true);
                        break;
                    case "5":
                        tvBhk5.setSelected(true);
                        break;
                    case "6":
                    case "7":
                    case "8":
                    case "9":
                    case "10":
                    case "11":
                        tvBhk5plus.setSelected(true);
                        break;
                }
            }
        }

        // Rooms use the same mapping as bedrooms, folding "6" through "11" into the 5plus toggle.
        if (propertyFilter.getRoomList() != null && propertyFilter.getRoomList().size() > 0){
            for(int i=0;i<propertyFilter.getRoomList().size();i++){
                String room = propertyFilter.getRoomList().get(i);
                switch (room) {
                    case "1":
                        tv_rk1.setSelected(true);
                        break;
                    case "2":
                        tv_rk2.setSelected(true);
                        break;
                    case "3":
                        tv_rk3.setSelected(true);
                        break;
                    case "4":
                        tv_rk4.setSelected(true);
                        break;
                    case "5":
                        tv_rk5.setSelected(true);
                        break;
                    case "6":
                    case "7":
                    case "8":
                    case "9":
                    case "10":
                    case "11":
                        tv_rk5plus.setSelected(true);
                        break;
                }
            }
        }

        // Posted-by values other than OWNER and AGENT are ignored.
        if (propertyFilter.getPostedByList() != null && propertyFilter.getPostedByList().size()>0){
            for(int i=0;i<propertyFilter.getPostedByList().size();i++){
                String postedBy = propertyFilter.getPostedByList().get(i);
                switch (postedBy){
                    case PropertyFilter.OWNER:
                        tvOwner.setSelected(true);
                        break;
                    case PropertyFilter.AGENT:
                        tvAgent.setSelected(true);
                        break;
                }
            }
        }

        if(propertyFilter.getPropertyAgeList()!=null){
            // Same layout as minList: "Select" at index 0, so a saved age matching list index i is
            // shown at spinner position i+1.
            String[] propertyAgeInYears = new String[propertyFilter.getPropertyAgeList().size() + 1];
            propertyAgeInYears[0] = "Select";
            for (int i = 0; i < propertyFilter.getPropertyAgeList().size(); i++) {
                propertyAgeInYears[i + 1] = propertyFilter.getPropertyAgeList().get(i).getName();
            }
            MySpinnerAdapter propertyAgeAdapter = new MySpinnerAdapter(this, android.R.layout.simple_spinner_item, propertyAgeInYears);
            propertyAgeSpinner.setAdapter(propertyAgeAdapter);
            if(!propertyFilter.getPropertyAge().equals("")){
                for (int i = 0; i < propertyFilter.getPropertyAgeList().size(); i++) {
                    if (Integer.toString(propertyFilter.getPropertyAgeList().get(i).getId()).equals(propertyFilter.getPropertyAge())) {
                        propertyAgeSpinner.setSelection(i+1);
                    }
                }
            }
        }

    }

    /**
     * Locality picking is blocked until this answer arrives, and any earlier request is dropped,
     * so a slow reply for a previous city cannot replace the list. The request carries the city id
     * and the filter's key.
     */
    private void fetchLocalities(String cityId){
        allowSelectLocality = false;
        compositeSubscription.clear();
        compositeSubscription.add(RestClient.getApi()
                .getLocalities(new DataRequest<>(new LocalityRequest(cityId, propertyFilter.getKey())))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        response -> onLocalityResponse(response),
                        e -> onError(e)));
    }

    /**
     * Ending firstTimeLoad lets the user pick a city again. allowSelectLocality stays false, so
     * locality taps only show a toast.
     */
    private void onError(Throwable e) {
        Snackbar.make(mContentView, e.getLocalizedMessage(), Snackbar.LENGTH_LONG).show();
        firstTimeLoad = false;
    }

    /**
     * When the flag is false, the list is left untouched and locality picking stays blocked, but
     * firstTimeLoad still ends.
     */
    private void onLocalityResponse(RestResponse<List<Locality>> response) {
        if(response.isFlag()) {
            localityList.clear();
            localityList.addAll(response.getData());
            // Only the first response restores the saved locality: the label shows a list entry
            // whose id matches one of the filter's saved ids, and localityId takes that id.
            if (firstTimeLoad && propertyFilter.getLocality()!=null && propertyFilter.getLocality().length>0) {
                for (int i = 0; i < localityList.size(); i++)
                    for(String tmp: propertyFilter.getLocality()) {
                        if (Long.toString(localityList.get(i).getLocalityId()).equals(tmp)) {
                            tvLocality.setText(localityList.get(i).getLocality());
                            localityId = tmp;
                            break;
                        }
                    }
            }
            allowSelectLocality = true;
        }
        firstTimeLoad = false;
    }

    /**
     * Taps are ignored while the first locality load is pending. The filter's city list is passed
     * to the dialog.
     */
    @OnClick(R.id.city)
    void onSelectCity(){
        if(!firstTimeLoad) {
            Intent intent = new Intent(PropertyFilterActivity.this, SelectCityDialogActivity.class);
            intent.putExtra("city_list", propertyFilter.getCitiesList());
            startActivityForResult(intent, SelectCityDialogActivity.REQUEST_CODE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A new city resets the locality label, list and picking flag before the fetch, so a
        // locality from the old city cannot be shown or applied.
        if(requestCode == SelectCityDialogActivity.REQUEST_CODE && resultCode == SelectCityDialogActivity.RESULT_CODE){
            if(data!=null) {
                AllCities city = (AllCities) data.getSerializableExtra("selected_city");
                if(city!=null){
                    allowSelectLocality = false;
                    localityList.clear();
                    tvLocality.setText("Select");
                    tvCity.setText(city.getCity());
                    cityId = Integer.toString(city.getCityId());
                    fetchLocalities(cityId);
                }
            }
        }
        else if(requestCode == SearchDialogActivity.REQUEST_CODE && resultCode == SearchDialogActivity.RESULT_CODE){
            if(data!=null) {
                // The position is used only if it indexes the current list; the default -1 for a
                // missing extra fails the check and changes nothing.
                int position = data.getIntExtra("selected_position", -1);
                if(position>=0 && position<localityList.size()){
                    tvLocality.setText(localityList.get(position).getLocality());
                    localityId = Long.toString(localityList.get(position).getLocalityId());
                }
            }
        }
    }

    @OnClick(R.id.locality)
    void onClickLocality(){
        if(allowSelectLocality) {
            // Reached only after a successful response, so an empty list means the city has no
            // localities, not that loading is still going on.
            if (localityList.size() == 0) {
                Toast.makeText(getApplicationContext(), "Localities are not available", Toast.LENGTH_SHORT).show();
            } else {
                // Names keep localityList order, so the position the dialog returns maps straight
                // back to a Locality.
                ArrayList<String> localityNames = new ArrayList<>();
                for (int i = 0; i < localityList.size(); i++)
                    localityNames.add(localityList.get(i).getLocality());
                Intent intent = new Intent(PropertyFilterActivity.this, SearchDialogActivity.class);
                intent.putExtra("suggestion_list", localityNames);
                intent.putExtra("hint_text", "Select Locality");
                startActivityForResult(intent, SearchDialogActivity.REQUEST_CODE);
            }
        } else {
            // Tells "no city chosen" apart from "locality request still pending or failed".
            if(tvCity.getText().toString().equals("Select")){
                Toast.makeText(getApplicationContext(), "Please select City", Toast.LENGTH_SHORT).show();
            } else Toast.makeText(getApplicationContext(), "Wait..", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Spinner position p is budget index p-1, and the max list takes budgets from index p onward,
     * so every max lies above the chosen min. With five budgets and p = 2, the array holds 5-2+1 =
     * 4 entries: the placeholder plus budget indices 2, 3 and 4. With p = 0, all five budgets
     * follow the placeholder.
     */
    @OnItemSelected(R.id.min_price)
    void onSelectMinBudget(int position){
        if (propertyFilter.getBudgetList() != null) {
            // Skipped while the min adapter is collapsed, since its positions no longer index the
            // budget list.
            if(!disableMinBudget) {
                maxBudgetList.clear();
                // If the chosen min label contains "<", the max spinner gets only its placeholder
                // instead of a range.
                if (position == 0 || !propertyFilter.getBudgetList().get(position - 1).getName().contains("<")) {
                    String[] list = new String[propertyFilter.getBudgetList().size() - position + 1];
                    ListPropertyResponse selectItem = new ListPropertyResponse(-1, "Select Max");
                    maxBudgetList.add(selectItem);
                    list[0] = "Select Max";
                    for (int i = 1, j = position; j < propertyFilter.getBudgetList().size(); i++, j++) {
                        maxBudgetList.add(propertyFilter.getBudgetList().get(j));
                        list[i] = maxBudgetList.get(i).getName();
                    }

                    MySpinnerAdapter maxBudgetAdapter = new MySpinnerAdapter(this, android.R.layout.simple_spinner_item, list);
                    maxBudgetSpinner.setAdapter(maxBudgetAdapter);
                    // The max spinner is reset to its placeholder; only on the first build is the
                    // saved max id searched for and selected over it.
                    maxBudgetSpinner.setSelection(0);
                    if (!firstTimeSetBudget && !propertyFilter.getMaxBudget().equals(""))
                        for (int i = 0; i < maxBudgetList.size(); i++)
                            if (Integer.toString(maxBudgetList.get(i).getId()).equals(propertyFilter.getMaxBudget())) {
                                maxBudgetSpinner.setSelection(i);
                                break;
                            }
                } else {
                    // This branch still adds the placeholder item, so maxBudgetList keeps index 0
                    // in step with spinner position 0.
                    String[] list = new String[1];
                    ListPropertyResponse selectItem = new ListPropertyResponse(-1, "Select Max");
                    maxBudgetList.add(selectItem);
                    list[0] = "Select Max";
                    MySpinnerAdapter maxBudgetAdapter = new MySpinnerAdapter(this, android.R.layout.simple_spinner_item, list);
                    maxBudgetSpinner.setAdapter(maxBudgetAdapter);
                }
                // Set after either branch, so a saved max budget is restored at most once.
                firstTimeSetBudget = true;
            }
        }
    }

    /**
     * Picking a max whose label contains ">" shrinks the min spinner to its placeholder. Picking
     * any other max afterwards brings back the full minList.
     */
    @OnItemSelected(R.id.max_price)
    void onSelectMaxBudget(int position){
        if (propertyFilter.getBudgetList() != null) {
            // Position indexes maxBudgetList directly because that list carries its own
            // placeholder at index 0.
            if(maxBudgetList.get(position).getName().contains(">")) {
                String[] list = new String[1];
                list[0] = "Select Min";
                MySpinnerAdapter minBudgetAdapter = new MySpinnerAdapter(this, android.R.layout.simple_spinner_item, list);
                minBudgetSpinner.setAdapter(minBudgetAdapter);
                disableMinBudget = true;
            } else if(disableMinBudget){
                MySpinnerAdapter minBudgetAdapter = new MySpinnerAdapter(this, android.R.layout.simple_spinner_item, minList);
                minBudgetSpinner.setAdapter(minBudgetAdapter);
                disableMinBudget = false;
            }
        }
    }

    /**
     * Buy and rent exclude each other, but both may be off, which setFilterData stores as an empty
     * search type.
     */
    @OnClick(R.id.buy)
    void onClickBuy(){
        tvBuy.setSelected(!tvBuy.isSelected());
        if(tvBuy.isSelected()) tvRent.setSelected(false);
    }

    @OnClick(R.id.rent)
    void onClickRent(){
        tvRent.setSelected(!tvRent.isSelected());
        if(tvRent.isSelected()) tvBuy.setSelected(false);
    }

    /**
     * Bedroom, room and posted-by toggles are independent, and any combination may be on.
     */
    @OnClick(R.id.bhk_1)
    void onClickBhk1(){
        tvBhk1.setSelected(!tvBhk1.isSelected());
    }

    @OnClick(R.id.bhk_2)
    void onClickBhk2(){
        tvBhk2.setSelected(!tvBhk2.isSelected());
    }

    @OnClick(R.id.bhk_3)
    void onClickBhk3(){
        tvBhk3.setSelected(!tvBhk3.isSelected());
    }

    @OnClick(R.id.bhk_4)
    void onClickBhk4(){
        tvBhk4.setSelected(!tvBhk4.isSelected());
    }

    @OnClick(R.id.bhk_5)
    void onClickBhk5(){
        tvBhk5.setSelected(!tvBhk5.isSelected());
    }

    @OnClick(R.id.bhk_5plus)
    void onClickBhk5plus(){
        tvBhk5plus.setSelected(!tvBhk5plus.isSelected());
    }

    @OnClick(R.id.rk_1)
    void onClickRk1(){
        tv_rk1.setSelected(!tv_rk1.isSelected());
    }

    @OnClick(R.id.rk_2)
    void onClickRk2(){
        tv_rk2.setSelected(!tv_rk2.isSelected());
    }

    @OnClick(R.id.rk_3)
    void onClickRk3(){
        tv_rk3.setSelected(!tv_rk3.isSelected());
    }

    @OnClick(R.id.rk_4)
    void onClickRk4(){
        tv_rk4.setSelected(!tv_rk4.isSelected());
    }

    @OnClick(R.id.rk_5)
    void onClickRk5(){
        tv_rk5.setSelected(!tv_rk5.isSelected());
    }

    @OnClick(R.id.rk_5plus)
    void onClickRk5plus(){
        tv_rk5plus.setSelected(!tv_rk5plus.isSelected());
    }

    @OnClick(R.id.owner)
    void onClickOwner(){
        tvOwner.setSelected(!tvOwner.isSelected());
    }

    @OnClick(R.id.agent)
    void onClickAgent(){
        tvAgent.setSelected(!tvAgent.isSelected());
    }

    /**
     * The result is set before the closing animation; the activity finishes only when that
     * animation ends.
     */
    @OnClick(R.id.apply)
    void onClickApply(){
        setFilterData();

        Intent intent = new Intent();
        intent.putExtra(KEY_PROPERTY_FILTER, propertyFilter);
        setResult(RESULT_CODE, intent);
        finishWithAnimation();
    }

    private void setFilterData(){
        // Null, after clear or when no city was ever found, is stored as an empty string, the same
        // "no city" marker initUI checks for.
        if(cityId == null) cityId = "";
        propertyFilter.setCityId(cityId);
        propertyFilter.setCity(null);

        // A "Select" label means no locality; otherwise the filter gets a one-element array
        // holding localityId.
        if(tvLocality.getText().toString().equals("Select")){
            propertyFilter.setLocality(null);
        } else {
            String[] locality = {localityId};
            propertyFilter.setLocality(locality);
        }

        // Locality "L" with city "C" gives "L, C", city alone gives "C", and neither gives null.
        String searchString="";
        if(!tvLocality.getText().toString().equals("Select")) searchString += tvLocality.getText().toString() + ", ";
        if(!tvCity.getText().toString().equals("Select")) searchString+=tvCity.getText().toString();
        if(TextUtils.isEmpty(searchString)) propertyFilter.setSearchString(null);
        else propertyFilter.setSearchString(searchString);

        if(tvBuy.isSelected()) propertyFilter.setActionSearchType(PropertyFilter.BUY);
        else if(tvRent.isSelected()) propertyFilter.setActionSearchType(PropertyFilter.RENT);
        else propertyFilter.setActionSearchType("");

        // Position 0 is stored as an empty type; any other position indexes the subtype list
        // without an offset, as in initUI.
        if(propertyTypeSpinner.getSelectedItemPosition()>0){
            int position = propertyTypeSpinner.getSelectedItemPosition();
            propertyFilter.setPropertyType(Integer.toString(propertyFilter.getPropertyTypeSubtypeList().get(position).getId()));
        } else propertyFilter.setPropertyType("");

        // Min budget positions carry the placeholder offset: spinner position 3 stores the id at
        // budget index 2.
        if(minBudgetSpinner.getSelectedItemPosition()>0) {
            int position = minBudgetSpinner.getSelectedItemPosition();
            propertyFilter.setMinBudget(Integer.toString(propertyFilter.getBudgetList().get(position - 1).getId()));
        } else propertyFilter.setMinBudget("");

        // Max positions index maxBudgetList directly, so the placeholder id -1 is never stored
        // here.
        if(maxBudgetSpinner.getSelectedItemPosition()>0) {
            int position = maxBudgetSpinner.getSelectedItemPosition();
            propertyFilter.setMaxBudget(Integer.toString(maxBudgetList.get(position).getId()));
        } else propertyFilter.setMaxBudget("");

        List<String> bedroomList = new ArrayList<>();
        if(tvBhk1.isSelected()) bedroomList.add("1");
        if(tvBhk2.isSelected()) bedroomList.add("2");
        if(tvBhk3.isSelected()) bedroomList.add("3");
        if(tvBhk4.isSelected()) bedroomList.add("4");
        if(tvBhk5.isSelected()) bedroomList.add("5");
        // The 5plus toggle expands to the six values "6" through "11", the same range initUI folds
        // back into it.
        if(tvBhk5plus.isSelected()){
            bedroomList.add("6");
            bedroomList.add("7");
            bedroomList.add("8");
            bedroomList.add("9");
            bedroomList.add("10");
            bedroomList.add("11");
        }
        propertyFilter.setBedroomList(bedroomList);

        List<String> roomList = new ArrayList<>();
        if(tv_rk1.isSelected()) roomList.add("1");
        if(tv_rk2.isSelected()) roomList.add("2");
        if(tv_rk3.isSelected()) roomList.add("3");
        if(tv_rk4.isSelected()) roomList.add("4");
        if(tv_rk5.isSelected()) roomList.add("5");
        if(tv_rk5plus.isSelected()){
            roomList.add("6");
            roomList.add("7");
            roomList.add("8");
            roomList.add("9");
            roomList.add("10");
            roomList.add("11");
        }
        propertyFilter.setRoomList(roomList);

        List<String> postedByList = new ArrayList<>();
        if(tvOwner.isSelected()) postedByList.add(PropertyFilter.OWNER);
        if(tvAgent.isSelected()) postedByList.add(PropertyFilter.AGENT);
        propertyFilter.setPostedByList(postedByList);

        // Age positions carry the placeholder offset, as the min budget does.
        if(propertyAgeSpinner.getSelectedItemPosition()>0) {
            int position = propertyAgeSpinner.getSelectedItemPosition();
            propertyFilter.setPropertyAge(Integer.toString(propertyFilter.getPropertyAgeList().get(position-1).getId()));
        } else propertyFilter.setPropertyAge("");
    }

    /**
     * Resets widgets and the city and locality state, but not propertyFilter; nothing reaches the
     * caller until apply. It cancels any pending locality fetch and ends firstTimeLoad, so a city
     * can be picked at once.
     */
    private void clear(){
        tvBuy.setSelected(false);
        tvRent.setSelected(false);

        if(propertyTypeSpinner.getSelectedItemPosition()!=0)
            propertyTypeSpinner.setSelection(0);

        tvCity.setText("Select");
        cityId = null;
        compositeSubscription.clear();
        firstTimeLoad = false;

        allowSelectLocality = false;
        localityList.clear();
        tvLocality.setText("Select");


        // Any collapsed min adapter is restored before selecting position 0, so that position is
        // the "Select Min" entry of the full list.
        if(disableMinBudget)
            minBudgetSpinner.setAdapter(new MySpinnerAdapter(this, android.R.layout.simple_spinner_item, minList));
        disableMinBudget = false;
        minBudgetSpinner.setSelection(0);
        // Position 0 of the max spinner is always its placeholder, whichever list built it.
        maxBudgetSpinner.setSelection(0);

        tvBhk1.setSelected(false);
        tvBhk2.setSelected(false);
        tvBhk3.setSelected(false);
        tvBhk4.setSelected(false);
        tvBhk5.setSelected(false);
        tvBhk5plus.setSelected(false);

        tv_rk1.setSelected(false);
        tv_rk2.setSelected(false);
        tv_rk3.setSelected(false);
        tv_rk4.setSelected(false);
        tv_rk5.setSelected(false);
        tv_rk5plus.setSelected(false);

        tvOwner.setSelected(false);
        tvAgent.setSelected(false);

        if(propertyAgeSpinner.getSelectedItemPosition()!=0)
            propertyAgeSpinner.setSelection(0);

    }

    /**
     * Closing sets no result, so the caller gets no filter.
     */
    @OnClick(R.id.close)
    void cancelFilter(){
        finishWithAnimation();
    }

    @Override
    public void onGlobalLayout() {
        // The listener removes itself so the reveal runs only once. Before API 16, only the older
        // method name exists.
        if (Build.VERSION.SDK_INT >= 16)
            getViewTreeObserver().removeOnGlobalLayoutListener(this);
        else
            getViewTreeObserver().removeGlobalOnLayoutListener(this);

        startRevealTransition();
    }

    private void startRevealTransition(){
        // The circle is centred on the bottom-right corner of the content view and grows from 0 to
        // the larger of height and width. A 1080x1920 view gives a final radius of 1920.
        getRootView().getHitRect(bounds);
        if (Build.VERSION.SDK_INT >= 21) {
            anim = ViewAnimationUtils.createCircularReveal(getRootView(), bounds.right, bounds.bottom, 0, Math.max(bounds.height(), bounds.width()));
            anim.setDuration(ANIM_DURATION);
            anim.start();

        } else {
            animator = io.codetail.animation.ViewAnimationUtils.createCircularReveal(getRootView(), bounds.right, bounds.bottom, 0, Math.max(bounds.height(), bounds.width()));

            animator.setInterpolator(new AccelerateDecelerateInterpolator());
            animator.setDuration(ANIM_DURATION);
            animator.start();

        }
    }

    /**
     * The observer and the reveal both use the content layout as the root view.
     */
    protected ViewTreeObserver getViewTreeObserver() {
        return getRootView().getViewTreeObserver();
    }

    protected View getRootView(){
        return mContentView;
    }

    /**
     * Plays the reveal backwards from the full radius to 0 at the same corner, then hides the
     * content and finishes. On older versions it reverses the animator created at open time.
     */
    private void finishWithAnimation() {
        if(!finishing) {
            finishing = true;
            if (Build.VERSION.SDK_INT >= 21) {
                anim = ViewAnimationUtils.createCircularReveal(getRootView(), bounds.right, bounds.bottom, Math.max(bounds.height(), bounds.width()), 0);
                anim.setDuration(ANIM_DURATION);
                anim.addListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        mContentView.setVisibility(View.GONE);
                        finish();
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {
                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {
                    }
                });
                anim.start();
            } else {
                animator = animator.reverse();
                animator.addListener(new SupportAnimator.AnimatorListener() {
                    @Override
                    public void onAnimationStart() {

                    }

                    @Override
                    public void onAnimationEnd() {
                        // The content is hidden before finish so the screen does not show again at
                        // full size after the circle reaches 0.
                        mContentView.setVisibility(View.GONE);
                        finish();
                    }

                    @Override
                    public void onAnimationCancel() {

                    }

                    @Override
                    public void onAnimationRepeat() {

                    }
                });
                animator.start();
            }
        }
    }

    /**
     * Back runs the closing animation instead of finishing at once; finish follows when the
     * animation ends.
     */
    @Override
    public void onBackPressed() {
        finishWithAnimation();
    }

    @Override
    protected void onDestroy() {
        // Stops delivery of a locality response to a destroyed activity. After this, the composite
        // accepts no new subscriptions.
        compositeSubscription.unsubscribe();
        super.onDestroy();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The screen view is reported on every start, including returns from the city and locality
        // dialogs.
        EventTracker.trackScreen(PropertyFilterActivity.class.getSimpleName(), null);
    }

}
