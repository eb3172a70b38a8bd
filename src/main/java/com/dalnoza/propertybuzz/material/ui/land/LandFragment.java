/*
 * Loads land listings from the REST API page by page and keeps the list, the filter badge, the
 * toolbar subtitle and the refresh spinner in step with them. onCreate builds the LandFilter from
 * any quick-search argument, wires the adapter's row, call and bookmark taps, and starts the first
 * page and the district fetch. onCreateView later binds the views, the swipe-to-refresh reset and
 * the scroll-driven paging. getLandData and onLandResponse share startIndex and loadingNewData,
 * which decide whether a response replaces or extends landList and whether more pages may be asked
 * for. onActivityResult handles what the details, filter and contact-owner screens send back, and
 * every request joins compositeSubscription, which onDetach unsubscribes.
 */
package com.dalnoza.propertybuzz.material.ui.land;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.snackbar.Snackbar;
import com.dalnoza.propertybuzz.material.R;
import com.dalnoza.propertybuzz.material.provider.database.UserLogin;
import com.dalnoza.propertybuzz.material.provider.model.Land;
import com.dalnoza.propertybuzz.material.provider.model.LandDistrict;
import com.dalnoza.propertybuzz.material.provider.model.LandFilter;
import com.dalnoza.propertybuzz.material.provider.model.LandSearch;
import com.dalnoza.propertybuzz.material.provider.rest.DataRequest;
import com.dalnoza.propertybuzz.material.provider.rest.LandListRequest;
import com.dalnoza.propertybuzz.material.provider.rest.ListPropertyRequest;
import com.dalnoza.propertybuzz.material.provider.rest.RequestCallRequest;
import com.dalnoza.propertybuzz.material.provider.rest.RestClient;
import com.dalnoza.propertybuzz.material.provider.rest.RestResponse;
import com.dalnoza.propertybuzz.material.provider.rest.SetBookmarkRequest;
import com.dalnoza.propertybuzz.material.ui.ToolbarHelper;
import com.dalnoza.propertybuzz.material.ui.adapter.HeaderRecyclerViewAdapterV1;
import com.dalnoza.propertybuzz.material.view.BadgeView;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * Pages through active land listings, narrowed by the district, taluka and village of a LandFilter.
 * landList mirrors the adapter's rows, banner slots (null) included, so adapter positions index it
 * directly.
 */
public class LandFragment extends Fragment {
    /**
     * Argument key under which newInstance stores the LandSearch that onCreate reads back.
     */
    private static final String KEY_SEARCH = "search_land";
    /**
     * Page size sent with every request, and the threshold for detecting the last page.
     */
    private static final int COUNT_LAND = 10;
    /**
     * onActivityResult applies a bookmark state only when this request code and RESULT_DETAILS
     * arrive together with a result intent.
     */
    private static final int REQUEST_DETAILS = 7;
    private static final int RESULT_DETAILS = 7;
    /**
     * Static, so the key and user id set in onCreate are shared by every LandFragment instance and
     * overwritten by each new one.
     */
    private static String KEY;
    private static String USER_ID;

