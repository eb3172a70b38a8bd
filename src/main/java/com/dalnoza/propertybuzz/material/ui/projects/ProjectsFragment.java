/*
 * Shows a paged, pull-to-refresh list of projects from the REST API, narrowed by a ProjectFilter
 * that the launch arguments, the toolbar search and the filter screen all edit. onCreate reads the
 * arguments, builds the adapters and starts four requests on the io scheduler whose results come
 * back on the main thread. The view is created later, so the helpers that touch views check for
 * null. Every change to the filter resets startIndex to 0 and calls fetchProjectsData, while
 * scrolling to the end raises startIndex by COUNT to get the next page. All subscriptions go into
 * one CompositeSubscription, which onDetach clears.
 */
package com.dalnoza.propertybuzz.material.ui.projects;

import android.content.Context;
import android.content.Intent;
import android.database.MatrixCursor;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SearchView;
import androidx.cursoradapter.widget.SimpleCursorAdapter;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.snackbar.Snackbar;
import com.dalnoza.propertybuzz.material.R;
import com.dalnoza.propertybuzz.material.provider.database.UserLogin;
import com.dalnoza.propertybuzz.material.provider.model.AllCities;
import com.dalnoza.propertybuzz.material.provider.model.ProjectBasicDetails;
import com.dalnoza.propertybuzz.material.provider.model.ProjectFilter;
import com.dalnoza.propertybuzz.material.provider.model.ProjectType;
import com.dalnoza.propertybuzz.material.provider.model.SearchProjectRequest;
import com.dalnoza.propertybuzz.material.provider.model.SearchProjectResponse;
import com.dalnoza.propertybuzz.material.provider.model.UserType;
import com.dalnoza.propertybuzz.material.provider.rest.DataRequest;
import com.dalnoza.propertybuzz.material.provider.rest.ListPropertyRequest;
import com.dalnoza.propertybuzz.material.provider.rest.ProjectRequestQuery;
import com.dalnoza.propertybuzz.material.provider.rest.ProjectsRequest;
import com.dalnoza.propertybuzz.material.provider.rest.RestClient;
import com.dalnoza.propertybuzz.material.provider.rest.RestResponse;
import com.dalnoza.propertybuzz.material.ui.ToolbarHelper;
import com.dalnoza.propertybuzz.material.ui.UserRemainingDetailsActivity;
import com.dalnoza.propertybuzz.material.ui.adapter.HeaderRecyclerViewAdapterV1;
import com.dalnoza.propertybuzz.material.ui.myalerts.PostRequirementActivity;
import com.dalnoza.propertybuzz.material.utils.EventTracker;
import com.dalnoza.propertybuzz.material.view.BadgeView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.Subscription;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class ProjectsFragment extends Fragment {

    private static final String TAG = "ProjectsFragment";

    /**
     * Shows the count of applied filters from projectFilter.getTotalApplied(), refreshed in
     * setView and on each fetch.
     */
    @BindView(R.id.badge_filter)
    BadgeView badgeViewFilter;
    @BindView(R.id.project_list)
    RecyclerView recyclerView;
    @BindView(R.id.no_content_msg)
    TextView noContentMsgTextView;
    @BindView(R.id.project_swipe_refresh_layout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.btn_list_project)
    Button btnListProject;
    @BindView(R.id.progress_transparent_layout)
    View progressTransparentLayout;

    /**
     * Page size sent with every projects request; startIndex is the offset of the first project,
     * so pages go 0, 10, 20 and so on.
     */
    private static final int COUNT = 10;
    private int startIndex = 0;
    /**
     * Static, so every instance shares it; init reads it from UserLogin and each request sends it.
     */
    private static String KEY;

    private List<ProjectBasicDetails> projectList;
    private List<ProjectType> projectTypeList;
    private String[] projectTypeStringArray;

    private MyRecyclerAdapterProjectsGrid myRecyclerAdapterProjectsGrid;
    private HeaderRecyclerViewAdapterV1 headerRecyclerViewAdapterV1;

    private SearchView searchView;

    private List<SearchProjectResponse> searchProjectResponseList;
    private SimpleCursorAdapter searchCityCursorAdapter;
    private MatrixCursor cursor;

    private CompositeSubscription compositeSubscription = new CompositeSubscription();
    /**
     * Latest projects request, kept so onCreateView can tell whether it is still running.
     */
    private Subscription projectsSubscription;

    /**
     * When false, the next query text change is swallowed and the flag is set back to true; it is
     * set just before each setQuery the code makes itself.
     */
    boolean searchProject = true;
    private String searchString = "";
    private ProjectFilter projectFilter = new ProjectFilter();
    /**
     * Lets onPrepareOptionsMenu expand the search view and prefill it when a city is set; a city
     * from the arguments, a suggestion or the filter screen turns it off.
     */
    private boolean openSearchView = true;

    private static final String KEY_SEARCH = "search";

    /**
     * True while a next-page request is running; cleared by its response or error, or by any fetch
     * from offset 0.
     */
    private boolean loadingNewData = false;

    /**
     * onCreate reads this argument without a null check on the bundle, so the fragment must be
     * built here; a null response is allowed and leaves the default filter.
     */
    public static ProjectsFragment newInstance(SearchProjectResponse searchProjectResponse) {
        ProjectsFragment fragment = new ProjectsFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable(KEY_SEARCH, searchProjectResponse);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Type 2 opens the project details at once; type 1 sets that id as the city filter and its
        // name as the subtitle; any other type leaves the filter as it is.
        SearchProjectResponse searchProjectResponse = (SearchProjectResponse) getArguments().getSerializable(KEY_SEARCH);
        if (searchProjectResponse != null) {
            if (searchProjectResponse.getType() == 2) {
                Intent intent = new Intent(getActivity(), ProjectDetailsActivity.class);
                intent.putExtra("project", searchProjectResponse.getId());
                startActivity(intent);
            } else if (searchProjectResponse.getType() == 1) {
                searchString = searchProjectResponse.getName();
                projectFilter.setCityId(searchProjectResponse.getId());
                projectFilter.setLocality(null);
                setToolbarSubTitle(searchString);
                openSearchView = false;
            }
        }

        getActivity().setTitle(R.string.project);
        setHasOptionsMenu(true);

        // init must run before the fetches, because they send KEY and their callbacks fill the
        // lists init creates.
        init();
        fetchProjectsData();
        fetchAllProjectTypes();
        fetchAllCities();
    }

    private void init() {

        KEY = new UserLogin(getActivity()).getKey();
        // Stored in the filter too, so the key goes inside the object that is passed to the filter
        // screen.
        projectFilter.setKey(KEY);

        projectList = new ArrayList<>();
        projectTypeList = new ArrayList<>();
        projectTypeStringArray = new String[1];

        myRecyclerAdapterProjectsGrid = new MyRecyclerAdapterProjectsGrid(projectList, getActivity());

        myRecyclerAdapterProjectsGrid.setOnItemClickListener(new MyRecyclerAdapterProjectsGrid.OnItemClickListener() {
            @Override
            public void onItemclick(View itemView, int position) {
                Intent intent = new Intent(getActivity(), ProjectDetailsActivity.class);
                // position counts in projectList, which onProjectResponse fills with the same
                // projects the grid adapter holds.
                intent.putExtra("project", projectList.get(position).longProjectId);
                startActivity(intent);
            }
        });

        // The RecyclerView gets this wrapper, so data changes are announced through
        // headerRecyclerViewAdapterV1.notifyDataSetChanged().
        headerRecyclerViewAdapterV1 = new HeaderRecyclerViewAdapterV1(myRecyclerAdapterProjectsGrid);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_projects, container, false);
        ButterKnife.bind(this, view);

        swipeRefreshLayout.setColorSchemeResources(R.color.teal_500);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refreshing restarts at offset 0, so the response replaces the list rather than
                // appending to it.
                startIndex = 0;
                fetchProjectsData();
            }
        });
        // Shows the spinner for a projects request that is still running when the view is
        // created.
        setRefreshProgress(projectsSubscription != null && !projectsSubscription.isUnsubscribed());

        setView();
        return view;
    }

    private void setView() {

        recyclerView.setAdapter(headerRecyclerViewAdapterV1);

        // One span, so the grid shows a single column.
        final GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 1);
        recyclerView.setLayoutManager(gridLayoutManager);

        recyclerView.setItemAnimator(new DefaultItemAnimator());

        // Load the next page once the last visible position reaches the end of the list
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Fires when the last visible position equals the number of projects, one past the
                // last project index. With 10 projects that is position 10. loadingNewData keeps
                // repeated scroll events from requesting the same page twice. Before the first page
                // has come the footer alone is at position 0, which is no reason to load page two.
                if (!loadingNewData && !projectList.isEmpty() && gridLayoutManager.findLastVisibleItemPosition() == projectList.size()) {
                    loadingNewData = true;
                    // Next offset, for example 0 to 10; the error handler in fetchProjectsData
                    // moves it back if the request fails.
                    startIndex = startIndex + COUNT;
                    fetchProjectsData();
                }
            }
        });

        gridLayoutManager.setSpanSizeLookup( new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                if (headerRecyclerViewAdapterV1.getItemViewType(position) != -2147483647) {
                    return 1;
                }
                return 1;
            }
        });

        // Only a user whose type maps to "Developer" sees the list-project button; INVISIBLE keeps
        // its space in the layout.
        String userTypeName = UserType.getUserTpe(new UserLogin(getActivity()).getUser().getUserType());
        if (userTypeName != null && userTypeName.equals("Developer")) {
            btnListProject.setVisibility(View.VISIBLE);
        } else {
            btnListProject.setVisibility(View.INVISIBLE);
        }
        badgeViewFilter.setBadgeText(Integer.toString(projectFilter.getTotalApplied()));
    }

    private void fetchAllProjectTypes() {
        compositeSubscription.add(RestClient.getApi()
                .getAllProjectTypes(new DataRequest<>(new ListPropertyRequest(KEY)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> onAllProjectTypesResponse(response),
                        error -> onError(error)));
    }

    private void onAllProjectTypesResponse(RestResponse<List<ProjectType>> projectTypes) {
        if (projectTypes.getData() != null) {
            projectTypeList.addAll(projectTypes.getData());
            // Index 0 holds the placeholder, so types [A, B] give ["Select Project Type", "A",
            // "B"]; onActivityResult relies on this offset of one.
            projectTypeStringArray = new String[projectTypeList.size() + 1];
            projectTypeStringArray[0] = "Select Project Type";
            for (int i = 0; i < projectTypeList.size(); i++) {
                projectTypeStringArray[i + 1] = projectTypeList.get(i).getProjectType();
            }
            projectFilter.setProjectTypeList(projectTypeStringArray);
        }
    }

    private void fetchProjectsData() {

        // The first fetch runs from onCreate, before the view exists, hence the null check.
        if (noContentMsgTextView != null && noContentMsgTextView.getVisibility() == View.VISIBLE) noContentMsgTextView.setVisibility(View.GONE);

        // Only the first page shows the swipe spinner; later pages use the footer progress bar.
        // Resetting loadingNewData drops any next-page state.
        if (startIndex == 0) {
            setRefreshProgress(true);
            loadingNewData = false;
        }

        ProjectRequestQuery projectRequestQuery = new ProjectRequestQuery(projectFilter.getBedroomsList(),
                projectFilter.getRoomsList(),
                projectFilter.getCityId(),
                projectFilter.isPossessionImmediate(),
                projectFilter.isOffer());
        if (projectFilter.getProjectType() != null) {
            projectRequestQuery.setProjectType(projectFilter.getProjectType());
        }
        // The search close listener stores {null}, which counts as no locality and is not sent.
        if (projectFilter.getLocality() != null && projectFilter.getLocality()[0] != null) {
            projectRequestQuery.setLocality(projectFilter.getLocality());
        }

        ProjectsRequest projectsRequest = new ProjectsRequest(Integer.toString(COUNT),
                projectRequestQuery,
                KEY,
                Integer.toString(startIndex));

        // The handle is kept in projectsSubscription as well as in the composite.
        compositeSubscription.add(projectsSubscription = RestClient.getApi()
                .getProjects(new DataRequest<>(projectsRequest))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> onProjectResponse(response),
                        error -> {
                            // Moves the offset back so the next scroll asks for the same page
                            // again; for example, a failed request at 20 puts startIndex back to
                            // 10.
                            if (loadingNewData) {
                                loadingNewData = false;
                                startIndex = startIndex - COUNT;
                            }
                            onError(error);
                        }));

        if (badgeViewFilter != null) badgeViewFilter.setBadgeText(Integer.toString(projectFilter.getTotalApplied()));
    }

    private void onProjectResponse(RestResponse<List<ProjectBasicDetails>> response) {

        // A non-empty successful page replaces projectList with the list the grid adapter returns,
        // which for later pages is the old projects plus the new ones.
        if (response.isFlag() && response.getData().size() > 0) {
            projectList.clear();

            if (startIndex == 0) {
                projectList.addAll(myRecyclerAdapterProjectsGrid.addAllProjects(response.getData()));
                headerRecyclerViewAdapterV1.notifyDataSetChanged();
                // A full first page may have more behind it, so the footer progress bar shows; the
                // check below hides it for a short page.
                setLoadNewProgress(true);
            } else {
                projectList.addAll(myRecyclerAdapterProjectsGrid.appendProjects(response.getData()));
                headerRecyclerViewAdapterV1.notifyDataSetChanged();
                loadingNewData = false;
            }
        } else if (startIndex == 0) {
            projectList.clear();
        }
        // A page shorter than COUNT means the end, for example 7 results hides the footer progress
        // bar.
        if (response.getData() == null || response.getData().size() < COUNT) setLoadNewProgress(false);

        // With nothing to show, the adapter gets the empty list and the message appears;
        // fetchProjectsData hides it again on the next request.
        if (projectList.size() == 0) {
            myRecyclerAdapterProjectsGrid.addAllProjects(projectList);
            headerRecyclerViewAdapterV1.notifyDataSetChanged();
            noContentMsgTextView.setVisibility(View.VISIBLE);
            noContentMsgTextView.setText(R.string.no_project_found);
        }
        setRefreshProgress(false);
    }

    private void fetchAllCities() {
        compositeSubscription.add(RestClient.getApi().getAllCities(new DataRequest<>(new ListPropertyRequest(KEY)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> onCitiesResponse(response),
                        error -> onError(error)));
    }

    private void onCitiesResponse(RestResponse<ArrayList<AllCities>> restResponse) {
        // The cities go into the filter so the filter screen can offer them; an unsuccessful
        // response is ignored.
        if (restResponse.isFlag())
            projectFilter.setAllCitiesList(restResponse.getData());
    }

    private void onError(Throwable error) {
        // Every request shares this handler, so it also hides the overlay that listProject shows.
        Snackbar.make(getView(), error.getLocalizedMessage(), Snackbar.LENGTH_LONG).show();
        setRefreshProgress(false);
        showProgressTransprent(false);
    }

    private void setRefreshProgress(final boolean refreshing) {
        // Posting defers setRefreshing to the layout's message queue instead of calling it at
        // once.
        if (swipeRefreshLayout != null)
            swipeRefreshLayout.post(() -> swipeRefreshLayout.setRefreshing(refreshing));
    }

    private void setLoadNewProgress(final boolean visible) {
        // The progress bar lives in the grid adapter and marks that more pages may follow.
        myRecyclerAdapterProjectsGrid.progressBar.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    private void showProgressTransprent(boolean show) {
        progressTransparentLayout.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    @OnClick(R.id.btn_list_project)
    void onClickListProject() {
        // With an incomplete profile the details screen opens first, and onActivityResult shows
        // the confirmation alert when it returns OK.
        if (!(new UserLogin(getActivity()).hasAllDetails())) {
            Intent intent = new Intent(getActivity(), UserRemainingDetailsActivity.class);
            intent.putExtra("remind_later", false);
            startActivityForResult(intent, UserRemainingDetailsActivity.REQUEST_CODE);
        } else showListProjectAlert();

    }

    private void showListProjectAlert() {
        new AlertDialog.Builder(getActivity())
                .setMessage(R.string.list_project_alert)
                .setPositiveButton(R.string.confirm, (dialog, which) -> listProject())
                .setNegativeButton(R.string.cancel, (dialog, which) -> dialog.dismiss())
                .show();
    }

    private void listProject() {
        // The overlay stays until onListProjectResponse or onError hides it.
        showProgressTransprent(true);

        EventTracker.trackEvent("ListProject", null);

        compositeSubscription.add(RestClient.getApi()
                .listProject(new DataRequest<>(new ListPropertyRequest(KEY)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> onListProjectResponse(response),
                        error -> onError(error)));
    }

    private void onListProjectResponse(RestResponse<Boolean> response) {
        // The confirmation shows only when the flag and the returned value are both true; the
        // overlay is hidden either way.
        if (response.isFlag() && response.getData()) {
            new AlertDialog.Builder(getActivity())
                    .setMessage(R.string.list_project_registered)
                    .setPositiveButton(R.string.ok, (dialog, which) -> dialog.dismiss())
                    .show();
        }
        showProgressTransprent(false);
    }

    @OnClick(R.id.btn_post_requirement)
    void onClickPostReq() {
        startActivity(new Intent(getActivity(), PostRequirementActivity.class));
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_project, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public void onPrepareOptionsMenu(@NonNull Menu menu) {
        super.onPrepareOptionsMenu(menu);

        // This method can run each time the menu is prepared, and each run binds new listeners and
        // starts a new query stream.
        MenuItem searchMenuItem = menu.findItem(R.id.search_by_city);
        searchView = (SearchView) searchMenuItem.getActionView();
        searchView.setQueryHint(getString(R.string.search_project_hint));
        // An empty list creates the cursor and adapter before any search response arrives, which
        // updateSearchCitySuggestions needs.
        setSearchCitySuggestions(new ArrayList<SearchProjectResponse>());

        searchView.setOnCloseListener(new SearchView.OnCloseListener() {
            @Override
            public boolean onClose() {

                setToolbarSubTitle(null);

                // A {null} locality and an empty city id remove both from the next request;
                // returning false lets SearchView also close in its usual way.
                String[] locality = {null};
                projectFilter.setLocality(locality);
                projectFilter.setCityId("");
                startIndex = 0;
                fetchProjectsData();

                return false;
            }
        });

        // Query changes are emitted only when typed by the user; programmatic setQuery calls are skipped once
        Observable.create(subscriber -> searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextChange(String newText) {
                if (searchProject) {
                    subscriber.onNext(newText);
                } else {
                    searchProject = true;
                }
                return false;
            }

            @Override
            public boolean onQueryTextSubmit(String query) {
                return false;
            }
        }))
                .filter(text -> ((String) text).length() >= 2)
                .debounce(250, TimeUnit.MILLISECONDS)
                .subscribe(text -> {
                    // Each debounced text starts a search whose result replaces the suggestions; a
                    // failure only shows a snackbar.
                    compositeSubscription.add(RestClient.getApi()
                            .searchProject(new DataRequest<>(new SearchProjectRequest(KEY, (String) text)))
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(response -> onSearchResponse(response),
                                    error -> Snackbar.make(getView(), error.getLocalizedMessage(), Snackbar.LENGTH_LONG).show()));
                });

        // When a city is set and openSearchView still allows it, the search view opens with
        // searchString shown.
        if (!projectFilter.getCityId().equals("") && openSearchView) {
            searchView.setIconified(false);
            // Cleared before setQuery so that text change is not sent as a search.
            searchProject = false;
            searchView.setQuery(searchString, false);
            // Removing focus keeps the keyboard from opening over the list.
            searchView.clearFocus();
        }

    }

    private void onSearchResponse(RestResponse<ArrayList<SearchProjectResponse>> searchProjectResponses) {
        // On an unsuccessful response the old suggestions stay.
        if (searchProjectResponses.isFlag()) {
            updateSearchCitySuggestions(searchProjectResponses.getData());
        }
    }

    private void setSearchCitySuggestions(List<SearchProjectResponse> searchResponseList) {
        this.searchProjectResponseList = searchResponseList;

        // search suggestions
        String[] columns = {
                "_id",      // 0
                "icon",     // 1
                "text",     // 2
                "text2"     // 3
        };
        // One array is reused for every row, because addRow copies its values into the cursor.
        String[] temp = new String[4];
        cursor = new MatrixCursor(columns);

        int i = 0;
        for (SearchProjectResponse response : searchResponseList) {
            // CursorAdapter needs an _id column; rows are numbered 0, 1, 2 in list order.
            temp[0] = Integer.toString(i++);
            // The drawable resource id is stored as text; SimpleCursorAdapter reads it back as a
            // resource id for the ImageView.
            temp[1] = String.valueOf(response.getType() == 2 ? R.drawable.ic_project_grey600_24dp : R.drawable.ic_place_accent_18dp);
            temp[2] = response.getName();
            // The second line shows the city only for a project entry that has one, and is empty
            // otherwise.
            temp[3] = (response.getType() == 2 && response.getCity() != null) ? response.getCity() : "";
            cursor.addRow(temp);
        }
        String[] from = {
                "icon",
                "text",
                "text2"
        };
        int[] to = {
                R.id.suggestion_icon,
                R.id.suggestion_text,
                R.id.suggestion_text2
        };
        searchCityCursorAdapter = new SimpleCursorAdapter(getActivity(), R.layout.list_item_project_search_suggestion, cursor, from, to, 0);
        searchView.setSuggestionsAdapter(searchCityCursorAdapter);

        searchView.setOnSuggestionListener(new SearchView.OnSuggestionListener() {
            @Override
            public boolean onSuggestionSelect(int position) {
                // Returning true consumes the selection, so the query text is not rewritten.
                return true;
            }

            @Override
            public boolean onSuggestionClick(int position) {

                // Cursor rows and searchProjectResponseList are built from the same list in the
                // same order, so position indexes both.
                if (searchProjectResponseList.get(position).getType() == 1) {
                    searchProject = false;
                    searchView.setQuery(searchProjectResponseList.get(position).getName(), false);
                    // Clearing the filter must happen before searchProjects, which then sets the
                    // chosen city on the cleared filter.
                    projectFilter.clearAll();
                    searchProjects(position);
                } else if (searchProjectResponseList.get(position).getType() == 2) {
                    Intent intent = new Intent(getContext(), ProjectDetailsActivity.class);
                    intent.putExtra("project", searchProjectResponseList.get(position).getId());
                    startActivity(intent);
                }

                return true;    // true: click handled here instead of the default behaviour
            }
        });
    }

    private void updateSearchCitySuggestions(List<SearchProjectResponse> searchResponseList) {
        searchProjectResponseList = searchResponseList;
        // search suggestions
        cursor.close();
        String[] columns = {
                "_id",
                "icon",
                "text",
                "text2"
        };
        String[] temp = new String[4];
        cursor = new MatrixCursor(columns);
        int i = 0;
        for (SearchProjectResponse response : searchResponseList) {
            temp[0] = Integer.toString(i++);
            temp[1] = String.valueOf(response.getType() == 2 ? R.drawable.ic_project_grey600_24dp : R.drawable.ic_place_accent_18dp);
            temp[2] = response.getName();
            temp[3] = (response.getType() == 2 && response.getCity() != null) ? response.getCity() : "";
            cursor.addRow(temp);
        }
        searchCityCursorAdapter.changeCursor(cursor);
    }

    private void searchProjects(int position) {
        hideSoftKeyboardIfOpen();
        // A null locality is not sent, so only the chosen city narrows the list.
        projectFilter.setCityId(searchProjectResponseList.get(position).getId());
        projectFilter.setLocality(null);
        startIndex = 0;
        openSearchView = false;
        // Collapses the search view; the subtitle shows the chosen city instead.
        searchView.onActionViewCollapsed();
        setToolbarSubTitle(searchProjectResponseList.get(position).getName());
        fetchProjectsData();
    }

    private void hideSoftKeyboardIfOpen() {
        View view = getActivity().getCurrentFocus();
        // With no focused view there is no window token and nothing to hide.
        if (view != null) {
            InputMethodManager inputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    @OnClick(R.id.fab_filter)
    void onClickFilter() {
        showFilter();
    }

    private void showFilter() {
        Intent intent = new Intent(getActivity(), ProjectFilterActivity.class);
        // The filter is passed as a Serializable extra; the screen returns an edited copy under
        // the same key.
        intent.putExtra("project_filter", projectFilter);
        startActivityForResult(intent, ProjectFilterActivity.REQUEST_CODE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Matched on the result code alone, whatever the request code.
        if (resultCode == ProjectFilterActivity.RESULT_CODE) {
            // The returned object replaces the fragment's filter, and fetchProjectsData reads from
            // it.
            projectFilter = (ProjectFilter) data.getSerializableExtra("project_filter");
            // The chosen index counts the placeholder, so index 2 maps to projectTypeList.get(1);
            // index 0 means no type.
            if (projectFilter.getProjectTypeIndex() > 0)
                projectFilter.setProjectType(Integer.toString(projectTypeList.get(projectFilter.getProjectTypeIndex() - 1).getProjectTypeId()));
            else
                projectFilter.setProjectType(null);
            startIndex = 0;
            openSearchView = false;
            setToolbarSubTitle(projectFilter.getSearchString());
            fetchProjectsData();
        }

        // The details screen came from onClickListProject, so a completed profile continues to the
        // confirmation alert.
        if (requestCode == UserRemainingDetailsActivity.REQUEST_CODE && resultCode == UserRemainingDetailsActivity.RESULT_CODE_OK) {
            showListProjectAlert();
        }
    }

    @Override
    public void onDetach() {
        // clear() unsubscribes all pending requests so their callbacks do not touch the detached
        // fragment, and it leaves the composite usable.
        compositeSubscription.clear();
        setToolbarSubTitle(null);
        super.onDetach();
    }

    public void setToolbarSubTitle(String subtitle) {
        // Does nothing when the host activity does not implement ToolbarHelper.
        if (getActivity() instanceof ToolbarHelper) {
            ((ToolbarHelper) getActivity()).setToolbarSubTitle(subtitle);
        }
    }
}
