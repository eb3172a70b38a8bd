/*
 * Shows a paged list of properties fetched through RestClient and narrowed by a PropertyFilter.
 * The city/locality search bar, the Buy/Rent spinner and PropertyFilterActivity all write into
 * that filter. onCreate seeds the filter from the fragment arguments, wires the row listeners and
 * starts the first page request, plus the lookup lists (types, budgets, ages, cities) that the
 * filter carries to PropertyFilterActivity; views are bound only later in onCreateView, so view
 * access from shared paths is null-checked. Each search change resets startIndex to 0 and calls
 * getPropertyData, whose result lands in onPropertyRestResponse, while scrolling to the end asks
 * for the next page of COUNT_PROPERTY rows. All requests share compositeSubscription, which
 * onDetach unsubscribes.
 */
package com.dalnoza.propertybuzz.material.ui.property;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.snackbar.Snackbar;
import com.dalnoza.propertybuzz.material.R;
import com.dalnoza.propertybuzz.material.provider.database.UserLogin;
import com.dalnoza.propertybuzz.material.provider.model.AllCities;
import com.dalnoza.propertybuzz.material.provider.model.LocalitiesCities;
import com.dalnoza.propertybuzz.material.provider.model.Property;
import com.dalnoza.propertybuzz.material.provider.model.PropertyFilter;
import com.dalnoza.propertybuzz.material.provider.model.PropertySubType;
import com.dalnoza.propertybuzz.material.provider.model.PropertyType;
import com.dalnoza.propertybuzz.material.provider.model.PropertyTypeSubtype;
import com.dalnoza.propertybuzz.material.provider.rest.DataRequest;
import com.dalnoza.propertybuzz.material.provider.rest.ListPropertyRequest;
import com.dalnoza.propertybuzz.material.provider.rest.ListPropertyResponse;
import com.dalnoza.propertybuzz.material.provider.rest.LocalitiesCitiesRequest;
import com.dalnoza.propertybuzz.material.provider.rest.PropertySearchQuery;
import com.dalnoza.propertybuzz.material.provider.rest.PropertySearchRequest;
import com.dalnoza.propertybuzz.material.provider.rest.RequestCallRequest;
import com.dalnoza.propertybuzz.material.provider.rest.RestClient;
import com.dalnoza.propertybuzz.material.provider.rest.RestResponse;
import com.dalnoza.propertybuzz.material.provider.rest.SetBookmarkRequest;
import com.dalnoza.propertybuzz.material.ui.ToolbarHelper;
import com.dalnoza.propertybuzz.material.ui.adapter.HeaderRecyclerViewAdapterV1;
import com.dalnoza.propertybuzz.material.ui.adapter.MyAdapterAutoCompleteText;
import com.dalnoza.propertybuzz.material.ui.adapter.MySpinnerAdapter;
import com.dalnoza.propertybuzz.material.ui.myalerts.PostRequirementActivity;
import com.dalnoza.propertybuzz.material.view.BadgeView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class PropertyFragment extends Fragment {
    /**
     * Bundle keys written by newInstance and read back in onCreate.
     */
    private static final String KEY_SEARCH_TYPE = "search_type";
    private static final String KEY_SEARCH = "search";
    /**
     * City name handed to the filter when the search box is empty just before
     * PropertyFilterActivity is opened.
     */
    private static final String ALL_CITIES = "All Cities";
    /**
     * Page size, sent as the request count and compared with each response size to decide whether
     * another page may exist.
     */
    private static final int COUNT_PROPERTY = 10;
    /**
     * Static, so shared by every instance of this fragment; each onCreate overwrites KEY and
     * USER_ID from the stored login, and every request of any instance reads the latest values.
     */
    private static String KEY;
    private static String USER_ID;

    @BindView(R.id.property_list)
    RecyclerView recyclerView;
    @BindView(R.id.property_search)
    AutoCompleteTextView autoCompleteTextView;
    @BindView(R.id.no_content_msg)
    TextView noPropertyFoundTextView;
    @BindView(R.id.property_search_type_spinner)
    Spinner searchTypeSpinner;
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.appBarLayout)
    AppBarLayout appBarLayout;
    @BindView(R.id.badge_filter)
    BadgeView badgeViewFilter;

    /**
     * Wraps myRecyclerAdapterProperty and is the adapter set on the RecyclerView, so data changes
     * are announced through it rather than through the inner adapter.
     */
    private HeaderRecyclerViewAdapterV1 headerRecyclerViewAdapterV1;
    private MyRecyclerAdapterProperty myRecyclerAdapterProperty;
    private PropertyFilter propertyFilter;
    /**
     * Rows loaded so far; listener positions index into it, and its size is the scroll position
     * that triggers the next page.
     */
    private List<Property> propertyList;
    /**
     * Offset of the page being requested; 0 marks a fresh search, which makes
     * onPropertyRestResponse drop old rows and shows the swipe spinner.
     */
    private int startIndex = 0;
    // Paging is armed only by a full page (setLoadNewProgress), so the footer of the still empty
    // list does not ask for the second page before the first one has arrived.
    private boolean loadingNewData = true;
    /**
     * Row last opened for details or contact; onActivityResult uses it to update or call about
     * that same row.
     */
    private int propertyIndex;
    private CompositeSubscription compositeSubscription = new CompositeSubscription();
    /**
     * When false, the next text change of the search box is swallowed instead of sent for
     * suggestions, and the flag goes back to true; it is set before each setText done by code.
     */
    boolean searchProject = true;
    private String searchString = "";
    private MyAdapterAutoCompleteText searchAdapter;
    /**
     * Suggestions in the same order as searchList, so a position picked from the dropdown indexes
     * this list directly.
     */
    private List<LocalitiesCities> localitiesCitiesList;
    /**
     * One list instance for the life of the fragment; the autocomplete adapter is built over it,
     * so updateSearchCitySuggestions can refill it in place and just notify.
     */
    private ArrayList<String> searchList = new ArrayList<>();
    private boolean firstLoad = true;

    /**
     * A null search type is stored as an empty string; a null searchString makes onCreate leave
     * city and locality unset.
     */
    public static PropertyFragment newInstance(LocalitiesCities searchString, String searchType) {
        PropertyFragment propertyFragment = new PropertyFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable(KEY_SEARCH, searchString);
        bundle.putString(KEY_SEARCH_TYPE, (searchType == null) ? "" : searchType);
        propertyFragment.setArguments(bundle);
        return propertyFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Login data is read before the filter is built because PropertyFilter takes the key in
        // its constructor.
        UserLogin userLogin = new UserLogin(getActivity());
        KEY = userLogin.getKey();
        USER_ID = Long.toString(userLogin.getUser().getUserId());
        propertyFilter = new PropertyFilter(KEY);

        // The argument carries both ids; a locality id of 0 is turned into a null entry, which
        // getPropertyData treats as no locality, so the search covers the whole city.
        LocalitiesCities localitiesCities = (LocalitiesCities) getArguments().getSerializable(KEY_SEARCH);
        if (localitiesCities != null) {
            searchString = localitiesCities.getCityLocality();
            setToolbarSubTitle(searchString);
            String cityID = Integer.toString(localitiesCities.getCityId());
            if (cityID != null) {
                propertyFilter.setCityId(cityID);
            }
            String[] localityID = {Integer.toString(localitiesCities.getLocalityId())};
            if (localityID[0].equals("0")) {
                localityID[0] = null;
            }
            propertyFilter.setLocality(localityID);
        }

        setHasOptionsMenu(true);
        String searchType = getArguments().getString(KEY_SEARCH_TYPE);
        if (searchType != null) {
            propertyFilter.setActionSearchType(searchType);
        }

        // Created here rather than in onCreateView, so rows already loaded are kept when the view
        // is recreated and the same adapter is set on the new RecyclerView.
        propertyList = new ArrayList<>();
        myRecyclerAdapterProperty = new MyRecyclerAdapterProperty(propertyList, getActivity());
        myRecyclerAdapterProperty.setOnItemClickListener(new MyRecyclerAdapterProperty.OnItemClickListener() {
            @Override
            public void onItemclick(View view, int i, boolean liked) {
                // Request code 1 is not checked later; onActivityResult matches the bookmark reply
                // by its result code alone.
                propertyIndex = i;
                Intent intent = new Intent(getActivity(), PropertyDetailsActivity.class);
                intent.putExtra("property", propertyList.get(i).longPropertyId);
                intent.putExtra("sphere_available", propertyList.get(i).isSphereAvailable);
                startActivityForResult(intent, 1);
            }
        });

        myRecyclerAdapterProperty.setOnCallClickListener(new MyRecyclerAdapterProperty.OnCallClickListener() {
            @Override
            public void onCallClick(View view, int i) {
                // The contact reply is handled in onActivityResult, which reads propertyIndex to
                // find the property for the call request.
                if (propertyList.get(i) != null) {
                    propertyIndex = i;
                    Intent intent = new Intent(getActivity(), PropertyContactOwnerActivity.class);
                    intent.putExtra("owner_name", propertyList.get(i).userName);
                    intent.putExtra("owner_mobile", propertyList.get(i).userMobileNumber);
                    intent.putExtra("owner_type", propertyList.get(i).userType);
                    intent.putExtra("property_long_id",propertyList.get(i).longPropertyId);
                    startActivityForResult(intent, PropertyContactOwnerActivity.REQUEST_CODE);
                }
            }
        });

        // Bookmark requests send propertyId, while the detail and contact screens receive
        // longPropertyId.
        myRecyclerAdapterProperty.setOnFavClickListener((view, i, liked) -> {
            if (propertyList.get(i) != null) {
                // liked is the state before the tap: not liked sets the bookmark, liked removes
                // it. Responses are ignored; on an error the row is set back to its earlier
                // state.
                if(!liked){
                    compositeSubscription.add(RestClient.getApi().setBookmark(new DataRequest<>(new SetBookmarkRequest(SetBookmarkRequest.TYPE_PROPERTY,propertyList.get(i).propertyId,KEY,USER_ID)))
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(response->{
                            },throwable -> {
                                myRecyclerAdapterProperty.setBookmark(liked, i);
                                headerRecyclerViewAdapterV1.notifyDataSetChanged();
                            }));
                }

                else{
                    compositeSubscription.add(RestClient.getApi().unsetBookmark(new DataRequest<>(new SetBookmarkRequest(SetBookmarkRequest.TYPE_PROPERTY,propertyList.get(i).propertyId,KEY,USER_ID)))
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(response->{
                            },throwable -> {
                                myRecyclerAdapterProperty.setBookmark(liked, i);
                                headerRecyclerViewAdapterV1.notifyDataSetChanged();
                            }));
                }
            }
        });

        headerRecyclerViewAdapterV1 = new HeaderRecyclerViewAdapterV1(myRecyclerAdapterProperty);
        // These five requests run side by side; the lookup results are only stored on
        // propertyFilter for PropertyFilterActivity to use.
        getPropertyData();
        fetchPropertyTypes();
        fetchBudget();
        fetchPropertyAge();
        fetchCities();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        getActivity().setTitle(R.string.property);
        View view = inflater.inflate(R.layout.fragment_property, container, false);
        ButterKnife.bind(this, view);

        toolbar.setTitle(R.string.property);
        prepareSearchView();

        // Order matters: searchProjects maps spinner position 0 to BUY and 1 to RENT, and
        // setSearchVisibility selects positions the same way.
        final String[] type = {"Buy", "Rent"};
        MySpinnerAdapter searchTypeAdapter = new MySpinnerAdapter(getActivity(),
                android.R.layout.simple_spinner_item, type);
        searchTypeSpinner.setAdapter(searchTypeAdapter);

        swipeRefreshLayout.setColorSchemeResources(R.color.teal_500);
        // Pull to refresh restarts from offset 0, so the response replaces the list instead of
        // appending to it.
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                startIndex = 0;
                getPropertyData();
            }
        });

        // The first page request started in onCreate while swipeRefreshLayout was still null, so
        // the spinner is shown here whenever the composite holds any subscription.
        setRefreshing(compositeSubscription.hasSubscriptions());

        recyclerView.setAdapter(headerRecyclerViewAdapterV1);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                if (!loadingNewData) {
                    // Fires once the position just past the last loaded property becomes the last
                    // visible one: with 10 rows loaded that is position 10, which sets startIndex
                    // to 10 and asks for rows 10 to 19. Setting loadingNewData first stops further
                    // scroll events from sending the same request again until the response re-arms
                    // paging.
                    if (linearLayoutManager.findLastVisibleItemPosition() == propertyList.size()) {
                        loadingNewData = true;
                        startIndex += COUNT_PROPERTY;
                        getPropertyData();
                    }
                }
            }
        });
        // The badge shows how many filters are applied; getPropertyData refreshes it after each
        // search change.
        badgeViewFilter.setBadgeText(Integer.toString(propertyFilter.getTotalApplied()));
        return view;
    }


    /**
     * Builds the query from the filter fields and sends it with page size, key and startIndex,
     * then updates the activity title and filter badge; the reply arrives later in
     * onPropertyRestResponse or onError.
     */
    private void getPropertyData() {
        setNoContentMsgVisibility(false);
        // Only a fresh search shows the swipe spinner; later pages rely on the progress row
        // controlled by setLoadNewProgress.
        if (startIndex == 0) {
            setRefreshing(true);
        }

        PropertySearchQuery searchQuery = new PropertySearchQuery(propertyFilter.getMinBudget(), propertyFilter.getMaxBudget(),
                propertyFilter.getPropertyType(), propertyFilter.getPropertyAge(), propertyFilter.getPostedByList(),
                propertyFilter.getBedroomList(), propertyFilter.getRoomList(), propertyFilter.getActionSearchType(), propertyFilter.getCityId());
        // Locality goes into the query only when its first entry is set, so a city-only pick
        // (locality id 0, stored as null) sends no locality.
        if (propertyFilter.getLocality() != null) {
            if (propertyFilter.getLocality()[0] != null) {
                searchQuery.setLocality(propertyFilter.getLocality());
            }
        }

        PropertySearchRequest searchRequest = new PropertySearchRequest(Integer.toString(COUNT_PROPERTY), searchQuery, KEY, Integer.toString(startIndex));

        compositeSubscription.add(RestClient.getApi().searchProperty(new DataRequest<>(searchRequest))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onPropertyRestResponse, this::onError));

        // The search type is first mapped to 0 for buy, 1 for rent or -1 for anything else, and
        // that number then picks the title.
        int searchType;
        switch (propertyFilter.getActionSearchType()) {
            case PropertyFilter.RENT: searchType = 1;
                break;
            case PropertyFilter.BUY: searchType = 0;
                break;
            default: searchType = -1;
        }

        switch (searchType) {
            case 0: getActivity().setTitle(R.string.property_for_sale);
                break;
            case 1: getActivity().setTitle(R.string.property_for_rent);
                break;
            default: getActivity().setTitle(R.string.property);
                break;
        }

        // Null until onCreateView binds it, as on the first call from onCreate.
        if (badgeViewFilter != null) {
            badgeViewFilter.setBadgeText(Integer.toString(propertyFilter.getTotalApplied()));
        }
    }

    /**
     * For offset 0 old rows are dropped whatever the outcome, so a refresh answered with a false
     * flag leaves an empty list and shows the empty message. For later pages the list is cleared
     * and refilled from what addNewProperties returns. Exactly COUNT_PROPERTY rows keeps paging
     * armed; fewer rows, none or a false flag stop it, e.g. 10 rows then 4 rows means offsets 0
     * and 10 and no further request.
     */
    private void onPropertyRestResponse(RestResponse<List<Property>> restResponse) {
        if (startIndex == 0) {
            propertyList.clear();
        }
        if (restResponse.isFlag() && restResponse.getData().size() > 0) {
            if (startIndex == 0) {
                List<Property> properties = myRecyclerAdapterProperty.addAllProperties(restResponse.getData());
                propertyList.addAll(properties);
            } else {
                propertyList.clear();
                List<Property> properties = myRecyclerAdapterProperty.addNewProperties(restResponse.getData());
                propertyList.addAll(properties);
            }
            headerRecyclerViewAdapterV1.notifyDataSetChanged();
            if (restResponse.getData().size() < COUNT_PROPERTY) {
                setLoadNewProgress(false);
            } else {
                setLoadNewProgress(true);
            }
        } else {
            setLoadNewProgress(false);
        }
        // With no rows the adapter is handed the empty list too, and the wrapper is notified so
        // the display matches.
        if (propertyList.size() == 0) {
            setNoContentMsgVisibility(true);
            myRecyclerAdapterProperty.addAllProperties(propertyList);
            headerRecyclerViewAdapterV1.notifyDataSetChanged();
        }
        setRefreshing(false);
    }

    public void fetchPropertyTypes() {
        compositeSubscription.add(RestClient.getApi().getNestedPropertyTypes(new DataRequest<>(new ListPropertyRequest(KEY)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onPropertyTypeResponse, this::onError));
    }

    /**
     * Flattens the nested types into one list for the filter screen: a "Select" entry with id -1,
     * then each main type (last argument 0) followed by its subtypes (last argument 1). Two main
     * types with two and one subtypes give 1 + 2 + 3 = 6 entries.
     */
    private void onPropertyTypeResponse(RestResponse<List<PropertyType>> restResponse) {
        if (restResponse.isFlag()) {
            List<PropertyTypeSubtype> propertyTypeSubtypeList = new ArrayList<>();
            propertyTypeSubtypeList.add(new PropertyTypeSubtype(-1,"Select", 1));
            for (int i = 0; i < restResponse.getData().size(); i++) {
                propertyTypeSubtypeList.add(new PropertyTypeSubtype(restResponse.getData().get(i).getMainTypeId(), restResponse.getData().get(i).getMainType(), 0));
                for (int j = 0; j < restResponse.getData().get(i).getTypes().size(); j++) {
                    propertyTypeSubtypeList.add(new PropertyTypeSubtype(((PropertySubType) restResponse.getData().get(i).getTypes().get(j)).getTypeId(), ((PropertySubType) restResponse.getData().get(i).getTypes().get(j)).getType(), 1));
                }
            }
            propertyFilter.setPropertyTypeSubtypeList(propertyTypeSubtypeList);
        }
    }

    private void fetchBudget() {
        compositeSubscription.add(RestClient.getApi().getBudget(new DataRequest<>(new ListPropertyRequest(KEY)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onBudgetResponse, this::onError));
    }

    /**
     * Budget, age and city lists are stored only on success; with a false flag the filter keeps
     * whatever list it had.
     */
    private void onBudgetResponse(RestResponse<List<ListPropertyResponse>> restResponse) {
        if (restResponse.isFlag()) {
            propertyFilter.setBudgetList(restResponse.getData());
        }
    }

    private void fetchPropertyAge() {
        compositeSubscription.add(RestClient.getApi().getPropertyAge(new DataRequest<>(new ListPropertyRequest(KEY)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onPropertyAgeResponse, this::onError));
    }

    private void onPropertyAgeResponse(RestResponse<List<ListPropertyResponse>> restResponse) {
        if (restResponse.isFlag()) {
            propertyFilter.setPropertyAgeList(restResponse.getData());
        }
    }

    private void fetchCities() {
        compositeSubscription.add(RestClient.getApi().getAllCities(new DataRequest<>(new ListPropertyRequest(KEY)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onCitiesResponse, this::onError));
    }

    private void onCitiesResponse(RestResponse<ArrayList<AllCities>> restResponse){
        if (restResponse.isFlag()){
            propertyFilter.setCitiesList(restResponse.getData());
        }
    }

    /**
     * Shared error handler for the page and lookup requests; the Snackbar needs a view, so errors
     * arriving before onCreateView only stop the spinner.
     */
    private void onError(Throwable throwable) {
        if (getView() != null) {
            Snackbar.make(getView(), throwable.getLocalizedMessage(), Snackbar.LENGTH_SHORT).show();
        }
        setRefreshing(false);
    }

    /**
     * Null-checked because getPropertyData calls it before the view is bound.
     */
    private void setNoContentMsgVisibility(boolean visible) {
        if (noPropertyFoundTextView != null) {
            noPropertyFoundTextView.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    @OnClick(R.id.list_property_fab)
    void onClickPostRequirement() {
        startActivity(new Intent(getActivity(), PostRequirementActivity.class));
    }

    @OnClick(R.id.rel_feature_list)
    void onClickListProperty(){
        startActivity(new Intent(getActivity(), ListPropertyActivity.class));
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_property, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Opening the city search clears the whole filter first, so a new pick starts from no
        // criteria. Returning false reports the item as not consumed.
        if (item.getItemId() == R.id.search_by_city) {
            clearSearchFilterData();
            setSearchVisibility(true);
        }
        return false;
    }

    private void clearSearchFilterData() {
        propertyFilter.clearAll();
    }

    @OnClick(R.id.property_filter)
    void onClickFilter() {
        filter();
    }

    /**
     * Copies the typed place into the filter's city, then opens PropertyFilterActivity with the
     * whole filter as a serializable extra; the edited filter comes back in onActivityResult.
     */
    private void filter() {
        if (autoCompleteTextView.getText().toString().equals("") || autoCompleteTextView.getText() == null) {
            propertyFilter.setCity(ALL_CITIES);
        } else {
            // Takes the text after the last comma with its leading space kept: "Area, Town" gives
            // " Town", and text without a comma is used whole.
            String[] locality = autoCompleteTextView.getText().toString().split(",");
            propertyFilter.setCity(locality[locality.length - 1]);
        }
        Intent intent = new Intent(getActivity(), PropertyFilterActivity.class);
        intent.putExtra("property_filter", propertyFilter);
        startActivityForResult(intent, PropertyFilterActivity.REQUEST_CODE);
    }

    /**
     * Sets up the search box so that typed text of at least two characters, left unchanged for 250
     * ms, becomes a suggestion request whose result refreshes the dropdown; text set by code is
     * kept out of this path through searchProject.
     */
    private void prepareSearchView() {
        autoCompleteTextView.setHint(getString(R.string.search_hint));
        setSearchCitySuggestions(new ArrayList<>());

        // The TextWatcher is the source of the stream and is attached to each newly created view.
        // RxJava's debounce emits on a background scheduler, so the suggestion request observes on
        // the main thread before onSearchResponse touches the adapter.
        Observable.create(subscriber ->
                autoCompleteTextView.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                    }

                    @Override
                    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                    }

                    @Override
                    public void afterTextChanged(Editable editable) {
                        if (searchProject)
                            subscriber.onNext(autoCompleteTextView.getText().toString());
                        else
                            searchProject = true;
                    }
                }))
                .filter(text -> ((String) text).length() >= 2)
                .debounce(250, TimeUnit.MILLISECONDS)
                .subscribe(text -> compositeSubscription.add(
                        RestClient.getApi().getLocalitiesCities(new DataRequest<>(new LocalitiesCitiesRequest(KEY, (String) text)))
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(this::onSearchResponse, throwable -> {
                                    Snackbar.make(getView(), throwable.getLocalizedMessage(), Snackbar.LENGTH_SHORT).show();
                                })));
        // When the filter already has a city, the box shows the search string from the arguments
        // without starting a suggestion request.
        if (!propertyFilter.getCity().equals("")) {
            searchProject = false;
            autoCompleteTextView.setText(searchString);
            autoCompleteTextView.clearFocus();
        }
    }

    private void onSearchResponse(RestResponse<List<LocalitiesCities>> restResponse) {
        if (restResponse.isFlag()) {
            updateSearchCitySuggestions(restResponse.getData());
        }
    }

    /**
     * Creates the adapter over searchList and the item listener; called once per view with an
     * empty list, after which updateSearchCitySuggestions only refills the same lists.
     */
    private void setSearchCitySuggestions(List<LocalitiesCities> localitiesCities) {
        localitiesCitiesList = localitiesCities;
        searchList.clear();

        for (LocalitiesCities cities : localitiesCities) {
            searchList.add(cities.getCityLocality());
        }

        searchAdapter = new MyAdapterAutoCompleteText(getActivity(), searchList);
        autoCompleteTextView.setAdapter(searchAdapter);
        // Writing the picked text into the box with searchProject false starts no new request; the
        // search then runs for position i.
        autoCompleteTextView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                searchProject = false;
                autoCompleteTextView.setText(localitiesCitiesList.get(i).getCityLocality());
                searchProjects(i);
            }
        });
    }

    /**
     * Keeps localitiesCitiesList and searchList in the same order, so a dropdown position maps to
     * the matching LocalitiesCities.
     */
    private void updateSearchCitySuggestions(List<LocalitiesCities> localitiesCities) {
        localitiesCitiesList = localitiesCities;
        searchList.clear();

        for (LocalitiesCities cities : localitiesCities) {
            searchList.add(cities.getCityLocality());
        }

        searchAdapter.notifyDataSetChanged();
    }

    /**
     * Applies suggestion i to the filter (city, locality, and Buy or Rent from the spinner), shows
     * it as the subtitle, closes the search bar and reloads from the first page; the filter's
     * other fields are left as they are.
     */
    private void searchProjects(int i) {
        hideSoftKeyboardIfOpen();

        propertyFilter.setCityId(Integer.toString(localitiesCitiesList.get(i).getCityId()));

        // Same rule as in onCreate: locality id 0 becomes null, meaning the whole city.
        String[] locality = {Integer.toString(localitiesCitiesList.get(i).getLocalityId())};
        if (locality[0].equals("0")) {
            locality[0] = null;
        }
        propertyFilter.setLocality(locality);
        propertyFilter.setActionSearchType((searchTypeSpinner.getSelectedItemPosition() == 0) ? PropertyFilter.BUY : PropertyFilter.RENT);
        setToolbarSubTitle(localitiesCitiesList.get(i).getCityLocality());
        setSearchVisibility(false);

        startIndex = 0;
        getPropertyData();
    }

    /**
     * Does nothing when no view in the activity has focus.
     */
    private void hideSoftKeyboardIfOpen() {
        View view = getActivity().getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * The bookmark and filter replies are matched by result code only; the contact reply needs
     * both its request code and its result code.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Mirrors a bookmark change made on the detail screen into the row opened last.
        if (resultCode == PropertyDetailsActivity.RESULT_BOOKMARK) {
            Boolean bookmarked = data.getBooleanExtra("bookmarked", false);
            myRecyclerAdapterProperty.setBookmark(bookmarked, propertyIndex);
            headerRecyclerViewAdapterV1.notifyDataSetChanged();
        } else if (resultCode == PropertyFilterActivity.RESULT_CODE) {
            // The returned filter replaces the current one entirely, including the lookup lists it
            // carried there and back.
            propertyFilter = (PropertyFilter) data.getSerializableExtra("property_filter");
            setToolbarSubTitle(propertyFilter.getSearchString());
            setSearchVisibility(false);
            startIndex = 0;
            getPropertyData();
        } else if (requestCode == PropertyContactOwnerActivity.REQUEST_CODE && resultCode == PropertyContactOwnerActivity.RESULT_CODE) {
            // Only a non-empty message sends a call request, for the property at propertyIndex;
            // failures are reported only by toast.
            if (data != null) {
                String msg = data.getStringExtra("request_call_msg");
                if (!TextUtils.isEmpty(msg)) {
                    Toast.makeText(getActivity(), "Sending request..", Toast.LENGTH_SHORT).show();
                    compositeSubscription.add(RestClient.getApi().requestCall(new DataRequest<RequestCallRequest>(new RequestCallRequest(KEY, msg, RequestCallRequest.TYPE_PROPERTY,
                            propertyList.get(propertyIndex).propertyId)))
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(this::onRequestCallResponse, throwable -> {
                                throwable.printStackTrace();
                                Toast.makeText(getActivity(), "Request Call Failed!", Toast.LENGTH_LONG).show();
                            }));
                }
            }
        }
    }

    /**
     * The boolean in the reply alone decides which toast is shown.
     */
    private void onRequestCallResponse(RestResponse<Boolean> restResponse) {
        if (restResponse.getData()) {
            Toast.makeText(getActivity(), "Email & Message Sent Successfully", Toast.LENGTH_LONG).show();
        } else {
            Toast.makeText(getActivity(), "Request Call Failed!", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * true hides the activity toolbar and shows this fragment's own search toolbar, empties the
     * box without a suggestion request, matches the spinner to the filter's type (RENT to 1, BUY
     * or anything else to 0) and opens the keyboard; false restores the activity toolbar and hides
     * the keyboard and the search toolbar.
     */
    private void setSearchVisibility(boolean visibility) {
        if (visibility) {
            if (getActivity() instanceof ToolbarHelper) {
                ((ToolbarHelper) getActivity()).setToolbarVisibility(false);
            }
            toolbar.setVisibility(View.VISIBLE);
            searchProject = false;
            autoCompleteTextView.setText(null);
            firstLoad = true;
            switch (propertyFilter.getActionSearchType()) {
                case PropertyFilter.BUY: searchTypeSpinner.setSelection(0);
                    break;
                case PropertyFilter.RENT: searchTypeSpinner.setSelection(1);
                    break;
                default: searchTypeSpinner.setSelection(0);

            }
            autoCompleteTextView.requestFocus();
            InputMethodManager mgr = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            mgr.showSoftInput(autoCompleteTextView, InputMethodManager.SHOW_IMPLICIT);
        } else {
            if (getActivity() instanceof ToolbarHelper) {
                ((ToolbarHelper) getActivity()).setToolbarVisibility(true);
            }
            hideSoftKeyboardIfOpen();
            toolbar.setVisibility(View.GONE);
        }
    }

    /**
     * Leaving the search bar drops the subtitle and every filter criterion, then reloads the
     * unfiltered first page.
     */
    @OnClick(R.id.imageBack)
    void onClickBackSearch() {
        setToolbarSubTitle(null);
        setSearchVisibility(false);
        clearSearchFilterData();
        startIndex = 0;
        getPropertyData();
    }

    /**
     * Gives the toolbar back to the host activity without a subtitle before the requests are
     * cancelled.
     */
    @Override
    public void onDetach() {
        super.onDetach();
        if (getActivity() instanceof ToolbarHelper) {
            ((ToolbarHelper) getActivity()).setToolbarVisibility(true);
            ((ToolbarHelper) getActivity()).setToolbarSubTitle(null);
        }
        // Once unsubscribed, the composite unsubscribes anything added to it afterwards at once,
        // so a request started later never delivers its result.
        compositeSubscription.unsubscribe();
    }

    /**
     * Posted to the layout's queue, so the change runs later on the main thread; skipped while the
     * view is not bound.
     */
    private void setRefreshing(final boolean refreshing) {
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.post(() -> swipeRefreshLayout.setRefreshing(refreshing));
        }
    }

    /**
     * Visible progress means a full page arrived and more may follow, so loadingNewData turns
     * false and the scroll listener may ask for the next page; hidden progress keeps paging off
     * until a later response re-arms it.
     */
    private void setLoadNewProgress(boolean visible) {
        myRecyclerAdapterProperty.progressBar.setVisibility(visible ? View.VISIBLE : View.GONE);
        loadingNewData = !visible;
    }

    /**
     * Does nothing when the host activity is not a ToolbarHelper.
     */
    public void setToolbarSubTitle(String string) {
        if (getActivity() instanceof ToolbarHelper) {
            ((ToolbarHelper) getActivity()).setToolbarSubTitle(string);
        }
    }

    /**
     * Returns true when the search bar was open and this call closed it, so the back press is used
     * up; false leaves it to the caller.
     */
    public boolean onBackPressed() {
        if (toolbar.getVisibility() == View.VISIBLE) {
            setSearchVisibility(false);
            return true;
        } else {
            return false;
        }
    }

}