    @BindView(R.id.land_list)
    RecyclerView recyclerView;
    @BindView(R.id.no_content_msg)
    TextView noLandFoundTextView;
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.badge_filter)
    BadgeView badgeViewFilter;

    private HeaderRecyclerViewAdapterV1 headerRecyclerViewAdapterV1;
    private MyRecyclerAdapterLand myRecyclerAdapterLand;
    private LandFilter landFilter;
    private List<Land> landList = new ArrayList<>();
    /**
     * Offset of the page last requested, moving in steps of COUNT_LAND.
     */
    private int startIndex = 0;
    /**
     * True while a page is awaited or after the last page, so scrolling asks for nothing more.
     */
    private boolean loadingNewData = true;
    /**
     * Adapter position of the row last tapped for details or for calling the owner; the results of
     * those screens act on this row.
     */
    private int landIndex;
    private CompositeSubscription compositeSubscription = new CompositeSubscription();
    /**
     * Last spinner state requested through setRefreshing, recorded even while no
     * SwipeRefreshLayout is bound.
     */
    private boolean refreshing;

    /**
     * landSearch, when not null, is the district, taluka or village picked in the dashboard's
     * quick search, and the list opens filtered by it.
     */
    public static LandFragment newInstance(LandSearch landSearch) {
        LandFragment landFragment = new LandFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable(KEY_SEARCH, landSearch);
        landFragment.setArguments(bundle);
        return landFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // UserLogin supplies the API key sent with each request and the user id that the bookmark
        // calls need.
        UserLogin userLogin = new UserLogin(getActivity());
        KEY = userLogin.getKey();
        USER_ID = Long.toString(userLogin.getUser().getUserId());
        landFilter = new LandFilter();

        // Arguments are absent when the fragment was created without newInstance, and then the
        // list opens unfiltered.
        LandSearch landSearch = getArguments() == null ? null : (LandSearch) getArguments().getSerializable(KEY_SEARCH);
        if (landSearch != null) {
            // An id of 0 means the search result names no such level.
            if (landSearch.getDistrictId() != 0) {
                landFilter.setDistrict(Integer.toString(landSearch.getDistrictId()));
            }
            if (landSearch.getTalukaId() != 0) {
                landFilter.setTaluka(Integer.toString(landSearch.getTalukaId()));
            }
            if (landSearch.getVillageId() != 0) {
                landFilter.setVillage(Integer.toString(landSearch.getVillageId()));
            }
            // The search name also becomes the filter's search string, which the subtitle is reset
            // from after the filter screen returns.
            landFilter.setSearchString(landSearch.getName());
            setToolbarSubTitle(landSearch.getName());
        }

        myRecyclerAdapterLand = new MyRecyclerAdapterLand(landList, true, getActivity());
        myRecyclerAdapterLand.setOnItemClickListener((view, position, isBookmarked) -> {
            // Remembered so onActivityResult can apply the returned bookmark state to this row.
            landIndex = position;
            Intent intent = new Intent(getActivity(), LandDetailsActivity.class);
            // Only the long id goes to the details screen; the bookmark state comes back through
            // onActivityResult.
            intent.putExtra("land", landList.get(position).longLandId);
            startActivityForResult(intent, REQUEST_DETAILS);
        });

        myRecyclerAdapterLand.setOnCallClickListener((view, position) -> {
            // Null entries are banner slots, which have no owner to call.
            if (landList.get(position) != null) {
                landIndex = position;
                Intent intent = new Intent(getActivity(), LandContactOwnerActivity.class);
                intent.putExtra(LandContactOwnerActivity.KEY_OWNER_NAME, landList.get(position).userName);
                intent.putExtra(LandContactOwnerActivity.KEY_OWNER_MOBILE, landList.get(position).userMobileNumber);
                intent.putExtra(LandContactOwnerActivity.KEY_LAND_LONG_ID, landList.get(position).longLandId);
                startActivityForResult(intent, LandContactOwnerActivity.REQUEST_CODE);
            }
        });

        myRecyclerAdapterLand.setOnFavClickListener((view, position, isBookmarked) -> {
            if (landList.get(position) != null) {
                // isBookmarked is the state before the tap. Responses and errors are ignored, as
                // in the other lists.
                SetBookmarkRequest request = new SetBookmarkRequest(SetBookmarkRequest.TYPE_LAND, landList.get(position).landId, KEY, USER_ID);
                // An already bookmarked row is unset and any other row is set, so each tap toggles
                // the server-side state.
                compositeSubscription.add((isBookmarked
                        ? RestClient.getApi().unsetBookmark(new DataRequest<>(request))
                        : RestClient.getApi().setBookmark(new DataRequest<>(request)))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(response -> {
                        }, throwable -> {
                        }));
            }
        });

        // The RecyclerView shows this wrapper around the land adapter, so every change below is
        // announced through the wrapper's notifyDataSetChanged.
        headerRecyclerViewAdapterV1 = new HeaderRecyclerViewAdapterV1(myRecyclerAdapterLand);
        // Both requests run before any view exists; their callbacks reach views only through
        // null-checked helpers.
        getLandData();
        fetchDistricts();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        getActivity().setTitle(R.string.drawer_land);
        View view = inflater.inflate(R.layout.fragment_land, container, false);
        ButterKnife.bind(this, view);

        swipeRefreshLayout.setColorSchemeResources(R.color.teal_500);
        swipeRefreshLayout.setOnRefreshListener(() -> {
            // Resetting to 0 makes getLandData show the spinner and stop paging, and makes
            // onLandResponse replace the list instead of appending to it.
            startIndex = 0;
            getLandData();
        });
        // The first request started in onCreate, before the view existed.
        setRefreshing(refreshing);

        recyclerView.setAdapter(headerRecyclerViewAdapterV1);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                // The footer sits at position landList.size(); once it shows, the next page is
                // asked for, and only once until a full page re-arms paging.
                if (!loadingNewData && linearLayoutManager.findLastVisibleItemPosition() == landList.size()) {
                    loadingNewData = true;
                    // Example: after the first page startIndex goes from 0 to 10, so the request
                    // asks for ten rows starting at offset 10.
                    startIndex += COUNT_LAND;
                    getLandData();
                }
            }
        });
        // Shows landFilter's applied count, which at this point already includes any quick-search
        // values set in onCreate.
        badgeViewFilter.setBadgeText(Integer.toString(landFilter.getTotalApplied()));
        return view;
    }

    /**
     * Asks for the page at startIndex with the current filter. Callers reset startIndex to 0 for a
     * fresh search.
     */
    private void getLandData() {
        // The no-content message is hidden during every load and is shown again only by an empty
        // result.
        setNoContentMsgVisibility(false);
        // Later pages have already set loadingNewData in the scroll listener and use the footer
        // progress, so only a first page shows the pull-down spinner.
        if (startIndex == 0) {
            setRefreshing(true);
            loadingNewData = true;
        }
        LandListRequest.Query query = new LandListRequest.Query(landFilter.getDistrict(), landFilter.getTaluka(), landFilter.getVillage());
        // Page size and offset are sent as strings; only the filter's district, taluka and village
        // go into the query.
        LandListRequest landListRequest = new LandListRequest(Integer.toString(COUNT_LAND), query, KEY, Integer.toString(startIndex));

        compositeSubscription.add(RestClient.getApi().getLandList(new DataRequest<>(landListRequest))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onLandResponse, throwable -> {
                    // A failed later page is asked for again on the next scroll.
                    if (startIndex > 0) {
                        // Example: if the page at 20 fails, startIndex returns to 10 and the next
                        // footer scroll asks for 20 again.
                        startIndex -= COUNT_LAND;
                        // A failed first page leaves loadingNewData true, so scrolling asks for
                        // nothing until a later first-page load gets a response.
                        loadingNewData = false;
                    }
                    onError(throwable);
                }));
    }

    private void onLandResponse(RestResponse<List<Land>> restResponse) {
        // A first-page response replaces everything, also when it is empty or flagged as failed.
        if (startIndex == 0) {
            landList.clear();
        }
        if (restResponse.isFlag() && restResponse.getData() != null && restResponse.getData().size() > 0) {
            // Both calls return the adapter's rows, banner slots included.
            List<Land> rows = (startIndex == 0)
                    ? myRecyclerAdapterLand.addAllLands(restResponse.getData())
                    : myRecyclerAdapterLand.appendLands(restResponse.getData());
            // landList is rebuilt from the adapter's rows so that adapter positions and landList
            // indexes stay the same.
            landList.clear();
            landList.addAll(rows);
            headerRecyclerViewAdapterV1.notifyDataSetChanged();
            // A page shorter than COUNT_LAND is the last one.
            setLoadNewProgress(restResponse.getData().size() >= COUNT_LAND);
        } else {
            // A failed or empty page also ends paging until the next first-page load.
            setLoadNewProgress(false);
        }
        // This happens after a first-page response with no rows; the empty list is also handed to
        // the adapter's addAllLands, the same call a first page uses, before the wrapper is
        // refreshed.
        if (landList.size() == 0) {
            setNoContentMsgVisibility(true);
            myRecyclerAdapterLand.addAllLands(landList);
            headerRecyclerViewAdapterV1.notifyDataSetChanged();
        }
        setRefreshing(false);
    }

    /**
     * The district list LandFilterActivity offers. The filter screen opened before it arrives shows
     * no districts.
     */
    private void fetchDistricts() {
        compositeSubscription.add(RestClient.getApi().getAllDistrict(new DataRequest<>(new ListPropertyRequest(KEY)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onDistrictResponse, this::onError));
    }

    private void onDistrictResponse(RestResponse<List<LandDistrict>> restResponse) {
        // A response flagged as failed leaves the previous district list in place.
        if (restResponse.isFlag()) {
            landFilter.setDistrictList(restResponse.getData());
        }
    }

    private void onError(Throwable throwable) {
        // With no view, as before onCreateView or after the view is destroyed, the message is
        // dropped but the spinner state is still reset.
        if (getView() != null) {
            Snackbar.make(getView(), throwable.getLocalizedMessage(), Snackbar.LENGTH_SHORT).show();
        }
        setRefreshing(false);
    }

    @OnClick(R.id.fab_filter)
    void onClickFilter() {
        Intent intent = new Intent(getActivity(), LandFilterActivity.class);
        // The whole filter object, district list included, goes into the intent; an edited copy
        // comes back through onActivityResult.
        intent.putExtra(LandFilterActivity.KEY_LAND_FILTER, landFilter);
        startActivityForResult(intent, LandFilterActivity.REQUEST_CODE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_DETAILS && resultCode == RESULT_DETAILS && data != null) {
            // A missing extra counts as not bookmarked; the row changed is the one remembered in
            // landIndex when it was tapped.
            myRecyclerAdapterLand.setBookmark(data.getBooleanExtra("bookmarked", false), landIndex);
            headerRecyclerViewAdapterV1.notifyDataSetChanged();
        } else if (requestCode == LandFilterActivity.REQUEST_CODE && resultCode == LandFilterActivity.RESULT_CODE && data != null) {
            // The filter edited by LandFilterActivity replaces this one, and the list reloads from
            // the first page.
            landFilter = (LandFilter) data.getSerializableExtra(LandFilterActivity.KEY_LAND_FILTER);
            setToolbarSubTitle(landFilter.getSearchString());
            // The badge is null until onCreateView binds it, and onCreateView sets it again from
            // landFilter anyway.
            if (badgeViewFilter != null) {
                badgeViewFilter.setBadgeText(Integer.toString(landFilter.getTotalApplied()));
            }
            startIndex = 0;
            getLandData();
        } else if (requestCode == LandContactOwnerActivity.REQUEST_CODE && resultCode == LandContactOwnerActivity.RESULT_CODE && data != null) {
            String msg = data.getStringExtra(LandContactOwnerActivity.KEY_REQUEST_CALL_MSG);
            // An empty or null message sends no request.
            if (!TextUtils.isEmpty(msg)) {
                Toast.makeText(getActivity(), "Sending request..", Toast.LENGTH_SHORT).show();
                // The row is the one whose call button set landIndex before the contact screen
                // opened.
                compositeSubscription.add(RestClient.getApi().requestCall(new DataRequest<>(new RequestCallRequest(KEY, msg, RequestCallRequest.TYPE_LAND,
                        landList.get(landIndex).landId)))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(this::onRequestCallResponse, throwable -> {
                            throwable.printStackTrace();
                            Toast.makeText(getActivity(), "Request Call Failed!", Toast.LENGTH_LONG).show();
                        }));
            }
        }
    }

    private void onRequestCallResponse(RestResponse<Boolean> restResponse) {
        // A null payload counts as a failure, the same as false.
        if (restResponse.getData() != null && restResponse.getData()) {
            Toast.makeText(getActivity(), "Email & Message Sent Successfully", Toast.LENGTH_LONG).show();
        } else {
            Toast.makeText(getActivity(), "Request Call Failed!", Toast.LENGTH_LONG).show();
        }
    }

    private void setNoContentMsgVisibility(boolean visible) {
        if (noLandFoundTextView != null) {
            noLandFoundTextView.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    private void setRefreshing(final boolean refreshing) {
        this.refreshing = refreshing;
        if (swipeRefreshLayout != null) {
            // Posted through the layout's queue, so the change runs on the UI thread after work
            // already pending for that view.
            swipeRefreshLayout.post(() -> swipeRefreshLayout.setRefreshing(refreshing));
        }
    }

    /**
     * Progress shown means the page was full and more may follow, so paging is re-armed. The
     * footer's bar exists only once the footer has been bound.
     */
    private void setLoadNewProgress(boolean visible) {
        if (myRecyclerAdapterLand.progressBar != null) {
            myRecyclerAdapterLand.progressBar.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
        // Paging stays off whenever the footer progress is hidden, which is how a short or failed
        // page stops scroll loading.
        loadingNewData = !visible;
    }

    public void setToolbarSubTitle(String string) {
        // Host activities that don't implement ToolbarHelper get no subtitle.
        if (getActivity() instanceof ToolbarHelper) {
            ((ToolbarHelper) getActivity()).setToolbarSubTitle(string);
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Clears the subtitle this fragment may have set, so the next screen in the activity
        // doesn't inherit it.
        if (getActivity() instanceof ToolbarHelper) {
            ((ToolbarHelper) getActivity()).setToolbarSubTitle(null);
        }
        // Cancels requests still in flight so their callbacks don't run against a detached
        // fragment; an unsubscribed CompositeSubscription also unsubscribes anything added to it
        // later.
        compositeSubscription.unsubscribe();
    }
}
